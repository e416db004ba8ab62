// Stand-in for kotlinx-serialization's ObjectSerializer descriptor builder: it gives the descriptor
// the serializer's annotations.
package lambdas

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import serializers.ObjectSerializer

class BuilderLambda(private val serializer: ObjectSerializer, @Suppress("UNUSED_PARAMETER") kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
