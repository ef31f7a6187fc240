/*
 * Turns a Coil load result into a bitmap no wider than a given width and resumes a coroutine with
 * it. LayerImageWrapperView passes the same continuation for both the success and the failure
 * role.
 */
package app.editor.layerpreview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.target.Target

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

/**
 * Delivers the loaded bitmap through a continuation, or null on failure. It is resumed once,
 * either from onSuccess or from onError.
 */
internal class BitmapScaleTarget(
    private val failureContinuation: CancellableContinuation<Bitmap?>,
    private val scaledWidth: Int,
    private val successContinuation: CancellableContinuation<Bitmap?>
) : Target {
    override fun onSuccess(result: Drawable) {

        val originalBitmap = (result as BitmapDrawable).bitmap
        val scaledNewBitmap =
            originalBitmap.copy(Bitmap.Config.ARGB_8888, false).let { copyOriginalBitmap ->
                if (copyOriginalBitmap.width > scaledWidth) {
                    Bitmap.createScaledBitmap(
                        copyOriginalBitmap,
                        scaledWidth,
                        (scaledWidth * copyOriginalBitmap.height / copyOriginalBitmap.width).coerceAtLeast(1),
                        false
                    )
                } else {
                    // Images no wider than the limit are returned as the unscaled copy.
                    copyOriginalBitmap
                }
            }

        successContinuation.resume(scaledNewBitmap)
    }

    /**
     * Failure resumes with null, so the waiting caller ends quietly instead of getting an
     * exception.
     */
    override fun onError(error: Drawable?) = run { failureContinuation.resume(null) }

    override fun onStart(placeholder: Drawable?) = Unit
}
