// Stand-in for the Kotlin runtime's array iterator helper (written in Java: Kotlin refuses package kotlin.*).
package kotlin.jvm.internal;

import java.util.Collections;
import java.util.Iterator;

public final class j_2 {
    public static Iterator<Object> k(Object[] array) {
        return array == null ? Collections.emptyIterator() : ArrayIteratorKt.iterator(array);
    }
}
