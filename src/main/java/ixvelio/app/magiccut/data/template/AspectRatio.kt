/*
 * Holds a canvas size and writes it to a Parcel as width then height, which CREATOR reads back in
 * that order.
 */
package ixvelio.app.magiccut.data.template

import android.os.Parcel
import android.os.Parcelable

/** A canvas shape, e.g. 1080 x 1920; ratio is width / height. */
data class AspectRatio(val width: Int, val height: Int) : Parcelable {
    /**
     * This is float division: 1080 by 1920 gives 0.5625, and a zero height gives infinity or NaN,
     * not an exception.
     */
    val ratio: Float get() = width.toFloat() / height

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(parcel: Parcel): AspectRatio = AspectRatio(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<AspectRatio?> = arrayOfNulls(size)
        }
    }
}
