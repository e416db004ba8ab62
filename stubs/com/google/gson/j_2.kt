// Stand-in for Gson under its obfuscated names: j_2 reads JSON into a class (arguments in the
// reverse order of Gson.fromJson), s_2 is Gson's JsonSyntaxException. Both hand on to real Gson.
package com.google.gson

typealias s_2 = JsonSyntaxException

class j_2 {
    private val gson = Gson()

    /** The [json] read as [type]; null for null json. */
    fun b(type: Class<*>, json: String?): Any? = gson.fromJson(json, type)
}
