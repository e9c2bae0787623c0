// Stand-in for the internals of the User Messaging Platform (consent) SDK (not rebuilt): this
// device's id as the test-device list names it; here no id, so no listed id matches.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzcl {
    public static String zza(Context context) {
        return "";
    }
}
