/*
 * Receives a drawable from the Coil image loader, copies its bitmap as an immutable ARGB_8888
 * bitmap and hands it, with its width-to-height ratio, to a LayerBackgroundView; load errors and
 * start are ignored.
 */
package app.editor.layerpreview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.target.Target

import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerBackgroundView

internal class BackgroundBitmapTarget(
    val view: LayerBackgroundView
) : Target {
    override fun onSuccess(result: Drawable) {
        // The cast throws ClassCastException if the loader delivers any drawable that is not a
        // BitmapDrawable.
        val bitmap = (result as BitmapDrawable).bitmap
        val originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        // A 1200x800 image gives a ratio of 1.5.
        val layerImageRatio = originalBitmap.width.toFloat() / originalBitmap.height.toFloat()
        view.imageRatio = layerImageRatio
        view.setImageBitmap(originalBitmap)
        view.invalidate()
    }

    override fun onError(error: Drawable?) = Unit

    override fun onStart(placeholder: Drawable?) = Unit
}
