/*
 * Shows a text field, a list of style tiles and an alignment button over a working copy of
 * textItem. Tapping a style or the alignment button replaces that copy, and Done writes the typed
 * text into it, posts it with addHistory and closes the dialog. buildStyles runs again after each
 * style change so the marked tile follows the copy.
 */
package ixvelio.app.magiccut.screen.editor.addtext

import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.TextItem

/**
 * Adds or edits a text: a text field, the text styles (the first few, then all after "See all"),
 * the alignment and Done, which hands the resulting TextItem back as the fragment result
 * "AddTextDialogFragment" (keys "textItem" and "addHistory"). It starts from textItem when set.
 */
class AddTextDialogFragment : DialogFragment() {

    /**
     * These are read in onViewCreated, so they take effect only when set before the view is made.
     */
    var addHistory = true
    var textItem = TextItem("")

    private var showAll = false
    private lateinit var styles: EpoxyRecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_add_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.et_text)!!
        val alignment = view.findViewById<TextView>(R.id.btn_alignment)!!
        styles = view.findViewById(R.id.rv_style)!!
        input.setText(textItem.text)
        alignment.text = textItem.alignment.name
        alignment.setOnClickListener {
            // Cycles through ALIGNMENTS: ALIGN_OPPOSITE at index 2 gives (2 + 1) % 3 = 0,
            // ALIGN_NORMAL, and a value not in the list gives index -1, so it also becomes
            // ALIGN_NORMAL.
            val next = ALIGNMENTS[(ALIGNMENTS.indexOf(textItem.alignment) + 1) % ALIGNMENTS.size]
            textItem = textItem.copy(alignment = next)
            alignment.text = next.name
        }
        buildStyles()
        view.findViewById<View>(R.id.btn_done)!!.setOnClickListener {
            // The typed text reaches textItem only here, so style taps before Done keep the
            // earlier text.
            textItem = textItem.copy(text = input.text.toString())
            setFragmentResult(REQUEST_KEY, bundleOf("textItem" to textItem, "addHistory" to addHistory))
            dismiss()
        }
    }

    private fun buildStyles() {
        styles.withModels {
            // Shows only the first FIRST_STYLES (4) styles until See all is tapped, then all 8.
            val shown = if (showAll) STYLES else STYLES.take(FIRST_STYLES)
            shown.forEachIndexed { index, style ->
                val item = textItem.copy(font = style.font, textStyle = style.textStyle, textColor = style.textColor)
                // Each tile is textItem with the style's font, style and colour, shown with the
                // sample text. Size and alignment carry over, and a tile is marked when all of its
                // fields equal textItem.
                AddTextItemModel()
                    .item(item.copy(text = SAMPLE))
                    .itemSelected(item == textItem)
                    .clickListener {
                        textItem = item
                        buildStyles()
                    }
                    .id(index.toLong())
                    .addTo(this)
            }
            if (!showAll) {
                // Its id of -1 keeps this row apart from the style tiles, whose ids are indices
                // from 0.
                AddTextShowAllItemModel()
                    .clickListener {
                        showAll = true
                        buildStyles()
                    }
                    .id(-1L)
                    .addTo(this)
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "AddTextDialogFragment"
        private const val SAMPLE = "Aa"
        private const val FIRST_STYLES = 4
        private val ALIGNMENTS = listOf(Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE)

        /** Font family, style and colour of each text style. */
        val STYLES = listOf(
            TextItem("", null, Typeface.NORMAL, -1),
            TextItem("", null, Typeface.BOLD, -1),
            TextItem("", "serif", Typeface.NORMAL, -1),
            TextItem("", "monospace", Typeface.NORMAL, -1),
            TextItem("", "serif", Typeface.BOLD_ITALIC, 0xFFFFE601.toInt()),
            TextItem("", "sans-serif-condensed", Typeface.BOLD, 0xFFFA3232.toInt()),
            TextItem("", "cursive", Typeface.NORMAL, 0xFF4481F8.toInt()),
            TextItem("", "casual", Typeface.ITALIC, 0xFF00B05C.toInt())
        )
    }
}
