/*
 * Holds two debug options for consent requests, a test-device flag and a debug geography, both
 * fixed when the object is built. The builder collects test device ids and the geography, and
 * build() decides the test-device flag once.
 */
package consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzct;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final boolean testDevice;
    private final int debugGeography;

    /**
     * The geography is copied from the builder at construction, so later builder changes do not
     * reach this object.
     */
    ConsentDebugSettings(boolean testDevice, ConsentDebugSettingsBuilder builder, FolderListBuilder folderListBuilder) {
        this.testDevice = testDevice;
        this.debugGeography = ConsentDebugSettings.ConsentDebugSettingsBuilder.readDebugGeography(builder);
    }

    public int getDebugGeography() {
        return debugGeography;
    }

    public boolean isTestDevice() {
        return testDevice;
    }

    public static class ConsentDebugSettingsBuilder {
        private final Context context;
        private final List testDeviceIds;
        /**
         * Stays 0 unless setDebugGeography is called.
         */
        private int debugGeography = 0;
        private boolean testDevice;

        public ConsentDebugSettingsBuilder(Context context) {
            testDeviceIds = new ArrayList();
            // Keeps the application context, so the builder does not retain the shorter-lived
            // context it was given.
            this.context = context.getApplicationContext();
        }

        static int readDebugGeography(ConsentDebugSettingsBuilder builder) {
            return builder.debugGeography;
        }

        public ConsentDebugSettingsBuilder addTestDeviceId(String string) {
            testDeviceIds.add(string);
            return this;
        }

        public ConsentDebugSettings build() {
            // The device is a test device as soon as zzct.zza(true) returns true. Only otherwise
            // is zzcl.zza(context) looked up in the id list, with the builder's own flag as the
            // last fallback.
            boolean isTestDevice = zzct.zza(true);
            if (!isTestDevice) {
                isTestDevice = testDeviceIds.contains(zzcl.zza(context));
                isTestDevice = isTestDevice || testDevice;
            }

            ConsentDebugSettings consentDebugSettings = new ConsentDebugSettings(isTestDevice, this, null);
            return consentDebugSettings;
        }

        public ConsentDebugSettingsBuilder setDebugGeography(int i) {
            this.debugGeography = i;
            return this;
        }
    }

}
