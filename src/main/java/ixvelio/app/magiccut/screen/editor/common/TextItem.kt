package ixvelio.app.magiccut.screen.editor.common

import android.graphics.Typeface
import android.text.Layout
import java.io.Serializable

/**
 * A text layer's content and look. font is a font file under assets/fonts, or null for the
 * system font; textStyle is a Typeface style; textColor -1 is white.
 */
data class TextItem(
    val text: String,
    val font: String? = null,
    val textStyle: Int = Typeface.NORMAL,
    val textColor: Int = -1,
    val textSize: Float = 60f,
    val alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER
) : Serializable
