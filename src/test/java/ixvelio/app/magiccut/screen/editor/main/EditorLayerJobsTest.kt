/*
 * Tests the layer jobs of LayerEditorActivity on the support template, whose red picture sits at
 * (0.3, 0.3) under a blue one at (0.7, 0.7). It covers dragging on the canvas, the row lock and
 * eye icons, row reordering, inserting and importing pictures, and the image menu and canvas
 * buttons. Positions are fractions of the preview's size, turned into pixels for each touch. Each
 * change is checked together with its undo and, where it matters, its redo.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import editdata.ParcelableEditData
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.idle
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.picture
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.redo
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.row
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.settle
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.start
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.tapCanvas
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.undo
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.waitForPictures
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.main.ModelMoveCallback
import layereditor.DraggingHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorLayerJobsTest {

    /**
     * Layer ids in list order, top layer first; the background is not among them, so the template
     * gives two.
     */
    private fun LayerEditorActivity.ids() = menuController.items.map { it.layerId }

    private fun LayerEditorActivity.drag(fromX: Float, toX: Float, y: Float) {
        val preview = previewView
        // Sends down, a move to the midpoint, a move to the end and up, all at the same y; on a
        // preview 1000 px wide, drag(0.3, 0.5, 0.3) touches x 300, 400, 500 and 500.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * preview.width, y * preview.height, 0))
        }
        idle()
    }

    @Test
    fun aDraggedLayerMovesUndoablyUnlessLocked() {
        val activity = start().get()
        // tapCanvas waits until red's picture can be hit, then the tap selects it and opens the
        // image menu, whose item supplies the id.
        activity.tapCanvas(0.3f, 0.3f)
        val red = activity.binding.menuImage.item.layerId
        activity.drag(0.3f, 0.5f, 0.3f)
        assertEquals(0.5f, activity.previewView.getLayerTransformInfo(red)!!.centerX, 0.01f)
        assertTrue(activity.binding.undo.isEnabled)
        activity.undo()
        assertEquals(0.3f, activity.previewView.getLayerTransformInfo(red)!!.centerX, 0.01f)
        activity.redo()
        assertEquals(0.5f, activity.previewView.getLayerTransformInfo(red)!!.centerX, 0.01f)
        // The layer has moved, so it is reselected at its new place before locking; a locked layer
        // must ignore the next drag.
        activity.tapCanvas(0.5f, 0.3f)
        activity.binding.menuImage.binding.optionLock.performClick()
        activity.drag(0.5f, 0.7f, 0.3f)
        assertEquals(0.5f, activity.previewView.getLayerTransformInfo(red)!!.centerX, 0.01f)
    }

    @Test
    fun rowIconsLockAndHideUndoablyAndADraggedRowRestacksTheCanvas() {
        val activity = start().get()
        activity.waitForPictures()
        val blue = activity.ids()[0]
        // Hiding the top layer, blue, through its eye icon makes it untouchable: tapping its spot
        // must select nothing and leave the main menu shown, hence expectLayer false so tapCanvas
        // does not wait for a hit.
        activity.row(0).findViewById<View>(R.id.ic_eye)!!.performClick()
        idle()
        activity.tapCanvas(0.7f, 0.7f, expectLayer = false)
        assertTrue(activity.binding.menuMain.visibility == View.VISIBLE)
        assertFalse(activity.findLayer(blue)!!.isShow)
        activity.undo()
        assertTrue(activity.findLayer(blue)!!.isShow)
        activity.row(0).findViewById<View>(R.id.ic_lock)!!.performClick()
        assertTrue(activity.findLayer(blue)!!.isLocked)
        activity.undo()
        // Undo then redo must reapply the lock rather than drop it.
        activity.redo()
        assertTrue(activity.findLayer(blue)!!.isLocked)
        val preview = activity.previewView
        // Moves blue onto red's spot so both cover (0.3, 0.3); blue, on top, wins the hit test.
        preview.setLayerTransformInfo(blue, preview.getLayerTransformInfo(blue)!!.copy(centerX = 0.3f, centerY = 0.3f))
        assertEquals(blue, preview.layerAt(preview.width * 0.3f, preview.height * 0.3f))
        // Calls the list's move callback directly, as a finished row drag would, moving row 0 to
        // row 1; blue drops below red, and the hit at the same spot must now return the new top
        // layer.
        ModelMoveCallback(activity.menuController, DraggingHandler(activity))
            .onModelMoved(0, 1, activity.menuController.adapter.getModelAtPosition(0), activity.row(0))
        assertEquals(blue, activity.ids()[1])
        assertEquals(activity.ids()[0], preview.layerAt(preview.width * 0.3f, preview.height * 0.3f))
    }

    @Test
    fun anInsertedPictureBecomesANewSelectedLayer() {
        val activity = start().get()
        activity.findViewById<View>(R.id.btn_insert)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(Color.BLACK, 40, 20))))
        settle()
        // Two template layers plus the insert, which lands on top and is selected in the image
        // menu.
        assertEquals(3, activity.menuController.items.size)
        val inserted = activity.menuController.items[0] as EditorMenuImageItem
        assertEquals(inserted, activity.binding.menuImage.item)
        // With nothing undone, redo leaves the insert as it is.
        activity.redo()
        assertEquals(3, activity.menuController.items.size)
        activity.undo()
        assertEquals(2, activity.menuController.items.size)
        activity.redo()
        assertEquals(inserted.layerId, activity.ids()[0])
    }

    @Test
    fun undoingAMovedAndLockedInsertTakesItsRowOffAndRedoBringsItBackOnce() {
        val activity = start().get()
        activity.findViewById<View>(R.id.btn_insert)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(Color.BLACK, 40, 20))))
        settle()
        activity.waitForPictures()
        val inserted = activity.ids()[0]
        // Moves the inserted layer from the canvas centre and locks its row, so three undos take
        // back the lock, the move and the insert in turn.
        activity.drag(0.5f, 0.6f, 0.5f)
        activity.row(0).findViewById<View>(R.id.ic_lock)!!.performClick()
        repeat(3) { activity.undo() }
        assertEquals(2, activity.ids().size)
        assertNull(activity.previewView.getLayerTransformInfo(inserted))
        activity.redo()
        // One redo must add the row back exactly once, with no duplicate id in the list.
        assertEquals(listOf(inserted), activity.ids().filter { it == inserted })
    }

    @Test
    fun layerOptionsLockDuplicateResetAndDeleteUndoably() {
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        val menu = activity.binding.menuImage
        val red = menu.item.layerId
        menu.binding.optionLock.performClick()
        assertTrue(activity.findLayer(red)!!.isLocked)
        // Duplicate puts the copy on top, offset from red: centerX 0.3 becomes 0.35.
        menu.binding.optionDuplicate.performClick()
        settle()
        val copy = activity.ids()[0]
        assertEquals(0.35f, activity.previewView.getLayerTransformInfo(copy)!!.centerX, 0.001f)
        activity.undo()
        assertNull(activity.findLayer(copy))
        activity.tapCanvas(0.3f, 0.3f)
        // Reset must clear the lock, and its undo must restore it.
        activity.binding.menuImage.binding.btnReset.performClick()
        settle()
        assertFalse(activity.findLayer(red)!!.isLocked)
        activity.undo()
        assertTrue(activity.findLayer(red)!!.isLocked)
        activity.binding.menuImage.binding.optionDelete.performClick()
        assertNull(activity.findLayer(red))
        activity.undo()
        // Undoing the delete puts red back at index 1, under blue, not on top.
        assertEquals(red, activity.ids()[1])
        activity.redo()
        assertNull(activity.findLayer(red))
    }

    @Test
    fun theCanvasButtonsDeleteAndTheMorePopupRestacksDuplicatesAndLocks() {
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        val red = activity.binding.menuImage.item.layerId
        val preview = activity.previewView
        fun more(option: Int) {
            preview.moreButton.performClick()
            preview.morePopup!!.contentView.findViewById<View>(option)!!.performClick()
            settle()
        }
        // With two layers, bring front puts red at index 0 and bring back at index 1.
        more(R.id.tv_bring_front)
        assertEquals(red, activity.ids()[0])
        more(R.id.tv_bring_back)
        assertEquals(red, activity.ids()[1])
        more(R.id.tv_lock)
        assertTrue(activity.findLayer(red)!!.isLocked)
        more(R.id.tv_duplicate)
        assertEquals(3, activity.ids().size)
        // Selects whichever layer is topmost at red's spot; the canvas delete button removes it,
        // leaving two, and undo restores the third.
        activity.tapCanvas(0.3f, 0.3f)
        preview.deleteButton.performClick()
        assertEquals(2, activity.ids().size)
        activity.undo()
        assertEquals(3, activity.ids().size)
    }

    @Test
    fun returnedEditDataIsImportedAsALayer() {
        val activity = start().get()
        val data = ParcelableEditData(Uri.fromFile(picture(Color.CYAN, 30, 30)), 30, 30)
        // Launching with an empty intent only creates a pending request; the faked result carries
        // ParcelableEditData under data, which must become a new top image layer with the same
        // URI.
        activity.documentResultLauncher.launch(Intent())
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", data))
        settle()
        val imported = activity.menuController.items[0] as EditorMenuImageItem
        assertEquals(data.uri, imported.uri)
        activity.undo()
        assertEquals(2, activity.ids().size)
    }
}
