// Stand-in for Glide's DataFetcher: opens the data a loader found for a model.
package com.bumptech.glide.load.data

interface e_2 {
    /** The data: an InputStream, or the model itself for pass-through loaders. */
    fun loadData(): Any?
}
