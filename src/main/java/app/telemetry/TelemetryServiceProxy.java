/*
 * Binder proxy for the remote client telemetry service. sendTelemetryData obtains a Parcel from
 * zaa(), passes it with the data to zac.zac, then hands it to zad with transaction code 1.
 * Failures are rethrown unchanged.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class TelemetryServiceProxy extends zaa implements IInterface {
    TelemetryServiceProxy(IBinder iBinder){
        // The descriptor must match the interface token expected by the remote service.
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
    public final void sendTelemetryData(TelemetryData telemetryData){
        try {
            Parcel parcel = zaa();
            zac.zac(parcel, telemetryData);
            zad(1, parcel);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
