/*
 * Google API client that sends TelemetryData to the client telemetry service. log wraps a
 * SendTelemetryTask in a TaskApiCall that declares the feature zad.zaa and does not auto-resolve
 * missing features, then submits it as a best-effort write. Connections are built through
 * TelemetryClientFactory, registered on the static Api under CLIENT_KEY.
 */
package app.telemetry;

import android.content.Context;

import tasks.Task;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;

public final class ClientTelemetry extends GoogleApi implements TelemetryLoggingClient {
    public static final int API_VERSION;
    private static final Api.ClientKey CLIENT_KEY;
    private static final Api.AbstractClientBuilder CLIENT_BUILDER;
    private static final Api TELEMETRY_API;

    static {
        // Assignment order matters: CLIENT_BUILDER and CLIENT_KEY must be set before the Api is
        // constructed from them.
        API_VERSION = 0;
        CLIENT_KEY = new Api.ClientKey();
        CLIENT_BUILDER = new TelemetryClientFactory();
        TELEMETRY_API = new Api("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    }
    public ClientTelemetry(Context context, TelemetryLoggingOptions options){
        super(context, TELEMETRY_API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
    @Override
    public final Task log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zad.zaa);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new SendTelemetryTask(telemetryData));
        // Returns the Task from the best-effort write, which completes when SendTelemetryTask sets
        // its result.
        return doBestEffortWrite(builder.build());
    }
}
