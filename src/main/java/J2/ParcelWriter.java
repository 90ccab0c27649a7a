package J2;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes safe-parcelable fields: each field is a header word (length and id) and its data, and an
 * object header holds the length of all of them.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * Writes the header word for {@code id} (20293 for an object) and a length to fill in later;
     * returns the position after them, for {@link #finishObjectHeader}.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes {@code value} as field {@code id}; a null value is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** Fills in the length of everything written since {@code start}. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
