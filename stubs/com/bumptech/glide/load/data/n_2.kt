// Stand-in for Glide's local-uri fetcher: kind 0 opens a stream, 1 a file descriptor, 2 an asset file descriptor.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException

class n_2(private val kind: Int, private val uri: Uri, private val resolver: ContentResolver) : e_2 {
    override fun loadData(): Any = when (kind) {
        0 -> resolver.openInputStream(uri)
        1 -> resolver.openFileDescriptor(uri, "r")
        else -> resolver.openAssetFileDescriptor(uri, "r")
    } ?: throw FileNotFoundException("No data for: $uri")
}
