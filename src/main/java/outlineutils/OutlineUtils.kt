@file:JvmName("OutlineUtils")

package outlineutils

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline

/** An outline without size draws nothing, whatever its blur and colour. */
fun LayerOutline.isNone(): Boolean = size <= 0
