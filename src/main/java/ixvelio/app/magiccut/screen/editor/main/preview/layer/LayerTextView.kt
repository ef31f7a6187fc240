package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import kotlin.math.ceil
import layerbase.BaseLayerView

/** A text layer: the text drawn into a bitmap in its font, style, colour, size and alignment. */
class LayerTextView(context: Context) : BaseLayerView(context, null, 0) {

    /**
     * A text without a width of its own (imageWidth 0) is shown at its text size in pixels of a
     * canvas aspectWidth pixels wide.
     */
    fun setData(item: EditorMenuTextItem, aspectWidth: Int) {
        val textItem = item.textItem
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(textItem.font, textItem.textStyle)
            color = textItem.textColor
            textSize = textItem.textSize
        }
        val lines = textItem.text.split("\n")
        val width = ceil(lines.maxOf { paint.measureText(it) }).toInt().coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(textItem.text, 0, textItem.text.length, paint, width)
            .setAlignment(textItem.alignment)
            .build()
        val bitmap = Bitmap.createBitmap(width, layout.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        setWrapperBitmap(bitmap)
        val info = item.transformInfo
        setTransform(if (info.imageWidth > 0) info else info.copy(imageWidth = width, aspectWidth = aspectWidth))
        isEnabled = !item.isLocked
        visibility = if (item.isShow) View.VISIBLE else View.GONE
        shadow = item.shadow
        outline = item.outline
    }
}
