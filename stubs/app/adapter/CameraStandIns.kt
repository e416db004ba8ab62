// Stand-ins for CameraX internals the merged adapter uses: the use-case class, the image-reader proxy and
// the runnable that relays an image-available signal.
package app.adapter

import camera.ImageAvailableListener
import camera.ImageReaderSource
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.atomic.LongAdder

class CaptureTarget

class ImageReaderWrapper : ImageReaderSource {
    @JvmField val lock = Any()
    @JvmField var listener: ImageAvailableListener? = null
    @JvmField var executor: Executor? = null
    // Images the camera produced, and those the listener may take.
    @JvmField val queued = ArrayDeque<Any>()
    @JvmField val available = ArrayDeque<Any>()
    // Image-available signals since the last relay.
    @JvmField val pending = LongAdder()

    fun dispatchImages() {
        while (queued.isNotEmpty()) available.add(queued.poll())
    }
}

// Kind 10: tells listener [second] that the reader of adapter [first] has images.
class MultiRunnable(private val type: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        (second as ImageAvailableListener).onImageAvailable((first as MultiAdapter).value as ImageReaderWrapper)
    }
}
