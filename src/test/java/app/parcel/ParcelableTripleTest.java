/*
 * Checks that ParcelableTriple writes its three strings in the SafeParcel format and that its
 * CREATOR reads them back.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTripleTest {
    private static Parcel written(ParcelableTriple triple) {
        Parcel parcel = Parcel.obtain();
        triple.writeToParcel(parcel, 0);
        // Rewinds so that reading starts at the object header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void isReadBackByItsCreator() {
        ParcelableTriple copy = ParcelableTriple.CREATOR.createFromParcel(written(new ParcelableTriple("a", "b", "c")));
        assertEquals("a", copy.first);
        assertEquals("b", copy.second);
        assertEquals("c", copy.third);
    }

    @Test
    public void writesFieldsOneToThreeInAnObjectHeaderAndLeavesOutNull() {
        Parcel parcel = written(new ParcelableTriple("a", null, "c"));
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The object's end is the parcel's whole size, so nothing follows the object.
        assertEquals(parcel.dataSize(), end);
        int header = SafeParcelReader.readHeader(parcel);
        assertEquals(1, SafeParcelReader.getFieldId(header));
        assertEquals("a", SafeParcelReader.createString(parcel, header));
        // Field 2 was skipped because its null value was not written, so the next header is for
        // field 3.
        header = SafeParcelReader.readHeader(parcel);
        assertEquals(3, SafeParcelReader.getFieldId(header));
        assertEquals("c", SafeParcelReader.createString(parcel, header));
        // Reading field 3 ends exactly at the object's end.
        assertEquals(end, parcel.dataPosition());
        parcel.setDataPosition(0);
        // Rewound again, the creator reads the missing field as null.
        assertNull(ParcelableTriple.CREATOR.createFromParcel(parcel).second);
    }
}
