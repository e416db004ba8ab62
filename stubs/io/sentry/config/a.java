// Stand-in for the app's obfuscated safe-parcel reader, written from the parcel creators' calls and
// handing on to play-services-basement's SafeParcelReader. A field header is one int: the field id in
// its low 16 bits, the size in its high 16 bits, or 0xFFFF there and the size in the next int. An
// object starts with the header of id 0x4F45 and its size. Bad headers and sizes throw ParseException.
package io.sentry.config;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a {
    /** Reads an object's header and returns where the object ends. */
    public static int R(Parcel p) { return SafeParcelReader.validateObjectHeader(p); }

    /** Fails unless the object was read exactly up to its end. */
    public static void q(int end, Parcel p) { SafeParcelReader.ensureAtEnd(p, end); }

    /** Skips a field; a negative size would move back and never end, so it fails. */
    public static void O(int h, Parcel p) {
        int size = M(h, p);
        if (size < 0) throw new SafeParcelReader.ParseException("Negative field size " + size, p);
        p.setDataPosition(p.dataPosition() + size);
    }

    /** The size of the field with header h (reads the next int when the header holds none). */
    public static int M(int h, Parcel p) { return SafeParcelReader.readSize(p, h); }

    public static boolean A(int h, Parcel p) { return SafeParcelReader.readBoolean(p, h); }
    public static byte C(int h, Parcel p) { return SafeParcelReader.readByte(p, h); }
    public static int I(int h, Parcel p) { return SafeParcelReader.readInt(p, h); }
    public static long K(int h, Parcel p) { return SafeParcelReader.readLong(p, h); }
    public static float F(int h, Parcel p) { return SafeParcelReader.readFloat(p, h); }
    public static double D(int h, Parcel p) { return SafeParcelReader.readDouble(p, h); }
    public static Integer J(int h, Parcel p) { return SafeParcelReader.readIntegerObject(p, h); }
    public static Float G(int h, Parcel p) { return SafeParcelReader.readFloatObject(p, h); }
    public static Double E(int h, Parcel p) { return SafeParcelReader.readDoubleObject(p, h); }
    public static String k(int h, Parcel p) { return SafeParcelReader.createString(p, h); }
    public static byte[] h(int h, Parcel p) { return SafeParcelReader.createByteArray(p, h); }
    public static int[] i(int h, Parcel p) { return SafeParcelReader.createIntArray(p, h); }
    public static ArrayList<String> m(int h, Parcel p) { return SafeParcelReader.createStringList(p, h); }
    public static IBinder H(int h, Parcel p) { return SafeParcelReader.readIBinder(p, h); }
    public static Object j(Parcel p, int h, Parcelable.Creator<?> c) { return SafeParcelReader.createParcelable(p, h, (Parcelable.Creator) c); }
    /** The array comes from c.newArray, so it has the element class c creates. */
    public static Object[] n(Parcel p, int h, Parcelable.Creator<?> c) { return SafeParcelReader.createTypedArray(p, h, c); }
    public static <T> ArrayList<T> o(Parcel p, int h, Parcelable.Creator<?> c) { return SafeParcelReader.createTypedList(p, h, (Parcelable.Creator<T>) c); }
}
