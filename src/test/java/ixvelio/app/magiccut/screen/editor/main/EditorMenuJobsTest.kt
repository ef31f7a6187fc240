/*
 * Tests the editing menus of LayerEditorActivity: adding and editing a text layer through its
 * dialog, the shadow, outline and transform sub-menus of an image layer, and replacing an image's
 * picture. Helpers fill in the text dialog and tap palette or style rows by adapter position,
 * settling the main looper first so those rows exist. Each edit is checked on the layer the
 * controller holds and again after undo. The sub-menu tests end by pressing Done and expecting the
 * image menu back.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.picture
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.redo
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.settle
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.start
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.tapCanvas
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport.undo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorMenuJobsTest {

    private fun View.tapRow(list: Int, position: Int) {
        // Settles first: findViewHolderForAdapterPosition returns null for a row the RecyclerView
        // has not laid out yet.
        settle()
        findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Fills in the open text dialog: an optional text, style row and alignment tap, then Done. */
    private fun LayerEditorActivity.answerTextDialog(text: String? = null, style: Int? = null, align: Boolean = false) {
        settle()
        // Takes the newest text dialog fragment, the one just opened, and answers it in the order
        // text, style, alignment, Done.
        val view = supportFragmentManager.fragments.filterIsInstance<AddTextDialogFragment>().last().requireView()
        text?.let { view.findViewById<EditText>(R.id.et_text)!!.setText(it) }
        style?.let { view.tapRow(R.id.rv_style, it) }
        if (align) view.findViewById<View>(R.id.btn_alignment)!!.performClick()
        view.findViewById<View>(R.id.btn_done)!!.performClick()
        settle()
    }

    /**
     * A new text layer is added on top, so it is item 0.
     */
    private fun LayerEditorActivity.text(): EditorMenuTextItem = menuController.items[0] as EditorMenuTextItem

    @Test
    fun aTextIsAddedThenEditedInTextStyleAlignmentAndColour() {
        val activity = start().get()
        activity.findViewById<View>(R.id.btn_add_text)!!.performClick()
        // The added text becomes the top layer and is selected in the text menu.
        activity.answerTextDialog("Hello")
        assertEquals("Hello", activity.text().textItem.text)
        assertEquals(activity.text().layerId, activity.binding.menuText.item.layerId)
        // Undo removes the text, leaving the template's two layers; redo brings it back.
        activity.undo()
        assertEquals(2, activity.menuController.items.size)
        activity.redo()
        val menu = activity.binding.menuText
        menu.binding.optionEditText.performClick()
        settle()
        // Edit text reopens the dialog filled with the current text, and the row title then
        // follows the edited text.
        assertEquals("Hello", (activity.supportFragmentManager.fragments.last() as AddTextDialogFragment).textItem.text)
        activity.answerTextDialog("Bye")
        assertEquals("Bye", activity.text().title)
        menu.binding.optionStyle.performClick()
        // Style row 1 is expected to give bold, and undo returns it to normal.
        activity.answerTextDialog(style = 1)
        assertEquals(Typeface.BOLD, activity.text().textItem.textStyle)
        activity.undo()
        assertEquals(Typeface.NORMAL, activity.text().textItem.textStyle)
        menu.binding.optionAlignment.performClick()
        activity.answerTextDialog(align = true)
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, activity.text().textItem.alignment)
        // Tapping the canvas centre reselects the text layer; its palette row 2 sets #FFE601, and
        // undo restores -1, the int value of opaque white.
        activity.tapCanvas(0.5f, 0.5f)
        menu.tapRow(R.id.rv_color, 2)
        settle()
        assertEquals(Color.parseColor("#FFE601"), activity.text().textItem.textColor)
        activity.undo()
        assertEquals(-1, activity.text().textItem.textColor)
    }

    @Test
    fun theShadowMenuSetsPresetsValuesColourAndOnOffUndoably() {
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        val red = activity.binding.menuImage.item.layerId
        // Opening the shadow sub-menu already gives the layer the BelowRight shadow.
        activity.binding.menuImage.binding.btnShadow.performClick()
        val shadow = activity.binding.subMenuShadow
        assertTrue(shadow.visibility == View.VISIBLE)
        assertEquals(LayerShadow.BelowRight, activity.findLayer(red)!!.shadow)
        // Preset Below, intensity 0.8 and palette row 3 combine into one shadow value; the rest of
        // the Below preset is expected to stay.
        shadow.binding.icShadowBelow.performClick()
        shadow.binding.sliderIntensity.value = 0.8f
        shadow.tapRow(R.id.rv_color, 3)
        settle()
        assertEquals(LayerShadow.Below.copy(intensity = 0.8f, color = Color.parseColor("#FA3232")), activity.findLayer(red)!!.shadow)
        // Switching off sets None; undo returns the full last setting, not the bare preset.
        shadow.binding.viewTop.switchOnOff.performClick()
        assertEquals(LayerShadow.None, activity.findLayer(red)!!.shadow)
        activity.undo()
        assertEquals(LayerShadow.Below.copy(intensity = 0.8f, color = Color.parseColor("#FA3232")), activity.findLayer(red)!!.shadow)
        // After reselecting the layer and reopening the menu, reset goes back to BelowRight, and
        // Done returns to the image menu.
        activity.tapCanvas(0.3f, 0.3f)
        activity.binding.menuImage.binding.btnShadow.performClick()
        shadow.binding.viewTop.btnReset.performClick()
        assertEquals(LayerShadow.BelowRight, activity.findLayer(red)!!.shadow)
        shadow.binding.viewTop.btnDone.performClick()
        settle()
        assertTrue(activity.binding.menuImage.visibility == View.VISIBLE)
    }

    @Test
    fun theShadowMenuOpensOnWithTheDefaultShadowRecordedOnce() {
        // Opening the shadow menu turns it on with all four sliders enabled and the BelowRight
        // preset selected, and records that default as a single undo step.
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        activity.binding.menuImage.binding.btnShadow.performClick()
        val shadow = activity.binding.subMenuShadow.binding
        assertTrue(shadow.viewTop.switchOnOff.isChecked)
        assertTrue(shadow.sliderIntensity.isEnabled && shadow.sliderBlur.isEnabled && shadow.sliderDistance.isEnabled && shadow.sliderDirection.isEnabled)
        assertTrue(shadow.icShadowBelowRight.isSelected)
        assertEquals(1, activity.viewModel.undoRedoStacks.undoStack.size)
    }

    @Test
    fun theOutlineMenuSetsSizeBlurColourAndOnOffUndoably() {
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        val red = activity.binding.menuImage.item.layerId
        activity.binding.menuImage.binding.btnOutline.performClick()
        val outline = activity.binding.subMenuOutline
        // Outline starts at Default; the size slider's 40f becomes the Int 40 of LayerOutline, and
        // palette row 1 is black.
        assertEquals(LayerOutline.Default, activity.findLayer(red)!!.outline)
        outline.binding.sliderSize.value = 40f
        outline.binding.sliderBlur.value = 0.5f
        outline.tapRow(R.id.rv_color, 1)
        settle()
        assertEquals(LayerOutline(40, 0.5f, Color.BLACK), activity.findLayer(red)!!.outline)
        // Off gives None; undo and redo must move between that and the outline set before.
        outline.binding.viewTop.switchOnOff.performClick()
        assertEquals(LayerOutline.None, activity.findLayer(red)!!.outline)
        activity.undo()
        assertEquals(LayerOutline(40, 0.5f, Color.BLACK), activity.findLayer(red)!!.outline)
        activity.redo()
        assertEquals(LayerOutline.None, activity.findLayer(red)!!.outline)
        activity.tapCanvas(0.3f, 0.3f)
        activity.binding.menuImage.binding.btnOutline.performClick()
        // Reset goes back to Default, and Done returns to the image menu.
        outline.binding.viewTop.btnReset.performClick()
        assertEquals(LayerOutline.Default, activity.findLayer(red)!!.outline)
        outline.binding.viewTop.btnDone.performClick()
        settle()
        assertTrue(activity.binding.menuImage.visibility == View.VISIBLE)
    }

    @Test
    fun theTransformMenuRotatesFlipsAndResetsUndoably() {
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        val red = activity.binding.menuImage.item.layerId
        val start = activity.previewView.getLayerTransformInfo(red)!!
        activity.binding.menuImage.binding.optionTransform.performClick()
        val transform = activity.binding.subMenuTransform
        // Rotate 90, then flip horizontally and vertically, shown as scaleX and scaleY of -1; undo
        // takes back only the last flip.
        transform.binding.transform90.performClick()
        transform.binding.transformFlipHorizontal.performClick()
        transform.binding.transformFlipVertical.performClick()
        assertEquals(start.copy(rotation = 90f, scaleX = -1f, scaleY = -1f), activity.previewView.getLayerTransformInfo(red))
        activity.undo()
        assertEquals(start.copy(rotation = 90f, scaleX = -1f), activity.previewView.getLayerTransformInfo(red))
        activity.redo()
        activity.tapCanvas(0.3f, 0.3f)
        activity.binding.menuImage.binding.optionTransform.performClick()
        // After redo, reset in a reopened transform menu is expected to leave the redone rotation
        // and flips as they are.
        transform.binding.viewTop.btnReset.performClick()
        assertEquals(start.copy(rotation = 90f, scaleX = -1f, scaleY = -1f), activity.previewView.getLayerTransformInfo(red))
        transform.binding.viewTop.btnDone.performClick()
        settle()
        assertTrue(activity.binding.menuImage.visibility == View.VISIBLE)
    }

    @Test
    fun anImageLayersPictureIsReplacedUndoably() {
        val activity = start().get()
        activity.tapCanvas(0.3f, 0.3f)
        val old = activity.binding.menuImage.item
        activity.binding.menuImage.binding.btnReplace.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the replace picker with a 10x10 yellow picture; the same layer id must then
        // carry the new URI, and after undo the old one.
        val picked = Uri.fromFile(picture(Color.YELLOW, 10, 10))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        settle()
        assertEquals(picked, (activity.findLayer(old.layerId) as EditorMenuImageItem).uri)
        activity.undo()
        assertEquals(old.uri, (activity.findLayer(old.layerId) as EditorMenuImageItem).uri)
    }
}
