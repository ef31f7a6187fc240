package ixvelio.app.magiccut.data

import android.net.Uri

/** A picture saved into the gallery. */
data class SaveImageResult(val uri: Uri)
