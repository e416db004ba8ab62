// Stand-ins for Glide's local-uri and asset-path stream fetchers (obfuscated names a and k).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/** Opens a content, file or resource [uri] as an InputStream (kind 0). */
class a(private val resolver: ContentResolver, private val uri: Uri, private val kind: Int) : e_2 {
    override fun loadData(): Any? = resolver.openInputStream(uri)
}

/** Opens the asset at [path] as an InputStream (kind 0). */
class k(private val assets: AssetManager, private val path: String, private val kind: Int) : e_2 {
    override fun loadData(): Any? = assets.open(path)
}
