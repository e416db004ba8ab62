/*
 * An activity binding created lazily by reflection: the first read inflates it, caches it and sets
 * its root as the content view; later reads return the cache.
 */
package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The screen's binding: on first use it is inflated with the binding class's static
 * `inflate(LayoutInflater)` and becomes the activity's content view.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val activity: Activity,
) : ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    /**
     * A binding class without a static inflate(LayoutInflater) makes the first read throw
     * NoSuchMethodException.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        binding ?: bindingClass.cast(
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater)
        )!!.also {
            binding = it
            activity.setContentView(it.root)
        }
}
