/*
 * Checks the layer item models: copyLayer on each item type, the none test for shadows and
 * outlines, parcelling of a background item, and the undo and redo stacks. The tests build items
 * directly and compare them with data class copies, so equality of every field decides each
 * result.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.net.Uri
import android.os.Parcel
import enums.ChangeTypeMapper
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import layerutils.copyLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import outlineutils.isNone
import shadowutils.isNone
import undoredo.UndoRedoStacks
import undoredo.createUndoRedoState

@RunWith(RobolectricTestRunner::class)
class LayerModelTest {

    private val image = EditorMenuImageItem(Uri.parse("file:///a.png"), "a", 1, LayerTransformInfo(rotation = 30f))

    @Test
    fun copyKeepsTheLayerTypeAndChangesOnlyWhatItIsGiven() {
        // copyLayer returns the same item type, so the result equals the image's own data class
        // copy with just those fields changed.
        val copy = image.copyLayer(isLocked = true, shadow = LayerShadow.Below)
        assertEquals(image.copy(isLocked = true, shadow = LayerShadow.Below), copy)
        val text = EditorMenuTextItem(2, TextItem("hi"), title = "title")
        assertEquals(text.copy(outline = LayerOutline.Default, isShow = false), text.copyLayer(isShow = false, outline = LayerOutline.Default))
        val background = EditorMenuBackgroundItem(color = "#FFFFFF", title = "bg", layerId = 3)
        val moved = LayerTransformInfo(centerX = 0.2f)
        assertEquals(background.copy(transformInfo = moved), background.copyLayer(transformInfo = moved))
    }

    @Test
    fun noneIsTheAbsenceOfAShadowOrAnOutline() {
        // A None shadow stays none with another colour, and a None outline stays none with another
        // blur.
        assertTrue(LayerShadow.None.copy(color = 5).isNone())
        assertTrue(!LayerShadow.Right.isNone())
        assertTrue(LayerOutline.None.copy(blur = 0.5f).isNone())
        assertTrue(!LayerOutline(3).isNone())
    }

    @Test
    fun aBackgroundItemSurvivesAParcelRoundTrip() {
        val item = EditorMenuBackgroundItem(
            uri = Uri.parse("file:///bg.png"), title = "bg", layerId = 7,
            transformInfo = LayerTransformInfo(10f, 2f, -1f, 0.3f, 0.6f, 500, 1000),
            isLocked = true, isShow = false, shadow = LayerShadow.BelowLeft, outline = LayerOutline(4, 0.2f, 9)
        )
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from the first written byte.
        parcel.setDataPosition(0)
        assertEquals(item, EditorMenuBackgroundItem.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun theUndoStacksKeepTheLastChangeOnTop() {
        val stacks = UndoRedoStacks()
        assertNull(stacks.currentState())
        val add = createUndoRedoState(image, 1)
        val lock = createUndoRedoState(image.copy(isLocked = true), 6, image, 2)
        stacks.undoStack.add(add)
        stacks.undoStack.add(lock)
        // The current state is the top of the undo stack, which is the last state added.
        assertSame(lock, stacks.currentState())
        val change = lock as UndoRedoLayerState.LayerChange
        // The number 6 passed to createUndoRedoState comes back as change type ordinal 5.
        assertEquals(5, ChangeTypeMapper.ordinal(change.changeType))
        assertSame(image, change.previousItem)
        assertEquals(2, change.position)
        // Moving the top state to the redo stack makes the earlier add state current again.
        stacks.redoStack.add(stacks.undoStack.pop())
        assertSame(add, stacks.currentState())
        assertTrue(stacks.clearRedoOnPush)
    }
}
