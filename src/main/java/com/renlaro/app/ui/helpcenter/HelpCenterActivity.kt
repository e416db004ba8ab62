package com.renlaro.app.ui.helpcenter

/** The help centre is the FAQ screen. */
typealias HelpCenterActivity = com.renlaro.app.ui.faq.FaqActivity
