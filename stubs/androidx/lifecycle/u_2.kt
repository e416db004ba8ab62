// Stand-in name for androidx LifecycleOwner.
package androidx.lifecycle

typealias u_2 = LifecycleOwner
