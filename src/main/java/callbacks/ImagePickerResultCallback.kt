package callbacks

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import editdata.ParcelableEditData
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView

/**
 * A picture picked to replace the image menu's layer: its size is read and it is handed, with the
 * layer, to the menu's replace callback. A cancelled pick or an unreadable picture does nothing.
 */
class ImagePickerResultCallback(
    private val view: EditorMenuImageView,
    private val context: Context
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return
        view.replaceCallback?.invoke(ParcelableEditData(uri, bounds.outWidth, bounds.outHeight), view.item)
    }
}
