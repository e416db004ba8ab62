// Stand-in for Sentry's SimpleVideoEncoder: its media format comes from SettingsFactory kind 23.
package encoding

import android.media.MediaFormat
import app.settings.SettingsFactory

class VideoEncoder(val options: Any, val config: Any, val codec: Any?) {
    val mediaFormat by lazy { SettingsFactory(this, 23)() as MediaFormat }
}
