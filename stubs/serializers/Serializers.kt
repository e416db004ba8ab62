// Stand-in for kotlinx-serialization's ObjectSerializer (an object written as an empty structure) and
// SerialDescriptorImpl's hash code (name, type parameters, element names and kinds).
package serializers

import app.settings.SettingsFactory
import descriptors.Descriptor
import descriptors.DescriptorImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.elementDescriptors

class ObjectSerializer(private val objectInstance: Any, val annotations: List<Annotation> = emptyList()) : KSerializer<Any> {
    override val descriptor by lazy { SettingsFactory(this, 5)() as Descriptor }
    override fun serialize(encoder: Encoder, value: Any) = encoder.beginStructure(descriptor).endStructure(descriptor)
    override fun deserialize(decoder: Decoder): Any {
        decoder.beginStructure(descriptor).endStructure(descriptor)
        return objectInstance
    }
}

fun descriptorHashCode(d: DescriptorImpl, typeParams: Array<Descriptor>): Int {
    val elements = d.elementDescriptors
    var result = 31 * d.serialName.hashCode() + typeParams.contentHashCode()
    result = 31 * result + elements.fold(1) { h, e -> 31 * h + e.serialName.hashCode() }
    return 31 * result + elements.fold(1) { h, e -> 31 * h + e.kind.hashCode() }
}
