// Stand-in for CameraX's TargetConfig option keys.
package target

import camera.OptionKey

object TargetKeys {
    @JvmField val OPTION_TARGET_CLASS = OptionKey("camerax.core.target.class")
    @JvmField val OPTION_TARGET_NAME = OptionKey("camerax.core.target.name")
}
