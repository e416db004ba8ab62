/*
 * Caches a fragment's binding for one view: the first read inflates it by reflection, and when the
 * view lifecycle owner turns null the cache is dropped, so the next view gets a new binding.
 */
package viewbinding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's binding, inflated on first use with the binding class's static
 * `inflate(LayoutInflater)` (onCreateView returns its root) and dropped with the fragment's view.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        // observeForever takes no owner, so the observer stays for the fragment's whole life.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner -> if (owner == null) binding = null }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bindingClass.cast(
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, fragment.layoutInflater)
        )!!.also { binding = it }
}
