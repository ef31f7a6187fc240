/*
 * Resizable bottom panel that lets the user drag its top edge to change its height between a third
 * and two thirds of the screen. It watches touches through interception: a press records its start
 * point, moves resize the panel live once past a slop threshold, and release snaps the height to
 * the next of three fixed steps. Each height change is reported through callback before the new
 * layout params are applied.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs
import kotlin.math.min
import util.dpToPx

class EditorMenuLayout constructor(context: Context, set: AttributeSet?) :
    ConstraintLayout(context, set) {

    /**
     * Bounds come from the whole display, not the parent; on a 2400 px tall screen max is 1600,
     * min 800 and mid 1200.
     */
    private val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 2 / 3)
    private val minHeight = (Resources.getSystem().displayMetrics.heightPixels / 3)
    private val midHeight = (maxHeight + minHeight) / 2

    /** The panel's height when the editor opens: the lowest step, leaving the most room to the canvas. */
    val menuHeight: Int get() = minHeight

    /**
     * Receives the old and new height before each resize is applied.
     */
    var callback: ((Int, Int) -> Unit)? = null

    private var touchStartY = 0f
    private var isDragging = false
    private var startedInTopZone = false

    // Resizing only applies to drags that began near the top edge and still have room to move
    private fun canDrag(dragAmount: Float): Boolean {
        if (!startedInTopZone || !isDragging || dragAmount == 0f) return false
        if (dragAmount > 0f && height >= maxHeight) return false
        return !(dragAmount < 0f && height <= minHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
                startedInTopZone = ev.y <= 80f.dpToPx
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up, which grows the panel.
                val dragAmount = touchStartY - ev.y
                if (!isDragging) {
                    isDragging = abs(dragAmount) > 29f
                }
                if (canDrag(dragAmount)) {
                    val oldHeight = height
                    // Example: height 900 with a drag of 200 gives 1100; the result always stays
                    // within min and max.
                    val newHeight = (min(maxHeight, height + dragAmount.toInt()))
                        .coerceAtLeast(minHeight)
                    callback?.invoke(oldHeight, newHeight)

                    layoutParams.let {
                        it.height = newHeight
                        layoutParams = it
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val dragAmount = (touchStartY - ev.y)
                if (canDrag(dragAmount)) {
                    // snap to the next height step in the drag direction
                    val newHeight = when {
                        dragAmount > 0f && height >= midHeight -> maxHeight
                        dragAmount > 0f -> midHeight
                        dragAmount < 0f && height <= midHeight -> minHeight
                        dragAmount < 0f -> midHeight
                        else -> height
                    }
                    if (newHeight != height) {
                        callback?.invoke(height, newHeight)
                        layoutParams = layoutParams.also { it.height = newHeight }
                        return true
                    }
                }
                // Release returns here without calling super, while move events fall through to
                // super, so children still receive moves while the panel resizes.
                return false
            }

            else -> Unit
        }
        return super.onInterceptTouchEvent(ev)
    }

}
