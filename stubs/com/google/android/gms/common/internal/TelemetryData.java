// Stand-in for Google Play services (not rebuilt): a telemetry record; carries nothing.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class TelemetryData implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
