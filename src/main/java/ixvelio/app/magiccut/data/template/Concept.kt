package ixvelio.app.magiccut.data.template

import android.graphics.PointF

/**
 * One picture of a template, placed on the canvas: position.center is a fraction of the canvas,
 * rotation is in degrees and sclX / sclY scale the picture.
 */
data class Concept(
    val image: Image?,
    val label: String?,
    val position: Position
) {
    /** The picture's file, its width in canvas pixels and, when it has one, its outline size. */
    data class Image(private val path: String?, val width: Int, val outline: Int? = null) {
        fun getOptimizePath(): String? = path
    }

    data class Position(val rotation: Float, val sclX: Float, val sclY: Float, val center: PointF)
}
