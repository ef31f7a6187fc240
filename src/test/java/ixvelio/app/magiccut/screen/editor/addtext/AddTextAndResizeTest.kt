/*
 * Robolectric tests of the add-text dialog and the resize screen. The dialog is shown in a plain
 * AppCompatActivity whose fragment result listener collects every Bundle it sends. The resize
 * screen is driven by clicking views found by their text, and its result intent is then read.
 */
package ixvelio.app.magiccut.screen.editor.addtext

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddTextAndResizeTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers the listener before show and then idles the looper. This way the dialog's view
     * exists when the caller reads it, and no result is missed. A null textItem leaves the
     * dialog's own starting text.
     */
    private fun showDialog(textItem: TextItem?): Pair<AddTextDialogFragment, MutableList<Bundle>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener(AddTextDialogFragment.REQUEST_KEY, activity) { _, bundle -> results.add(bundle) }
        val dialog = AddTextDialogFragment()
        textItem?.let { dialog.textItem = it }
        dialog.show(activity.supportFragmentManager, null)
        idle()
        return dialog to results
    }

    @Test
    fun doneHandsBackTheTypedTextInThePickedStyle() {
        val (dialog, results) = showDialog(null)
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.et_text)!!.setText("Hi")
        // Clicks the style row at adapter position 1. The expected result carries Typeface.BOLD
        // for it.
        view.findViewById<RecyclerView>(R.id.rv_style)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        view.findViewById<View>(R.id.btn_done)!!.performClick()
        idle()
        @Suppress("DEPRECATION")
        assertEquals(TextItem("Hi", textStyle = Typeface.BOLD), results.single().getSerializable("textItem"))
        assertEquals(true, results.single().getBoolean("addHistory"))
    }

    @Test
    fun anEditStartsFromTheGivenText() {
        // The TextItem set before show must prefill the text field.
        val (dialog, _) = showDialog(TextItem("Old", "serif"))
        assertEquals("Old", dialog.requireView().findViewById<EditText>(R.id.et_text)!!.text.toString())
    }

    /**
     * A depth-first search for a TextView showing exactly the given text. A nested group with no
     * match throws inside runCatching and yields null, so the search moves on to the next child.
     * At the top level, firstNotNullOf throws NoSuchElementException when nothing matches.
     */
    private fun ViewGroup.withText(text: String): View = (0 until childCount).map { getChildAt(it) }.firstNotNullOf {
        if (it is TextView && it.text.toString() == text) it else (it as? ViewGroup)?.let { group -> runCatching { group.withText(text) }.getOrNull() }
    }

    @Test
    fun theResizeScreenReturnsTheOldRatioTheNewOneAndTheType() {
        val square = AspectRatio(1080, 1080)
        val intent = ResizeActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), square)
        val activity: Activity = Robolectric.buildActivity(ResizeActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Picks the 1080:1920 ratio and FIT, then Done. The screen must finish with RESULT_OK and
        // a ResizeResult under "data" that holds the old square ratio, the new ratio and the type.
        content.withText("1080:1920").performClick()
        content.withText("FIT").performClick()
        content.withText("Done").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val result = shadowOf(activity).resultIntent.getParcelableExtra<ResizeActivity.ResizeResult>("data")
        assertEquals(ResizeActivity.ResizeResult(square, AspectRatio(1080, 1920), "FIT"), result)
    }
}
