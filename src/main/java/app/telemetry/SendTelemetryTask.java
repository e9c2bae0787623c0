/*
 * RemoteCall run by the TaskApiCall built in ClientTelemetry.log. accept casts its arguments to
 * the connected TelemetryServiceClient and a TaskCompletionSource, sends the stored data through
 * the client's TelemetryServiceProxy, then completes the task with a null result. Any throwable is
 * rethrown unchecked.
 */
package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

import remote.RemoteCall;
import tasks.TaskCompletionSource;

public final class SendTelemetryTask implements RemoteCall {
    public final TelemetryData telemetryData;
    public SendTelemetryTask(TelemetryData telemetryData){
        this.telemetryData = telemetryData;
    }
    @Override
    public final void accept(Object obj, Object obj2){
        try {
            TelemetryData telemetryData = this.telemetryData;
            com.google.android.gms.common.internal.c_2 client = (TelemetryServiceClient) obj;
            TaskCompletionSource completionSource = (TaskCompletionSource) obj2;
            int i = ClientTelemetry.API_VERSION;
            ((TelemetryServiceProxy) client.getService()).sendTelemetryData(telemetryData);
            // Reached only after sendTelemetryData returns. A thrown error skips this and
            // propagates instead.
            completionSource.setResult(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable escapes
        // unchanged, even when it is checked.
        throw (T) thrown;
    }
}
