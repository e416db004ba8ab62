// Stand-in for Gson's JsonIOException (obfuscated name).
package com.google.gson

class n_2(message: String) : JsonParseException(message)
