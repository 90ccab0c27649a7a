/*
 * Rebuilds a safe parcelable from a parcel. createFromParcel reads the object header to learn
 * where the object ends, then reads field headers until that position. It keeps fields 1 to 3 as
 * strings and finally checks that reading stopped exactly at the end. Both creator methods check
 * the kind first, so any kind but 10 throws IllegalStateException before the parcel is touched.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the app's safe parcelables back; {@code kind} says which one. Kind 10 is a
 * {@link ParcelableTriple}: fields 1 to 3 are its strings, unknown fields are skipped.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        checkKind();
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent stays null, and a repeated field id keeps its last value.
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping moves past the field's payload by its declared size, so the next
                    // header is read at the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails with the library's parse error when the position is not exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTriple(first, second, third);
    }

    @Override
    public Object[] newArray(int size) {
        checkKind();
        return new ParcelableTriple[size];
    }

    private void checkKind() {
        if (this.kind != 10) {
            throw new IllegalStateException("No parcelable of kind " + this.kind);
        }
    }
}
