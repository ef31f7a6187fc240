package bitmap

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import ixvelio.app.magiccut.data.SaveImageResult

/** Writes pictures into the device's gallery. */
class BitmapHandler {
    /** Saves the bitmap as a PNG picture in the gallery; null when the gallery refuses it. */
    fun saveToGallery(context: Context, bitmap: Bitmap): SaveImageResult? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "magiccut_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/MagicCut")
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        return if (written) SaveImageResult(uri) else null
    }
}
