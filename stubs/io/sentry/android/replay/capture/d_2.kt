// Stand-in for Sentry's replay capture strategy: h_2 is the replay it holds (SettingsFactory kind 21).
package io.sentry.android.replay.capture

class d_2(val h_2: Any?)
