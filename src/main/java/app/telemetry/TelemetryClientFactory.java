/*
 * Client builder registered on the ClientTelemetry Api. It creates the TelemetryServiceClient that
 * a ClientTelemetry call connects through, passing its context, looper, settings and callbacks
 * along unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import remote.ConnectionCallbacks;
import remote.OnConnectionFailedListener;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
     TelemetryClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // obj carries the API options given to the ClientTelemetry constructor. Any type other
        // than TelemetryLoggingOptions throws ClassCastException here.
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryLoggingOptions) obj, connectionCallbacks, connectionFailedListener);
    }
}
