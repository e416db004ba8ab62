// Stand-in for Glide's experiments builder (obfuscated name): the map of options that
// app.bridge.TaggedAdapter copies; injectable, as MainViewModel takes it.
package com.bumptech.glide

import javax.inject.Inject

class g_2 @Inject constructor() {
    @JvmField val b = HashMap<Any?, Any?>()
}
