/*
 * Drives a LayerEditorActivity, started from the support template's green square canvas, through
 * jobs on the canvas as a whole: the background row's menu, resizing, saving and dragging the menu
 * panel. Each test clicks real views and lets the main looper run with idle or settle. It then
 * reads the menu controller, the preview view or the activity, often again after undo and redo.
 * Pickers and other screens are faked by taking the next started-for-result intent from the
 * Robolectric shadow and answering it through receiveResult.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.idle
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.picture
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.redo
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.row
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.settle
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.start
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.undo
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.waitUntil
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorCanvasJobsTest {

    /** Clicks the background row, unless the background's menu is open already. */
    private fun LayerEditorActivity.openBackgroundMenu() {
        if (binding.menuBackground.visibility == View.VISIBLE) return
        // The background is always the list's last row, so its position is the item count minus
        // one; row scrolls it into view before the click.
        row(menuController.adapter.itemCount - 1).performClick()
        settle()
    }

    @Test
    fun theBackgroundTakesAColourAPictureATransformALockAndADelete() {
        val activity = start().get()
        activity.openBackgroundMenu()
        val menu = activity.binding.menuBackground
        // Taps palette position 1 of the background menu, which the next line expects to be black;
        // undo must bring back the template's green.
        menu.findViewById<RecyclerView>(R.id.rv_color)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals("#000000", activity.menuController.backgroundItem.color)
        activity.undo()
        assertEquals("#00FF00", activity.menuController.backgroundItem.color)
        activity.openBackgroundMenu()
        menu.binding.btnReplace.performClick()
        // Replace starts a picker for a result; answering it with a 20x20 magenta file URI stands
        // in for the user's choice, and the picked picture is expected to clear the colour.
        val request = shadowOf(activity).nextStartedActivityForResult
        val picked = Uri.fromFile(picture(Color.MAGENTA, 20, 20))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        settle()
        assertEquals(picked, activity.menuController.backgroundItem.uri)
        assertNull(activity.menuController.backgroundItem.color)
        // The transform option opens the shared transform sub-menu; one 90 tap sets the
        // background's rotation on the preview at once, with no settle before the check.
        menu.binding.optionTransform.performClick()
        activity.binding.subMenuTransform.binding.transform90.performClick()
        assertEquals(90f, activity.previewView.backgroundTransformInfo.rotation)
        activity.openBackgroundMenu()
        // Lock flips isLocked at once; delete then clears the URI, and undo must restore the
        // picked picture.
        menu.binding.optionLock.performClick()
        assertTrue(activity.menuController.backgroundItem.isLocked)
        menu.binding.optionDelete.performClick()
        settle()
        assertNull(activity.menuController.backgroundItem.uri)
        activity.undo()
        assertEquals(picked, activity.menuController.backgroundItem.uri)
    }

    @Test
    fun aResizeMovesTheLayersIntoTheNewCanvasUndoably() {
        val activity = start().get()
        val red = activity.menuController.items[1].layerId
        activity.findViewById<View>(R.id.btn_resize)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ResizeActivity::class.java.name, request.intent.component!!.className)
        // Resizes from 1000x1000 to 1000x2000 with FIT. Red starts at centerY 0.3, 300 of 1000 px;
        // the expected 0.4 matches the old square centred in the taller canvas with 500 px above
        // it: 300 + 500 = 800 of 2000.
        val resize = ResizeActivity.ResizeResult(AspectRatio(1000, 1000), AspectRatio(1000, 2000), "FIT")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", resize))
        settle()
        assertEquals(AspectRatio(1000, 2000), activity.aspectRatio)
        assertEquals(0.4f, activity.previewView.getLayerTransformInfo(red)!!.centerY, 0.001f)
        // Undo must restore both the aspect ratio and the layer's position; redo reapplies the new
        // ratio.
        activity.undo()
        assertEquals(AspectRatio(1000, 1000), activity.aspectRatio)
        assertEquals(0.3f, activity.previewView.getLayerTransformInfo(red)!!.centerY, 0.001f)
        activity.redo()
        assertEquals(AspectRatio(1000, 2000), activity.aspectRatio)
    }

    @Test
    fun aFreeSaveWritesTheGalleryShowsTheResultCountsAndLetsBackLeave() {
        val activity = start().get()
        activity.row(0).findViewById<View>(R.id.ic_lock)!!.performClick()
        activity.binding.save.performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button takes the free save, which finishes asynchronously, so waitUntil
        // polls for up to ten seconds until a new dialog replaces the options one.
        options.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog) != options }
        @Suppress("DEPRECATION")
        fun inserts() = shadowOf(activity.contentResolver).insertStatements.map { it.uri }
        // Exactly one insert into external images and a count of 1 in the snap_edit preferences
        // mark one completed save.
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), inserts())
        assertEquals(1, activity.getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0))
        activity.binding.save.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val premium = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PremiumPlanActivity::class.java.name, premium.intent.component!!.className)
        shadowOf(activity).receiveResult(premium.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertEquals(1, inserts().size)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMenuPanelSnapsWhenItsTopIsDragged() {
        val activity = start().get()
        val panel = activity.binding.menuLayout
        val screen = Resources.getSystem().displayMetrics.heightPixels
        // Presses at y 10 near the panel's top, drags 40 px up to -30 and releases, idling between
        // so posted work runs.
        panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10f, -30f, 0))
        idle()
        panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, -30f, 0))
        idle()
        // The panel should snap to the mean of two-thirds and one-third of the screen height in
        // integer arithmetic: for an 800 px screen, (533 + 266) / 2 = 399.
        assertEquals((screen * 2 / 3 + screen / 3) / 2, panel.height)
    }
}
