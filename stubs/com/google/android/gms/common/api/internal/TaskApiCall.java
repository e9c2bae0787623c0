// Stand-in for Google Play services (play-services-base, not rebuilt): a call to a Play services
// API, with the features it needs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

import remote.RemoteCall;

public final class TaskApiCall {
    private TaskApiCall() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setFeatures(Feature... features) {
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        public Builder run(RemoteCall call) {
            return this;
        }

        /**
         * Builds even without run; the library then throws IllegalArgumentException.
         */
        public TaskApiCall build() {
            return new TaskApiCall();
        }
    }
}
