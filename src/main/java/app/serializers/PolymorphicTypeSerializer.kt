package app.serializers

import kotlin.reflect.KClass

/** The serializer of [baseClass]'s subclasses; DependencyProvider kind 17 gives its descriptor. */
class PolymorphicTypeSerializer(val baseClass: KClass<*>)
