// Stand-in for ML Kit's face detector creation event.
package face

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmy
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznu
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznv

data class FaceDetectorEvent(val modelType: zznu, val options: zzmy, val details: zznv, val semantic: Int)
