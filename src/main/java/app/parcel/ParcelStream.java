/*
 * Frames fields in a Parcel so they can be written and then found again by id. Each field starts
 * with an 8-byte header: a length int, then the field id. When writing, startField closes the
 * previous field and writes a zero length as a placeholder, and closeField later seeks back to
 * fill in the real length. When reading, hasField steps from header to header between readPosition
 * and endPosition. createSubParcel hands a nested reader or writer the same parcel and caches,
 * bounded by the field just found.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.CacheMap;
import app.util.TimeUtil;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelBase
{
    /**
     * Grows by two spaces for each level of sub-parcel.
     */
    public final String indent;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Offset of the next unread header; each header's length moves it to the following one.
     */
    public int readPosition;
    /**
     * Maps each field id written to the offset of its header, so closeField can patch that field's
     * length.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Id from the last header read by hasField; -1 before any is read.
     */
    public int currentFieldId = -1;
    /**
     * Id of the field being written, or -1 if none has been started.
     */
    public int currentField = -1;

    /**
     * Covers the parcel from its current position to its data size, with fresh caches.
     */
    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new CacheMap<String, Method>(),
                new CacheMap<String, Method>(),
                new CacheMap<String, Class>());
    }

    public ParcelStream(final Parcel parcel, final int startPosition, final int endPosition, final String indent,
                         final CacheMap<String, Method> firstMethodCache,
                         final CacheMap<String, Method> secondMethodCache,
                         final CacheMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.indent = indent;
    }

    @Override
    public void closeField() {
        // The stored length counts the header too: with a header at 100 and the data position now
        // at 120, 20 is written, which is exactly the step hasField takes to reach the next
        // header.
        if (this.currentField >= 0) {
            // Go back and write the field's length into its header
            final int n = this.positions.get(this.currentField);
            final int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(n);
            this.parcel.writeInt(dataPosition - n);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public ParcelBase createSubParcel() {
        // The child starts writing at the current position. It reads up to endPosition if nothing
        // has been read yet; otherwise it reads up to readPosition, which hasField has already
        // moved past the field it found.
        return new ParcelStream(this.parcel, this.parcel.dataPosition(), (this.readPosition == this.startPosition) ? this.endPosition : this.readPosition, TimeUtil.concat(new StringBuilder(), this.indent, "  "), super.firstMethodCache, super.secondMethodCache, super.classCache);
    }

    @Override
    public boolean hasField(final int n) {
        // Skip ahead through field headers (length, id) until the requested id is reached
        while (this.readPosition < this.endPosition) {
            if (this.currentFieldId == n) {
                return true;
            }
            // Stops early once the current id's decimal text sorts after the requested id's text.
            if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(n)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.readPosition);
            final int fieldLength = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.readPosition += fieldLength;
        }
        return this.currentFieldId == n;
    }

    @Override
    public void startField(final int currentField) {
        // Patching the previous field first keeps its length right before the new header moves the
        // data position.
        this.closeField();
        this.currentField = currentField;
        this.positions.put(currentField, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(currentField);
    }
}
