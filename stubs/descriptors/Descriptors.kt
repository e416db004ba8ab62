// Stand-in for kotlinx-serialization's SerialDescriptor, StructureKind.OBJECT and SerialDescriptorImpl.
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
}
