// Stand-in for Sentry's MuxerConfig: width b, height c, frame rate d, bitrate e, MIME type f.
package io.sentry.android.replay.video

class a(val b: Int, val c: Int, val d: Float, val e: Int, val f: String = "video/avc")
