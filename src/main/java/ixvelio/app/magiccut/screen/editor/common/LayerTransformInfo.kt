package ixvelio.app.magiccut.screen.editor.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a layer sits on the canvas: rotation in degrees, scale per axis (negative when flipped),
 * and the centre as a fraction of the canvas (0.5 is the middle). imageWidth is the layer's width
 * in pixels of a canvas aspectWidth pixels wide.
 */
data class LayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Int = 0,
    val aspectWidth: Int = 1
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(rotation)
        out.writeFloat(scaleX)
        out.writeFloat(scaleY)
        out.writeFloat(centerX)
        out.writeFloat(centerY)
        out.writeInt(imageWidth)
        out.writeInt(aspectWidth)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerTransformInfo> = object : Parcelable.Creator<LayerTransformInfo> {
            override fun createFromParcel(parcel: Parcel): LayerTransformInfo = LayerTransformInfo(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<LayerTransformInfo?> = arrayOfNulls(size)
        }
    }
}
