package results

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import callbacks.ImagePickerResultCallback
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView

/** A picture picked as a document for the image menu's layer; handled as a picked image. */
class DocumentPickerResultCallback(view: EditorMenuImageView) :
    ActivityResultCallback<Uri?> by ImagePickerResultCallback(view, view.context)
