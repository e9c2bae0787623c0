/*
 * Rebuilds a zza object from a parcel. The object header gives the end position, and each field
 * header before it is read and matched by id, so the field is either decoded or skipped. Fields
 * with other ids are passed over instead of stopping the read.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.offline.buffering.zza;

import ads.parcel.ParcelReader;

public final class OfflineBufferParamsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int position = ParcelReader.readObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        // The loop stops at the end position from the object header. Fields that never appear stay
        // null, so an empty object yields zza(null, null, null).
        while (parcel.dataPosition() < position) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                str2 = ParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                str3 = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.finishObjectHeader(parcel, position);
        return new zza(str, str2, str3);

    }


    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
