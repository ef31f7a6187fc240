/*
 * Draws one colour swatch without a layout file. buildView makes a plain square View, bind paints
 * it as a ringed circle and wires the tap, and unbind clears the tap. equals and hashCode include
 * the colour and the selection, so Epoxy sees either change and rebinds.
 */
package ixvelio.app.magiccut.customview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** One swatch of a colour row: a round swatch, ringed in blue while selected. */
class ColorSwatchModel(
    private val hex: String,
    private val selected: Boolean,
    private val onClick: Runnable
) : EpoxyModel<View>() {

    init {
        id(hex)
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View {
        // The swatch is 32 dp in pixels, e.g. 88 at density 2.75.
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        return View(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(size, size) }
    }

    override fun bind(view: View) {
        // The ring is 3 dp when selected and 1 dp otherwise; at density 2 that is 6 or 2 px after
        // toInt truncates.
        val ring = (if (selected) 3 else 1) * view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(hex))
            setStroke(ring.toInt(), if (selected) Color.parseColor("#1565C0") else Color.GRAY)
        }
        view.isSelected = selected
        view.setOnClickListener { onClick.run() }
    }

    override fun unbind(view: View) {
        // Clearing the listener means a recycled view keeps no tap from an earlier model.
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is ColorSwatchModel && super.equals(other) && hex == other.hex && selected == other.selected

    override fun hashCode(): Int = (super.hashCode() * 31 + hex.hashCode()) * 31 + if (selected) 1 else 0
}
