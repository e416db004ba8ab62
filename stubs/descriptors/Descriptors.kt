// Stand-in for kotlinx-serialization's SerialDescriptor names (SerialDescriptor, StructureKind.OBJECT)
// and SerialDescriptorImpl, whose hash code is computed once by SettingsFactory kind 3.
package descriptors

import app.settings.SettingsFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

typealias Descriptor = SerialDescriptor
typealias ObjectKind = StructureKind.OBJECT

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class DescriptorImpl(original: Descriptor, val typeParameterDescriptors: Array<Descriptor>) : Descriptor by original {
    private val hash by lazy { SettingsFactory(this, 3)() as Int }
    override fun hashCode() = hash
    override fun equals(other: Any?) = other is DescriptorImpl && serialName == other.serialName && hash == other.hash
}
