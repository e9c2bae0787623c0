// Stand-in for Google Play services' reader of its own parcel format (not rebuilt): the format is
// not read here, so every object reads as empty (its end is where it starts).
package ads.parcel;

import android.os.Parcel;

public final class ParcelReader {
    private ParcelReader() {
    }

    public static int readObjectHeader(Parcel parcel) {
        return parcel.dataPosition();
    }

    public static int readFieldHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xffff;
    }

    public static String readString(Parcel parcel, int header) {
        return parcel.readString();
    }

    /**
     * The body is empty, so the field is not skipped, unlike in Play services' reader.
     */
    public static void skipField(Parcel parcel, int header) {
    }

    public static void finishObjectHeader(Parcel parcel, int end) {
    }
}
