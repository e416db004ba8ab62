package screens

/** The profile screens' base; everything they use is in BaseActivity. */
typealias ProfileBaseActivity = base.BaseActivity
