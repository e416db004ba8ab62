// Stand-in for data binding's ObservableReference and WeakListener: a weak link from an observed object
// back to the binding that shows it.
package androidx.databinding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

interface m_2 {
    fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?)
    fun addListener(listener: Any)
    fun removeListener(listener: Any)
}

class z_2(
    binding: ViewDataBinding,
    @JvmField val localFieldId: Int,
    private val observable: m_2,
    queue: ReferenceQueue<ViewDataBinding>
) : WeakReference<ViewDataBinding>(binding, queue) {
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
        if (value != null) observable.addListener(value)
    }

    fun unregister(): Boolean {
        val old = target ?: return false
        observable.removeListener(old)
        target = null
        return true
    }

    fun getBinder(): ViewDataBinding? = get() ?: run { unregister(); null }
}
