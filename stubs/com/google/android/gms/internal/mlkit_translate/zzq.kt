// Stand-in for ML Kit Translate's internal immutable list and set builders and its continuation executor.
package com.google.android.gms.internal.mlkit_translate

import java.util.concurrent.Executor

class zzq<E> {
    private val items = ArrayList<E>()

    fun zzc(item: E): zzq<E> = apply { items.add(item) }

    fun zzd(): List<E> = items.toList()
}

class zzx<E> {
    private val items = LinkedHashSet<E>()

    fun zzc(item: E): zzx<E> = apply { items.add(item) }

    fun zzd(): zzy<E> = zzy(items.toSet())
}

class zzy<E>(private val items: Set<E>) {
    fun zzd(): Iterator<E> = items.iterator()

    companion object {
        @JvmStatic
        fun <E> zzj(): zzy<E> = zzy(emptySet())
    }
}

object zzbm {
    private val direct = Executor { it.run() }

    @JvmStatic
    fun zza(): Executor = direct
}
