// Stand-in for ML Kit Translate's model-download result (obfuscated name): whether the model is downloaded.
package com.google.android.gms.internal.mlkit_translate

class zze(private val downloaded: Boolean) {
    fun zza(): Boolean = downloaded
}
