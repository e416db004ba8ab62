package observer

import androidx.lifecycle.LifecycleObserver

/** An observer the outlet search adds to its lifecycle; it reacts to no event. */
class LifecycleWatcher : LifecycleObserver
