/*
 * Writes fields tagged with ids into one Parcel, one of them holding a nested sub-parcel, and then
 * finds them again by id while reading from the start. On writing, startField comes before each
 * raw value and closeField ends the sub-parcel and then the outer record; on reading, hasField
 * seeks an id and leaves the parcel at its value.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {
    @Test
    public void findsFieldsByIdIncludingInASubParcel() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.startField(1);
        parcel.writeInt(11);
        out.startField(2);
        // Field 2 holds a sub-parcel written into the same Parcel; its field ids start again at 1.
        ParcelBase nested = out.createSubParcel();
        nested.startField(1);
        parcel.writeString("inner");
        nested.closeField();
        out.startField(3);
        parcel.writeString("last");
        // Closing after field 3 ends the outer record.
        out.closeField();

        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.hasField(2));
        ParcelBase nestedIn = in.createSubParcel();
        assertTrue(nestedIn.hasField(1));
        assertEquals("inner", parcel.readString());
        // The nested record holds only id 1, so asking it for 2 finds nothing even though the
        // outer record has a field 2.
        assertFalse(nestedIn.hasField(2));
        // After the nested search the outer stream still finds field 3 and its string.
        assertTrue(in.hasField(3));
        assertEquals("last", parcel.readString());
        // An id never written gives false.
        assertFalse(in.hasField(4));
    }
}
