package layerbase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/**
 * One layer on the canvas: its shadow, its outline and its picture, each a full-size view that
 * draws the layer's bitmap where the transform puts it. isEnabled false means locked.
 */
open class BaseLayerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    val shadowView = LayerShadowView(context)
    val outlineView = LayerOutlineView(context)
    val mainView = LayerPartView(context)

    val bitmap: Bitmap? get() = mainView.bitmap

    var shadow: LayerShadow
        get() = shadowView.shadow
        set(value) {
            shadowView.shadow = value
        }

    var outline: LayerOutline
        get() = outlineView.outline
        set(value) {
            outlineView.outline = value
        }

    init {
        addView(shadowView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(outlineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mainView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setWrapperBitmap(bitmap: Bitmap) {
        shadowView.bitmap = bitmap
        outlineView.bitmap = bitmap
        mainView.bitmap = bitmap
    }

    open fun setTransform(info: LayerTransformInfo) {
        shadowView.transformInfo = info
        outlineView.transformInfo = info
        mainView.transformInfo = info
    }

    /** Whether the point falls on the layer's picture on a canvas of the given size. */
    fun hitTest(x: Float, y: Float, canvasWidth: Int, canvasHeight: Int): Boolean {
        val picture = bitmap ?: return false
        val inverse = android.graphics.Matrix()
        if (!mainView.transformInfo.layerMatrix(picture, canvasWidth, canvasHeight).invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..picture.width.toFloat() && point[1] in 0f..picture.height.toFloat()
    }

    /** Draws the layer, shadow and outline first, into a canvas of any size. */
    open suspend fun capture(canvas: Canvas) {
        shadowView.captureInto(canvas)
        outlineView.captureInto(canvas)
        mainView.captureInto(canvas)
    }
}
