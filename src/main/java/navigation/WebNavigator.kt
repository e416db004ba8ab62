package navigation

import javax.inject.Inject

/** Injected into WebActivity; the screen calls nothing on it. */
class WebNavigator @Inject constructor()
