/*
 * Shows an image layer loaded from a Uri. For display, Coil loads it scaled down to the screen
 * width. When the layer is captured onto a canvas wider than that cached bitmap, the source is
 * reloaded at canvas width and drawn with shadow and outline. Each load is bridged into a
 * coroutine through suspendCancellableCoroutine and BitmapScaleTarget. setData is the entry point:
 * it applies a layer item's uri, transform, lock state and visibility, then sets shadow and
 * outline from a later coroutine.
 */
package app.editor.layerpreview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View

import layerbase.BaseLayerView
import layerbase.drawLayerBitmap

import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem

import util.ViewCoroutineScope

internal class LayerImageWrapperView(context: Context) : BaseLayerView(context, null, 0) {

    private var imageUri: Uri? = null

    private fun setImageUri(uri: Uri?) {
        // An unchanged uri skips the reload, so repeated setData calls for the same item start no
        // new loads.
        if (imageUri == uri) return

        imageUri = uri

        ViewCoroutineScope.of(this).launch {
            val context = context
            // A null result means the load failed; the launch then ends without calling
            // setWrapperBitmap, so whatever bitmap was set before stays.
            val bitmap = suspendCancellableCoroutine<Bitmap?> {
                val request = ImageRequest.Builder(context)
                    .apply {
                        data(imageUri)
                        precision(Precision.EXACT)
                        scale(Scale.FILL)
                        target(
                            BitmapScaleTarget(
                                failureContinuation = it,
                                scaledWidth = screenWidth,
                                successContinuation = it
                            )
                        )
                    }
                    .build()
                context.imageLoader.enqueue(request)
            } ?: return@launch

            setWrapperBitmap(bitmap)
        }
    }

    override suspend fun capture(canvas: Canvas) {
        // The cached bitmap is too small for this canvas, so reload the source at canvas width
        if (bitmap == null || canvas.width > bitmap!!.width) {
            captureWithOriginBitmap(canvas)
        } else {
            super.capture(canvas)
        }
    }

    private suspend fun captureWithOriginBitmap(canvas: Canvas) {
        // With no uri set, nothing is drawn and the canvas is left untouched.
        val uri = imageUri ?: return

        val context = context
        val newBitmap = suspendCancellableCoroutine<Bitmap?> {
            val request = ImageRequest.Builder(context)
                .apply {
                    data(uri)
                    precision(Precision.EXACT)
                    scale(Scale.FILL)
                    target(
                        BitmapScaleTarget(
                            failureContinuation = it,
                            scaledWidth = canvas.width,
                            successContinuation = it
                        )
                    )
                }
                .build()
            context.imageLoader.enqueue(request)
        } ?: return

        // Shadow and outline are drawn first, so the image lands on top of them, placed by
        // mainView's transform.
        shadowView.captureInto(canvas)
        outlineView.captureInto(canvas)

        canvas.drawLayerBitmap(newBitmap, mainView.transformInfo)
        // This bitmap is loaded only for this one capture and is not kept, so it is recycled right
        // after drawing.
        newBitmap.recycle()
    }

    fun setData(layerItem: EditorMenuImageItem) {
        setImageUri(layerItem.uri)
        setTransform(layerItem.transformInfo)
        isEnabled = !layerItem.isLocked
        visibility = if (layerItem.isShow) View.VISIBLE else View.GONE

        ViewCoroutineScope.of(this).launch(Dispatchers.Main) {
            delay(100)
            shadow = layerItem.shadow
            outline = layerItem.outline
        }
    }

    companion object {
        /**
         * Read once, when the class is first used; later changes to the display width do not
         * update it.
         */
        private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    }
}
