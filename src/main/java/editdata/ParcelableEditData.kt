/*
 * Carries a picked picture's uri and pixel size through a Parcel. writeToParcel writes the uri,
 * the width and then the height, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package editdata

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A picture picked or returned for the editor: where it is and its size in pixels. */
data class ParcelableEditData(val uri: Uri, val width: Int, val height: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeInt(width)
        out.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableEditData> = object : Parcelable.Creator<ParcelableEditData> {
            // The uri is read with this class's loader, and a null read throws at the !!.
            override fun createFromParcel(parcel: Parcel): ParcelableEditData = ParcelableEditData(
                parcel.readParcelable(ParcelableEditData::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ParcelableEditData?> = arrayOfNulls(size)
        }
    }
}
