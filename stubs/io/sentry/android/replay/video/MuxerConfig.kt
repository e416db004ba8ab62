// Stand-in for Sentry's MuxerConfig: the recording's size, frame rate, bitrate and MIME type.
package io.sentry.android.replay.video

class MuxerConfig(
    val recordingWidth: Int,
    val recordingHeight: Int,
    val frameRate: Float,
    val bitRate: Int,
    val mimeType: String = "video/avc"
)
