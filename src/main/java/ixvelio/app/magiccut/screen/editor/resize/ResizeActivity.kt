package ixvelio.app.magiccut.screen.editor.resize

import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.magiccut.data.template.AspectRatio

class ResizeActivity : AppCompatActivity() {

    /** A resize of the canvas from oldAspectRatio to newAspectRatio; resizeType is "FILL" or "FIT". */
    data class ResizeResult(
        @JvmField val oldAspectRatio: AspectRatio,
        @JvmField val newAspectRatio: AspectRatio,
        @JvmField val resizeType: String
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            oldAspectRatio.writeToParcel(out, flags)
            newAspectRatio.writeToParcel(out, flags)
            out.writeString(resizeType)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResizeResult> = object : Parcelable.Creator<ResizeResult> {
                override fun createFromParcel(parcel: Parcel): ResizeResult = ResizeResult(
                    AspectRatio.CREATOR.createFromParcel(parcel),
                    AspectRatio.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<ResizeResult?> = arrayOfNulls(size)
            }
        }
    }
}
