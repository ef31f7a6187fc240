@file:JvmName("LayerDrawing")

package layerbase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/**
 * Maps the bitmap onto a canvas of any size: its width becomes imageWidth / aspectWidth of the
 * canvas width, times scaleX (the height keeps the bitmap's proportions, times scaleY), it turns
 * by rotation degrees and its centre lands at (centerX, centerY) of the canvas.
 */
fun LayerTransformInfo.layerMatrix(bitmap: Bitmap, canvasWidth: Int, canvasHeight: Int): Matrix {
    val width = imageWidth.toFloat() * canvasWidth / aspectWidth
    val base = width / bitmap.width
    return Matrix().apply {
        postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        postScale(base * scaleX, base * scaleY)
        postRotate(rotation)
        postTranslate(centerX * canvasWidth, centerY * canvasHeight)
    }
}

/**
 * Draws the bitmap where the transform puts it on a canvas of the given size, by default this
 * canvas's own (a view draws into its window's canvas, so it gives its own size).
 */
fun Canvas.drawLayerBitmap(
    bitmap: Bitmap,
    info: LayerTransformInfo,
    canvasWidth: Int = width,
    canvasHeight: Int = height,
    paint: Paint? = null
) {
    drawBitmap(bitmap, info.layerMatrix(bitmap, canvasWidth, canvasHeight), paint ?: Paint(Paint.FILTER_BITMAP_FLAG))
}
