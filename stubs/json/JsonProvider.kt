// Stand-in for the provider of the shared kotlinx-serialization Json instance.
package json

import kotlinx.serialization.json.Json
import serialization.JsonParser

class JsonProvider private constructor() : () -> JsonParser {
    override fun invoke(): JsonParser = JsonParser(Json)

    companion object {
        @JvmField val INSTANCE = JsonProvider()
    }
}
