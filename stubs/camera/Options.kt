// Stand-in for CameraX's use-case config options and the image-reader listener types.
package camera

/**
 * Equal only to itself, unlike CameraX's Config.Option, which compares by value.
 */
class OptionKey(@JvmField val id: String)

interface Options {
    // Throws IllegalArgumentException when the option is not set.
    fun retrieve(key: OptionKey): Any?
}

class MutableOptions private constructor() : Options {
    private val values = LinkedHashMap<OptionKey, Any>()

    fun insert(key: OptionKey, value: Any) {
        values[key] = value
    }

    override fun retrieve(key: OptionKey): Any? =
        values[key] ?: throw IllegalArgumentException("Option does not exist: " + key.id)

    companion object {
        @JvmStatic
        fun create(): MutableOptions = MutableOptions()
    }
}

interface ImageReaderSource

interface ImageAvailableListener {
    fun onImageAvailable(source: ImageReaderSource)
}
