@file:JvmName("EditDataConverter")

package editdata

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept

/** The picture at uri with its size, or null when it can't be read as a picture. */
fun Context.readEditData(uri: Uri): ParcelableEditData? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    return ParcelableEditData(uri, bounds.outWidth, bounds.outHeight)
}

/**
 * The picture as a concept of a canvas of the given ratio: as wide as it can be while the whole
 * picture fits the canvas, in the middle, unturned.
 */
fun ParcelableEditData.toConcept(aspectRatio: AspectRatio): Concept {
    val width = minOf(aspectRatio.width.toFloat(), aspectRatio.height * width.toFloat() / height).toInt()
    return Concept(
        Concept.Image(uri.toString(), width),
        uri.lastPathSegment,
        Concept.Position(0f, 1f, 1f, PointF(0.5f, 0.5f))
    )
}
