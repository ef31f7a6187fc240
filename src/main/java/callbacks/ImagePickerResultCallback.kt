package callbacks

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import editdata.readEditData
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
        val data = result?.let { context.readEditData(it) } ?: return
        view.replaceCallback?.invoke(data, view.item)
    }
}
