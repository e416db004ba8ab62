package app.media

import androidx.activity.ComponentActivity

/** Picks or captures media for [activity]'s screen; the outlet search only creates it. */
class MediaFilePicker(val activity: ComponentActivity)
