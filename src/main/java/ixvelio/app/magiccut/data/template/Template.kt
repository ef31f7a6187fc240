/*
 * Sends a template through a Parcel field by field: the aspect ratio through its own parcel code,
 * the two background strings, then a count and each concept in turn. writeToParcel and
 * createFromParcel must keep exactly the same order, since the parcel holds no field names.
 */
package ixvelio.app.magiccut.data.template

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/**
 * What the template screen hands to the editor in the intent extra "data": the canvas shape,
 * the background and the pictures placed on it.
 */
data class Template(
    val aspectRatio: AspectRatio,
    val background: Background,
    val concepts: List<Concept>
) : Parcelable {
    /** The canvas background: a "#RRGGBB" colour, or a picture file when image is set. */
    data class Background(val color: String?, val image: String?)

    override fun writeToParcel(out: Parcel, flags: Int) {
        aspectRatio.writeToParcel(out, flags)
        out.writeString(background.color)
        out.writeString(background.image)
        out.writeInt(concepts.size)
        for (concept in concepts) {
            out.writeString(concept.label)
            // A 0 or 1 flag says whether image fields follow, since a missing image leaves nothing
            // to read.
            out.writeInt(if (concept.image == null) 0 else 1)
            concept.image?.let {
                out.writeString(it.getOptimizePath())
                out.writeInt(it.width)
                // writeValue tags the value with its type, so a null outline is read back as null.
                out.writeValue(it.outline)
            }
            out.writeFloat(concept.position.rotation)
            out.writeFloat(concept.position.sclX)
            out.writeFloat(concept.position.sclY)
            out.writeFloat(concept.position.center.x)
            out.writeFloat(concept.position.center.y)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Template> = object : Parcelable.Creator<Template> {
            override fun createFromParcel(parcel: Parcel): Template {
                // Reads exactly the two ints that AspectRatio wrote.
                val aspectRatio = AspectRatio.CREATOR.createFromParcel(parcel)
                val background = Background(parcel.readString(), parcel.readString())
                // Reads the count and then builds that many concepts in order; for a concept
                // without an image, the reader takes its label, the 0 flag and five floats.
                val concepts = List(parcel.readInt()) {
                    val label = parcel.readString()
                    val image = if (parcel.readInt() == 0) null else Concept.Image(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readValue(Int::class.java.classLoader) as Int?
                    )
                    val position = Concept.Position(
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        PointF(parcel.readFloat(), parcel.readFloat())
                    )
                    Concept(image, label, position)
                }
                return Template(aspectRatio, background, concepts)
            }

            override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
        }
    }
}
