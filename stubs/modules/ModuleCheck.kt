// Stand-in for ML Kit's module check: no bundled (thick) barcode model is in this build.
package modules

object ModuleCheck {
    @JvmStatic fun isThickAvailable(): Boolean = false
}
