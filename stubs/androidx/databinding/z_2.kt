// Stand-in for data binding's ObservableReference and WeakListener: a weak link from an observed object
// back to the binding that shows it.
package androidx.databinding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

typealias w_2 = ViewDataBinding

interface m_2 {
    fun B(owner: androidx.lifecycle.LifecycleOwner?)
    fun s(listener: Any)
    fun x(listener: Any)
}

class z_2(
    binding: w_2,
    @JvmField val localFieldId: Int,
    private val observable: m_2,
    queue: ReferenceQueue<w_2>
) : WeakReference<w_2>(binding, queue) {
    @JvmField var target: Any? = null

    // Registered on the observed object; changes of the current target reach the binding.
    @JvmField val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val binding = getBinder() ?: return
            if (sender === target) binding.handleFieldChange(localFieldId, sender, propertyId)
        }
    }

    fun setTarget(value: Any?) {
        unregister()
        target = value
        if (value != null) observable.s(value)
    }

    fun unregister(): Boolean {
        val old = target ?: return false
        observable.x(old)
        target = null
        return true
    }

    fun getBinder(): w_2? = get() ?: run { unregister(); null }
}
