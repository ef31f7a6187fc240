package viewutil

import android.net.Uri
import android.widget.ImageView
import extensions.loadThumbnail

/** The background menu's name for extensions.loadThumbnail. */
fun ImageView.setBackgroundPreview(color: String?, uri: Uri?) = loadThumbnail(color, uri)
