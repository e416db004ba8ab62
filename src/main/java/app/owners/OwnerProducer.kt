/*
 * Gives view-model owners as lambdas: the fragment itself, or its parent.
 */
package app.owners

import androidx.fragment.app.Fragment

/** The view-model owner of [fragment]'s own view models: the fragment. */
class OwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? = fragment
}

/** The view-model owner [fragment] shares with its parent: the parent fragment. */
class ParentOwnerProducer(private val fragment: Fragment) : () -> Any? {
    /**
     * Throws IllegalStateException if the fragment is not nested in another fragment.
     */
    override fun invoke(): Any? = fragment.requireParentFragment()
}
