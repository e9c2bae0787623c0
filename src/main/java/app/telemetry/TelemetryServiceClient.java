/*
 * Package-private and final, so only code in this package creates it; it extends c_2, and its
 * constructor takes the context, looper, client settings, telemetry logging options and both
 * connection callbacks.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.c_2;

import remote.ConnectionCallbacks;
import remote.OnConnectionFailedListener;

/**
 * The Play services client of the telemetry service; its service is a TelemetryServiceProxy.
 */
final class TelemetryServiceClient extends c_2 {
    TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
    }
}
