/*
 * Holds one background layer's state for the editor menu: a color string or an image Uri, plus
 * title, id, transform, lock and visibility flags, shadow and outline. It also copies that state
 * to and from an Android Parcel by hand. writeToParcel writes the fields in a fixed sequence and
 * CREATOR reads them back in exactly that sequence. The nested transform, shadow and outline
 * values write themselves into the same parcel, and their own CREATORs read them back.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import editormenu.EditorLayerItem

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuBackgroundItem(
    val color: String? = null,
    val uri: Uri? = null,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
) : EditorLayerItem, Parcelable {
    /**
     * The write order here must match the read order in createFromParcel field for field; if one
     * side is reordered, every later field is read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeParcelable(uri, flags)
        out.writeString(title)
        out.writeInt(layerId)
        transformInfo.writeToParcel(out, flags)
        // Parcel has no boolean writer here, so flags are stored as 1 or 0 and read back as
        // readInt() != 0.
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(if (isShow) 1 else 0)
        shadow.writeToParcel(out, flags)
        outline.writeToParcel(out, flags)
    }
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorMenuBackgroundItem> = object : Parcelable.Creator<EditorMenuBackgroundItem> {
            override fun createFromParcel(parcel: Parcel): EditorMenuBackgroundItem {
                return EditorMenuBackgroundItem(
                    color = parcel.readString(),
                    uri = parcel.readParcelable(EditorMenuBackgroundItem::class.java.classLoader),
                    title = parcel.readString()!!,
                    layerId = parcel.readInt(),
                    transformInfo = LayerTransformInfo.CREATOR.createFromParcel(parcel),
                    isLocked = parcel.readInt() != 0,
                    isShow = parcel.readInt() != 0,
                    shadow = LayerShadow.CREATOR.createFromParcel(parcel),
                    outline = LayerOutline.CREATOR.createFromParcel(parcel),
                )
            }

            // Array slots start as null, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<EditorMenuBackgroundItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
