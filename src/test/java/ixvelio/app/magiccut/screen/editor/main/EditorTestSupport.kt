package ixvelio.app.magiccut.screen.editor.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the editor as the template screen would, with pictures written to files. */
object EditorTestSupport {

    fun picture(color: Int, width: Int, height: Int): File {
        val file = File.createTempFile("picture", ".png")
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return file
    }

    fun concept(file: File, label: String, x: Float, y: Float, width: Int) =
        Concept(Concept.Image(file.path, width), label, Concept.Position(0f, 1f, 1f, PointF(x, y)))

    /** A square canvas in green with a red picture up left and a blue one down right. */
    fun template() = Template(
        AspectRatio(1000, 1000),
        Template.Background("#00FF00", null),
        listOf(
            concept(picture(Color.RED, 100, 50), "red", 0.3f, 0.3f, 300),
            concept(picture(Color.BLUE, 50, 50), "blue", 0.7f, 0.7f, 200)
        )
    )

    fun start(template: Template = template()): ActivityController<LayerEditorActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LayerEditorActivity::class.java).putExtra("data", template)
        val controller = Robolectric.buildActivity(LayerEditorActivity::class.java, intent).setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper 300 ms on, past the 100 ms delays of selection and list scrolling. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

    fun LayerEditorActivity.undo() {
        binding.undo.performClick()
        settle()
    }

    fun LayerEditorActivity.redo() {
        binding.redo.performClick()
        settle()
    }

    /** Waits until the canvas can hit every layer, so their pictures have loaded. */
    fun LayerEditorActivity.waitForPictures() = waitUntil {
        menuController.items.all { layer ->
            val info = previewView.getLayerTransformInfo(layer.layerId) ?: return@all false
            previewView.layerAt(info.centerX * previewView.width, info.centerY * previewView.height) != null
        }
    }

    /** The list row at position, scrolled into view. */
    fun LayerEditorActivity.row(position: Int): View {
        val rows = binding.menuMain.findViewById<androidx.recyclerview.widget.RecyclerView>(ixvelio.app.magiccut.R.id.rcv_layer)!!
        rows.scrollToPosition(position)
        idle()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun waitUntil(done: () -> Boolean) {
        val end = SystemClock.uptimeMillis() + 10_000
        while (!done() && SystemClock.uptimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** Waits for the layer's picture, then taps the canvas at that fraction of its size. */
    fun LayerEditorActivity.tapCanvas(x: Float, y: Float, expectLayer: Boolean = true) {
        val preview = previewView
        val px = x * preview.width
        val py = y * preview.height
        if (expectLayer) waitUntil { preview.layerAt(px, py) != null }
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0))
        settle()
    }

    fun View.isShown(): Boolean = visibility == View.VISIBLE
}
