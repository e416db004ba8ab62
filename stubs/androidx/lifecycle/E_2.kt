// Stand-in for an obfuscated androidx.lifecycle name: a MutableLiveData holding a screen's state.
package androidx.lifecycle

class E_2<T> : MutableLiveData<T>()
