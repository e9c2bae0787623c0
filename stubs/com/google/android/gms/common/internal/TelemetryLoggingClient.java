// Stand-in for Google Play services (not rebuilt): a client that logs telemetry.
package com.google.android.gms.common.internal;

import tasks.Task;

public interface TelemetryLoggingClient {
    Task log(TelemetryData telemetryData);
}
