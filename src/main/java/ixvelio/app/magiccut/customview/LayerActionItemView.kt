/*
 * Builds a vertical, centred, clickable button from an icon and a label read from the layout's src
 * and text attributes. The children copy the parent's state, so selecting the view also turns the
 * label blue.
 */
package ixvelio.app.magiccut.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A menu button: an icon over a label, taken from android:src and android:text. Its selected
 * state (a locked layer's lock option) passes to both.
 */
class LayerActionItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val icon = ImageView(context)
    val label = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        icon.setImageDrawable(values.getDrawable(0))
        label.text = values.getText(1)
        // The TypedArray goes back to the pool here and must not be read afterwards.
        values.recycle()
        icon.isDuplicateParentStateEnabled = true
        label.isDuplicateParentStateEnabled = true
        label.gravity = Gravity.CENTER
        // The first matching state set wins, so the empty catch-all set must come last.
        label.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#1565C0"), Color.parseColor("#424242"))
            )
        )
        addView(icon)
        addView(label)
    }
}
