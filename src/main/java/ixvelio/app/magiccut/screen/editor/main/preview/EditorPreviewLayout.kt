/*
 * Sizes the frame to the largest box of the set ratio that fits the space it is offered, and
 * re-measures whenever a new ratio is set; with no ratio, or a zero width or height, it measures
 * as a plain FrameLayout.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ixvelio.app.magiccut.data.template.AspectRatio
import kotlin.math.min

/** Holds the canvas and keeps it in the template's aspect ratio within the room it is given. */
class EditorPreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var aspectRatio: AspectRatio? = null
        private set

    fun setAspectRatio(ratio: AspectRatio) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = aspectRatio?.ratio
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (ratio == null || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The ratio is taken as width over height, e.g. 1000 by 1000 of space with ratio 0.8 gives
        // min(1000, 800) = 800 wide and 800 / 0.8 = 1000 high.
        val fitWidth = min(width.toFloat(), height * ratio).toInt()
        val fitHeight = (fitWidth / ratio).toInt()
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(fitWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(fitHeight, View.MeasureSpec.EXACTLY)
        )
    }
}
