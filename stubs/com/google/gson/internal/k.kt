// Stand-in for Gson's ObjectConstructor (obfuscated name): creates an instance.
package com.google.gson.internal

interface k {
    fun s(): Any
}
