@file:JvmName("ViewExtensions")

package extensions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import coil.load

/** Shows the picture at uri, or else the "#RRGGBB" colour; with neither the view shows nothing. */
fun ImageView.loadThumbnail(color: String?, uri: Uri?) {
    if (uri != null) {
        load(uri)
    } else {
        setImageDrawable(color?.let { ColorDrawable(Color.parseColor(it)) })
    }
}

/** Sets the font family (null for the default one) in the given Typeface style. */
fun TextView.applyFont(font: String?, textStyle: Int) {
    typeface = Typeface.create(font, textStyle)
}
