/*
 * Navigator turns a screen state into navigation; Navigation only carries an untyped navigator.
 */
package navigation

/** Moves a screen to a state. */
fun interface Navigator {
    fun navigate(state: Any?)
}

/** A screen's navigation: the navigator it hands its states to. */
class Navigation(val navigator: Any?)
