// Stand-in for ML Kit barcode scanning's logging event and its builders (obfuscated names).
package com.google.android.gms.internal.mlkit_vision_barcode

/** Model type: bundled (thick) or downloaded (thin). */
enum class zzpi { TYPE_THICK, TYPE_THIN }

/** Scanner options: the barcode formats asked for. */
data class zzpj(val formats: Int)

/** Option details builder. */
class zzqa {
    private var options: zzpj? = null
    fun zzb(options: zzpj) = apply { this.options = options }
    fun zzc(): zzpj = options!!
}

/** Event builder. */
class zzpl {
    var type: zzpi? = null
    var options: zzpj? = null
    fun zze(type: zzpi) = apply { this.type = type }
    fun zzh(options: zzpj) = apply { this.options = options }
}

/** A logging event. */
data class zztm(val type: zzpi?, val options: zzpj?)

/** Supplies a logging event. */
interface zztw {
    fun zza(): zztm
}

object zzua {
    @JvmStatic fun zzf(builder: zzpl) = zztm(builder.type, builder.options)
}
