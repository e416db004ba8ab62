// Stand-in for kotlinx-serialization's Json under another name; hands on to it.
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class JsonParser(private val json: Json) {
    val module: SerializersModule get() = json.serializersModule

    fun decode(deserializer: DeserializationStrategy<Any?>, text: String): Any? = json.decodeFromString(deserializer, text)
}
