/*
 * Applies the ratio that the resize screen returns and records it for undo.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity

/** The resize screen's result: the canvas takes the new ratio, and the resize can be undone. */
class ImageResultHandler(private val activity: LayerEditorActivity) : ActivityResultCallback<ActivityResult> {
    /**
     * A cancelled screen or a result without a ResizeResult returns before anything changes.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val resize = result.data?.getParcelableExtra<ResizeActivity.ResizeResult>(ResizeActivity.EXTRA_RESULT) ?: return
        activity.applyResize(resize)
        // Pushed only after applyResize, so an entry exists only for a resize that the canvas has
        // already taken.
        activity.pushUndoState(UndoRedoLayerState.Resize(resize))
    }
}
