// Stand-in for lifecycle 2.5's savedStateHandlesVM (lifecycle 2.3.1 has none): the owner's view model
// for its SavedStateHandles.
package androidx.lifecycle

val ViewModelStoreOwner.savedStateHandlesVM: SavedStateHandlesVM
    get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SavedStateHandlesVM::class.java)

/**
 * Holds no handles in this stub, unlike lifecycle's class, which keeps a map of SavedStateHandles.
 */
class SavedStateHandlesVM : ViewModel()
