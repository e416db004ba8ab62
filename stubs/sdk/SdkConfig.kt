// Stand-in for the Facebook SDK's settings: the Graph API version of dialog URIs.
package sdk

object SdkConfig {
    /**
     * Fixed here, while the Facebook SDK lets the app set its version.
     */
    @JvmStatic fun getApiVersion(): String = "v16.0"
}
