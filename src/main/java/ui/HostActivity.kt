package ui

/** The screen that hosts the survey's question items. */
typealias HostActivity = base.BaseActivity
