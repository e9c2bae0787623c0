// Stand-in for Google Play services' API base (play-services-base, not rebuilt). Play services
// are not on this device, so every call fails.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import tasks.Task;
import tasks.Tasks;

public abstract class GoogleApi {
    /**
     * Keeps nothing; the library rejects null context, api or settings.
     */
    protected GoogleApi(Context context, Api api, Object options, Settings settings) {
    }

    protected Task doBestEffortWrite(TaskApiCall call) {
        return Tasks.forException(new IllegalStateException("Google Play services are not available"));
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
