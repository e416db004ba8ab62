// Stand-in for Crashlytics under its real name: the non-fatal reporter crash.CrashReporter.
package com.google.firebase.crashlytics

typealias FirebaseCrashlytics = crash.CrashReporter
