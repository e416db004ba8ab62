// Stand-in for Glide's pass-through model loader: the model is its own data.
package models

import com.bumptech.glide.load.data.e_2
import loaders.Loader
import shared.ModelState

class DelegatingLoader(private val state: ModelState) : Loader {
    override fun buildFetcher(model: Any): e_2 = object : e_2 {
        override fun loadData(): Any = model
    }
}
