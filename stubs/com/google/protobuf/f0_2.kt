// Stand-in for a protobuf string helper (obfuscated name): joins four strings.
package com.google.protobuf

object f0_2 {
    @JvmStatic fun j(a: String, b: String, c: String, d: String): String = a + b + c + d
}
