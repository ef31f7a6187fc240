package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.widget.AppCompatImageView
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import kotlin.math.max

/**
 * The canvas background: a colour, and over it the picture, if any, covering the canvas
 * (imageRatio is its width / height) and then moved, scaled and turned by the transform.
 */
class LayerBackgroundView(context: Context) : AppCompatImageView(context) {
    var imageRatio = 1f
    var color = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
    var transformInfo = LayerTransformInfo()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) = drawInto(canvas, width, height)

    /** Draws the background over a canvas of the given size. */
    fun drawInto(canvas: Canvas, canvasWidth: Int, canvasHeight: Int) {
        canvas.drawColor(color)
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return
        val width = max(canvasWidth.toFloat(), canvasHeight * imageRatio)
        val scale = width / bitmap.width
        val matrix = Matrix().apply {
            postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            postScale(scale * transformInfo.scaleX, scale * transformInfo.scaleY)
            postRotate(transformInfo.rotation)
            postTranslate(transformInfo.centerX * canvasWidth, transformInfo.centerY * canvasHeight)
        }
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
