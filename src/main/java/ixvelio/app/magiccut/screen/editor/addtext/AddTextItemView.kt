package ixvelio.app.magiccut.screen.editor.addtext

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import extensions.applyFont
import ixvelio.app.magiccut.screen.editor.common.TextItem

/**
 * One text style of the add-text dialog: its text in the style's font and colour, on a dark
 * tile that turns blue while the style is the chosen one. The model sets the properties and
 * then calls applyProps.
 */
class AddTextItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var item: TextItem? = null
    var itemSelected = false
    var clickListener: OnClickListener? = null

    init {
        gravity = Gravity.CENTER
        minWidth = (72 * resources.displayMetrics.density).toInt()
        setPadding(24, 24, 24, 24)
    }

    fun applyProps() {
        item?.let {
            text = it.text
            applyFont(it.font, it.textStyle)
            setTextColor(it.textColor)
        }
        setBackgroundColor(if (itemSelected) Color.parseColor("#1565C0") else Color.parseColor("#424242"))
        setOnClickListener(clickListener)
    }
}
