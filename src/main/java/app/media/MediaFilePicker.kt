/*
 * Launches camera and settings screens through the activity's result registry.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.util.UUID

/** Picks or captures media for [activity]'s screen; a photo taken is saved as a JPEG and handed to [onPicked]. */
class MediaFilePicker(val activity: ComponentActivity, private val onPicked: (File) -> Unit = {}) {
    val context: Context get() = activity

    /** Opens a settings screen (DependencyProvider kind 14: this app's details, after a denied permission). */
    val settingsLauncher by lazy { activity.activityResultRegistry.register("settings-${UUID.randomUUID()}", ActivityResultContracts.StartActivityForResult()) {} }

    fun openCamera() {
        // Declared before assignment so the callback can unregister its own launcher.
        lateinit var launcher: ActivityResultLauncher<Void?>
        launcher = activity.activityResultRegistry.register("camera-${UUID.randomUUID()}", ActivityResultContracts.TakePicturePreview()) { bitmap ->
            launcher.unregister()
            // A null bitmap means no photo was taken, and onPicked is not called.
            bitmap ?: return@register
            val file = File(activity.filesDir, "photos/${UUID.randomUUID()}.jpg").apply { parentFile!!.mkdirs() }
            // Written at JPEG quality 90 into a uniquely named file under filesDir/photos.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            onPicked(file)
        }
        launcher.launch(null)
    }
}
