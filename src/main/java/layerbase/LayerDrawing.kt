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

/** Draws the bitmap where the transform puts it on this canvas. */
fun Canvas.drawLayerBitmap(bitmap: Bitmap, info: LayerTransformInfo, paint: Paint? = null) {
    drawBitmap(bitmap, info.layerMatrix(bitmap, width, height), paint ?: Paint(Paint.FILTER_BITMAP_FLAG))
}
