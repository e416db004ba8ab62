// Stand-in for an obfuscated androidx.lifecycle name: ViewModelStoreOwner.
package androidx.lifecycle

typealias g0_2 = ViewModelStoreOwner
