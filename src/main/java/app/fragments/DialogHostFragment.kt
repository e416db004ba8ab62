package app.fragments

import androidx.fragment.app.Fragment

/** A fragment that shows the blocking dialog of DependencyProvider kind 16. */
open class DialogHostFragment : Fragment()
