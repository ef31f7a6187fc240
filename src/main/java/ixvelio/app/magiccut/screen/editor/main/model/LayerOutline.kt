package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * A layer's outline: its width in pixels (0 is no outline), its blur from 0 to 1 and its colour.
 */
data class LayerOutline(
    val size: Int,
    val blur: Float,
    val color: Int
) : Parcelable {
    /** An outline of the given size in the default blur and colour, as a template names it. */
    constructor(size: Int) : this(size, 0f, Color.WHITE)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(size)
        out.writeFloat(blur)
        out.writeInt(color)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val None = LayerOutline(0, 0f, Color.WHITE)

        @JvmField
        val Default = LayerOutline(20)

        @JvmField
        val CREATOR: Parcelable.Creator<LayerOutline> = object : Parcelable.Creator<LayerOutline> {
            override fun createFromParcel(parcel: Parcel): LayerOutline =
                LayerOutline(parcel.readInt(), parcel.readFloat(), parcel.readInt())

            override fun newArray(size: Int): Array<LayerOutline?> = arrayOfNulls(size)
        }
    }
}
