package core

/** Screens with a toolbar; everything they use is in BaseActivity. */
typealias ToolbarActivity = base.BaseActivity
