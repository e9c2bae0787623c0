// Stand-in for Google Play services (play-services-base, not rebuilt): the description of a Play
// services API, its client key and the builder of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import remote.ConnectionCallbacks;
import remote.OnConnectionFailedListener;

public final class Api {
    /**
     * Drops its arguments; the library stores them and refuses null builder or key.
     */
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
    }

    public static final class ClientKey {
    }

    public interface Client {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }
}
