/*
 * Holds three fixed strings and writes them into an Android Parcel in SafeParcelable form, with a
 * creator for reading them back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableTriple extends AbstractSafeParcelable {
    
    public static final Parcelable.Creator<ParcelableTriple> CREATOR =
            new ParcelableCreator(10);
    
    public final String first;
    public final String second;
    public final String third;
    
    public ParcelableTriple(String one, String two, String three) {
        this.first = one;
        this.second = two;
        this.third = three;
    }
    
    // Writes the three strings as fields 1 to 3 inside an object header.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned start offset must reach finishObjectHeader after the last field so the
        // header can record the object's length.
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With false as the last argument, a null string is left out rather than written as null.
        SafeParcelWriter.writeString(out, 1, this.first, false);
        SafeParcelWriter.writeString(out, 2, this.second, false);
        SafeParcelWriter.writeString(out, 3, this.third, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
