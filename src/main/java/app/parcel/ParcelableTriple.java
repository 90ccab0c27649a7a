package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTriple extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    
    public static final Parcelable.Creator<ParcelableTriple> CREATOR =
            new ParcelableCreator(10);
    
    /**
     * Fields are final and set only by the constructor, so an instance's three strings never
     * change after creation.
     */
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
        int start = J2.ParcelWriter.beginObjectHeader(out, 20293);
        J2.ParcelWriter.writeString(out, 1, this.first);
        J2.ParcelWriter.writeString(out, 2, this.second);
        J2.ParcelWriter.writeString(out, 3, this.third);
        // Must follow every field write and use the position beginObjectHeader returned.
        J2.ParcelWriter.finishObjectHeader(out, start);
    }
}
