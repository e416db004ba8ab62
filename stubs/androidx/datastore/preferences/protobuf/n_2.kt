// Stand-in for a datastore protobuf arithmetic helper (obfuscated name): a * b / c + d.
package androidx.datastore.preferences.protobuf

object n_2 {
    @JvmStatic fun u(a: Int, b: Int, c: Int, d: Int): Int = a * b / c + d
}
