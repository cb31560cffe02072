// Stand-in for a merged static-helper class that the decompiler named TransferThreadPool (it is not
// the AWS class). It holds the static members the app calls: the Volley request queue, tagged-parcel
// writers and readers, precondition checks and an error log.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class TransferThreadPool {

    private static Queue queue;

    private TransferThreadPool() {
    }

    /** A real Volley RequestQueue whose a(...) adds a request. */
    public static final class Queue extends RequestQueue {

        Queue(Context context) {
            super(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        }

        /** Adds a request. */
        public <T> Request<T> a(Request<T> request) {
            return add(request);
        }
    }

    /** The app's one request queue, started on first use. */
    public static synchronized Queue Y(Context context) {
        if (queue == null) {
            queue = new Queue(context.getApplicationContext());
            queue.start();
        }
        return queue;
    }

    // Tagged parcel fields. A header is one int: the field id in the low 16 bits and the byte size
    // of the value in the high 16; size 0xFFFF means the size follows as a second int.

    private static final int OBJECT_ID = 0x4F45;

    /** Starts a field of variable size: returns where its data starts, for a1 to finish. */
    public static int M0(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Finishes a field started by M0 or d: writes its size behind the header. */
    public static void a1(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Starts the whole object as one field; the fields follow. */
    public static int d(Parcel parcel) {
        return M0(parcel, OBJECT_ID);
    }

    private static <T> void write(Parcel parcel, int id, T value, boolean writeNull, BiConsumer<Parcel, T> writer) {
        if (value == null) {
            if (writeNull) {
                // A header of size 0 reads back as null.
                parcel.writeInt(id);
            }
            return;
        }
        int start = M0(parcel, id);
        writer.accept(parcel, value);
        a1(parcel, start);
    }

    public static void q0(Parcel parcel, int id, Bundle value, boolean writeNull) {
        write(parcel, id, value, writeNull, Parcel::writeBundle);
    }

    public static void t0(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        write(parcel, id, value, writeNull, (p, v) -> v.writeToParcel(p, flags));
    }

    public static void u0(Parcel parcel, int id, String value, boolean writeNull) {
        write(parcel, id, value, writeNull, Parcel::writeString);
    }

    public static void w0(Parcel parcel, int id, List<String> value, boolean writeNull) {
        write(parcel, id, value, writeNull, Parcel::writeStringList);
    }

    public static void s0(Parcel parcel, int id, IBinder value, boolean writeNull) {
        write(parcel, id, value, writeNull, Parcel::writeStrongBinder);
    }

    public static <T extends Parcelable> void x0(Parcel parcel, int id, T[] values, int flags, boolean writeNull) {
        write(parcel, id, values, writeNull, (p, v) -> p.writeTypedArray(v, flags));
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads the object's header and returns where its fields end. */
    public static int p0(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        if ((char) header != OBJECT_ID) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = parcel.dataPosition() + size;
        if (end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + parcel.dataPosition() + " end=" + end);
        }
        return end;
    }

    /** Skips a field the reader has no case for. */
    public static void m0(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that the fields were read up to the object's end. */
    public static void L(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static int h0(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static boolean d0(Parcel parcel, int header) {
        return h0(parcel, header) != 0;
    }

    /** Reads a variable-size field (null when written empty) and leaves the parcel after it. */
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String C(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static IBinder g0(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readStrongBinder);
    }

    public static Bundle u(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readBundle);
    }

    public static <T extends Parcelable> T y(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    public static <T> T[] F(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, p -> p.createTypedArray(creator));
    }

    public static ArrayList<String> E(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createStringArrayList);
    }

    public static long readLong(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readFloat();
    }

    /** Reads a list written as its size and then each int. */
    public static ArrayList<Integer> readIntegerList(Parcel parcel, int header) {
        return read(parcel, header, p -> {
            int count = p.readInt();
            ArrayList<Integer> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add(p.readInt());
            }
            return list;
        });
    }

    // Preconditions and equality.

    public static <T> T m(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T n(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String j(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static boolean M(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void Q0(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
