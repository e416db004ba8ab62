// Stand-in for an obfuscated helper: kotlinx-serialization's buildSerialDescriptor (b), which it
// hands on to.
package com.bumptech.glide

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object d_2 {
    // builder: any one-argument function; it is called with the descriptor's element builder.
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun b(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<out SerialDescriptor>,
        builder: (Nothing) -> Any?
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) {
        (builder as (ClassSerialDescriptorBuilder) -> Any?)(this)
    }
}
