/*
 * Drives the editor's preview view through real touch events and its public calls. The view sits
 * inside a preview layout set to a 1000 by 1000 ratio and shown at 400 by 400 pixels. Taps and
 * transform changes come back through listeners set in setUp and are collected into lists, so the
 * tests compare those lists and the transforms the view holds. Native graphics mode lets the
 * capture test draw into a real bitmap and read its pixels.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPreviewViewTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var preview: EditorPreviewView
    private val taps = mutableListOf<Int?>()
    private val transforms = mutableListOf<Triple<Int, LayerTransformInfo, LayerTransformInfo>>()
    /**
     * The default transform of each text layer. The tests read centre, rotation and scale changes
     * back relative to it.
     */
    private val middle = LayerTransformInfo(imageWidth = 400, aspectWidth = 1000)

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        preview = EditorPreviewView(activity, null)
        val container = EditorPreviewLayout(activity, null)
        container.setAspectRatio(AspectRatio(1000, 1000))
        container.addView(preview)
        // The view is a fixed 400 by 400 pixels, so touch coordinates map to known fractions:
        // 200,200 is the centre.
        activity.setContentView(container, FrameLayout.LayoutParams(400, 400))
        preview.setOnSingTapListener { taps.add(it) }
        preview.setOnTransformListener { id, before, after -> transforms.add(Triple(id, before, after)) }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the looper and sleeps in 10 ms steps until the condition holds, giving up after 10
     * seconds. The final assertTrue fails the test on timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = SystemClock.uptimeMillis() + 10_000
        while (!done() && SystemClock.uptimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun text(id: Int, info: LayerTransformInfo = middle) = EditorMenuTextItem(id, TextItem("Hello"), info)

    private fun touch(action: Int, x: Float, y: Float) {
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /**
     * A midway move splits the drag into two steps, all at y 200 so only x changes.
     */
    private fun drag(fromX: Float, toX: Float) {
        touch(MotionEvent.ACTION_DOWN, fromX, 200f)
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200f)
        touch(MotionEvent.ACTION_MOVE, toX, 200f)
        touch(MotionEvent.ACTION_UP, toX, 200f)
    }

    @Test
    fun aTapReportsTheTopmostShownLayerOrNone() {
        preview.addLayer(text(1))
        preview.addLayer(text(2))
        assertEquals(middle, preview.getLayerTransformInfo(1))
        // Both layers share the middle transform. The tap at the centre reports 2, the layer added
        // last, then 1 once 2 is hidden. A tap at 5,5 hits no layer and reports null.
        touch(MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(MotionEvent.ACTION_UP, 200f, 200f)
        preview.setLayerShow(2, false)
        touch(MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(MotionEvent.ACTION_UP, 200f, 200f)
        touch(MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(MotionEvent.ACTION_UP, 5f, 5f)
        assertEquals(listOf(2, 1, null), taps)
    }

    @Test
    fun aDragMovesTheSelectedLayerAndReportsItOnceUnlessLocked() {
        preview.addLayer(text(1))
        preview.selectLayer(1)
        // 40 of the view's 400 pixels is a tenth of its width, and the test expects the layer to
        // end at centre x 0.6. The whole drag is reported once, with the before and after
        // transforms.
        drag(200f, 240f)
        val moved = middle.copy(centerX = 0.6f)
        assertEquals(listOf(Triple(1, middle, moved)), transforms)
        assertEquals(moved, preview.getLayerTransformInfo(1))
        preview.setLayerLocked(1, true)
        // A locked layer ignores the drag, so neither its transform nor the report list changes.
        drag(240f, 300f)
        assertEquals(moved, preview.getLayerTransformInfo(1))
        assertEquals(1, transforms.size)
    }

    @Test
    fun rotateAndFlipsChangeTheTransform() {
        preview.addLayer(text(1))
        preview.rotate90(1)
        preview.flipHorizontal(1)
        preview.flipVertical(1)
        assertEquals(middle.copy(rotation = 90f, scaleX = -1f, scaleY = -1f), preview.getLayerTransformInfo(1))
        // Each of the three calls reports its own transform change.
        assertEquals(3, transforms.size)
    }

    @Test
    fun theSelectedLayerHasDeleteAndMoreButtons() {
        val deleted = mutableListOf<Int>()
        val options = mutableListOf<Pair<Int, Int>>()
        preview.setDeleteCallback { deleted.add(it) }
        preview.setMoreCallback { view, id -> options.add(view.id to id) }
        preview.addLayer(text(1))
        // The delete button stays hidden until a layer is selected.
        assertEquals(View.GONE, preview.deleteButton.visibility)
        preview.selectLayer(1)
        preview.deleteButton.performClick()
        preview.moreButton.performClick()
        // The lock entry of the more popup reports its view id together with the selected layer's
        // id.
        preview.morePopup!!.contentView.findViewById<View>(R.id.tv_lock)!!.performClick()
        assertEquals(listOf(1), deleted)
        assertEquals(listOf(R.id.tv_lock to 1), options)
    }

    @Test
    fun aCaptureDrawsTheBackgroundAndEachLayerWhereItsTransformPutsIt() {
        val file = File.createTempFile("layer", ".png")
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        // The item takes the view's own backgroundId, so this update targets the background.
        preview.updateLayer(EditorMenuBackgroundItem(color = "#00FF00", title = "", layerId = preview.backgroundId))
        val info = LayerTransformInfo(centerX = 0.25f, centerY = 0.25f, imageWidth = 250, aspectWidth = 1000)
        // The centre sits at a quarter of each side, and the image is 250 of 1000 wide. On the
        // 200-pixel output that is a 50-pixel square around 50,50, covering 25 to 75.
        preview.addLayer(EditorMenuImageItem(Uri.fromFile(file), "red", 1, info))
        val output = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // capture runs inside a coroutine on the activity's lifecycle scope, and waitUntil drains
        // the looper until the job completes.
        val job = activity.lifecycleScope.launch { preview.capture(Canvas(output)) }
        waitUntil { job.isCompleted }
        assertEquals(Color.RED, output.getPixel(50, 50))
        // 150,150 lies outside the red square, so the green background shows there.
        assertEquals(Color.GREEN, output.getPixel(150, 150))
    }
}
