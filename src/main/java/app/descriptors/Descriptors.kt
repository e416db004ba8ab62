/*
 * Wraps a kotlinx-serialization descriptor so it names one class. Every member except name,
 * equality and hash delegates to the original.
 */
package app.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** kotlinx-serialization's descriptor of a serialized type. */
typealias TypeDescriptor = SerialDescriptor

/** The descriptor kinds DependencyProvider builds with. */
@OptIn(ExperimentalSerializationApi::class)
object DescriptorKind {
    val polymorphicOpen = PolymorphicKind.OPEN
}

/**
 * [original] bound to the class [kClass] it describes, as kotlinx-serialization's `withContext`:
 * its name carries the class's name.
 */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class ContextualTypeDescriptor(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    /**
     * Example: original "kotlinx.serialization.Polymorphic" with class Foo gives
     * "kotlinx.serialization.Polymorphic<Foo>"; a class with no simple name gives "<null>".
     */
    override val serialName = "${original.serialName}<${kClass.simpleName}>"

    /**
     * Wrappers of the same descriptor for different classes are not equal.
     */
    override fun equals(other: Any?) = other is ContextualTypeDescriptor && original == other.original && kClass == other.kClass

    /**
     * Consistent with equals, since serialName follows from the original and the class.
     */
    override fun hashCode() = 31 * kClass.hashCode() + serialName.hashCode()
}
