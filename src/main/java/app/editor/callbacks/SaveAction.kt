/*
 * Saves the editor's picture: a save request launches on the screen's lifecycle scope, draws the
 * preview into a new ARGB_8888 bitmap sized by aspectRatio, and hands that bitmap to the view
 * model.
 */
package app.editor.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.lifecycleScope
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.launch

/** Renders the canvas at the template's size and saves it into the gallery. */
class SaveAction(private val activity: LayerEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            val ratio = activity.aspectRatio
            val bitmap = Bitmap.createBitmap(ratio.width, ratio.height, Bitmap.Config.ARGB_8888)
            activity.previewView.capture(Canvas(bitmap))
            activity.viewModel.saveImage(bitmap)
        }
    }
}
