// Stand-in for ML Kit face detection's set-up logging: options, option builder and logger (obfuscated names).
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import face.FaceDetectorEvent

/** One-time ML Kit context set-up. */
object zzj {
    @Volatile var context: Context? = null

    @JvmStatic fun zza(context: Context) {
        if (this.context == null) this.context = context.applicationContext ?: context
    }
}

enum class zzmz { ALL_CLASSIFICATIONS, NO_CLASSIFICATIONS }
enum class zzna { ALL_CONTOURS, NO_CONTOURS }
enum class zznb { ALL_LANDMARKS, NO_LANDMARKS }
enum class zznc { ACCURATE, FAST }
enum class zznu { TYPE_THICK, TYPE_THIN }

/** Logging mode of an event. */
enum class zznw { OPTIONAL_MODULE_FACE_DETECTION_CREATE, OPTIONAL_MODULE_FACE_DETECTION_INFERENCE }

/** Image and call details passed along with an event. */
class zznv

/** Face detector options: 2 selects the full variant of each mode. */
class zzti(private val tracking: Boolean, private val classification: Int, private val contour: Int, private val landmark: Int, private val performance: Int, private val minFaceSize: Float) {
    fun zza() = tracking
    fun zzb() = classification
    fun zzc() = contour
    fun zzd() = landmark
    fun zze() = performance
    fun zzf() = minFaceSize
}

/** Builder of the logged options; zzk() gives the built copy. */
data class zzmy(var classification: zzmz? = null, var contour: zzna? = null, var minFaceSize: Float = 0f, var landmark: zznb? = null, var tracking: Boolean = false, var performance: zznc? = null) {
    fun zza(v: zzmz) = apply { classification = v }
    fun zzb(v: zzna) = apply { contour = v }
    fun zzc(v: Float) = apply { minFaceSize = v }
    fun zzd(v: zznb) = apply { landmark = v }
    fun zze(v: Boolean) = apply { tracking = v }
    fun zzf(v: zznc) = apply { performance = v }
    fun zzk() = copy()
}

/** The logger: keeps the events it is sent. */
class zzst {
    val events = ArrayList<Pair<FaceDetectorEvent, zznw>>()

    fun zzc(event: FaceDetectorEvent, mode: zznw) {
        events.add(event to mode)
    }
}
