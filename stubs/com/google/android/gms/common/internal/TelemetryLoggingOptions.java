// Stand-in for Google Play services (not rebuilt): options of the telemetry client; none here.
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {
}
