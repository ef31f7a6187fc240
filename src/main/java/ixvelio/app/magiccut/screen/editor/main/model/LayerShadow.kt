package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * A layer's drop shadow. id names the preset it started from (0 is no shadow); blur, intensity
 * and distance run from 0 to 1 (distance as a share of the layer's width), direction is the angle
 * in degrees that the shadow falls towards (0 right, 90 below).
 */
data class LayerShadow(
    val id: Int,
    val blur: Float,
    val intensity: Float,
    val distance: Float,
    val direction: Float,
    val color: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeFloat(blur)
        out.writeFloat(intensity)
        out.writeFloat(distance)
        out.writeFloat(direction)
        out.writeInt(color)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val None = LayerShadow(0, 0f, 0f, 0f, 0f, Color.BLACK)

        @JvmField
        val Below = LayerShadow(1, 0.1f, 0.5f, 0.05f, 90f, Color.BLACK)

        @JvmField
        val Right = LayerShadow(2, 0.1f, 0.5f, 0.05f, 0f, Color.BLACK)

        @JvmField
        val BelowRight = LayerShadow(3, 0.1f, 0.5f, 0.05f, 45f, Color.BLACK)

        @JvmField
        val BelowLeft = LayerShadow(4, 0.1f, 0.5f, 0.05f, 135f, Color.BLACK)

        @JvmField
        val CREATOR: Parcelable.Creator<LayerShadow> = object : Parcelable.Creator<LayerShadow> {
            override fun createFromParcel(parcel: Parcel): LayerShadow = LayerShadow(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<LayerShadow?> = arrayOfNulls(size)
        }
    }
}
