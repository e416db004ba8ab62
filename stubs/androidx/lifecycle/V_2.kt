// Stand-in for lifecycle 2.5's savedStateHandlesVM (lifecycle 2.3.1 has none): the owner's view model
// that keeps its SavedStateHandles by key.
package androidx.lifecycle

object V_2 {
    @JvmStatic
    fun f(owner: ViewModelStoreOwner): SavedStateHandlesVM =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(SavedStateHandlesVM::class.java)
}

class SavedStateHandlesVM : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}
