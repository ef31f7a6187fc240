package layerbase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import kotlin.math.cos
import kotlin.math.sin
import outlineutils.isNone
import shadowutils.isNone

/** One drawing of a layer's bitmap, full-size over the canvas: the picture, its shadow or its outline. */
open class LayerPartView(context: Context) : View(context) {
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            silhouette = null
            invalidate()
        }
    var transformInfo = LayerTransformInfo()
        set(value) {
            field = value
            invalidate()
        }
    private var silhouette: Bitmap? = null

    /** The bitmap's alpha channel, which the shadow and the outline are drawn from. */
    protected fun silhouette(): Bitmap? = silhouette ?: bitmap?.extractAlpha()?.also { silhouette = it }

    /** Draws into a canvas of any size, as large as the whole canvas. */
    fun captureInto(canvas: Canvas) = drawInto(canvas, canvas.width, canvas.height)

    protected open fun drawInto(canvas: Canvas, canvasWidth: Int, canvasHeight: Int) {
        bitmap?.let { canvas.drawLayerBitmap(it, transformInfo, canvasWidth, canvasHeight) }
    }

    override fun onDraw(canvas: Canvas) = drawInto(canvas, width, height)
}

/** The layer's shadow: its silhouette in the shadow colour, blurred, moved towards direction. */
class LayerShadowView(context: Context) : LayerPartView(context) {
    var shadow: LayerShadow = LayerShadow.None
        set(value) {
            field = value
            invalidate()
        }

    override fun drawInto(canvas: Canvas, canvasWidth: Int, canvasHeight: Int) {
        val shape = silhouette() ?: return
        if (shadow.isNone()) return
        val layerWidth = transformInfo.imageWidth.toFloat() * canvasWidth / transformInfo.aspectWidth
        val distance = shadow.distance * layerWidth
        val angle = Math.toRadians(shadow.direction.toDouble())
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
            color = shadow.color
            alpha = (shadow.intensity * 255).toInt().coerceIn(0, 255)
            if (shadow.blur > 0f) maskFilter = BlurMaskFilter(shadow.blur * layerWidth / 4 + 1, BlurMaskFilter.Blur.NORMAL)
        }
        canvas.save()
        canvas.translate((distance * cos(angle)).toFloat(), (distance * sin(angle)).toFloat())
        canvas.drawLayerBitmap(shape, transformInfo, canvasWidth, canvasHeight, paint)
        canvas.restore()
    }
}

/** The layer's outline: its silhouette in the outline colour, spread size canvas pixels around it. */
class LayerOutlineView(context: Context) : LayerPartView(context) {
    var outline: LayerOutline = LayerOutline.None
        set(value) {
            field = value
            invalidate()
        }

    override fun drawInto(canvas: Canvas, canvasWidth: Int, canvasHeight: Int) {
        val shape = silhouette() ?: return
        if (outline.isNone()) return
        val size = outline.size.toFloat() * canvasWidth / transformInfo.aspectWidth.coerceAtLeast(1)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
            color = outline.color
            if (outline.blur > 0f) maskFilter = BlurMaskFilter(outline.blur * size + 1, BlurMaskFilter.Blur.NORMAL)
        }
        for (step in 0 until 16) {
            val angle = Math.PI * step / 8
            canvas.save()
            canvas.translate((size * cos(angle)).toFloat(), (size * sin(angle)).toFloat())
            canvas.drawLayerBitmap(shape, transformInfo, canvasWidth, canvasHeight, paint)
            canvas.restore()
        }
    }
}
