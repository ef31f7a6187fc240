package ixvelio.app.magiccut.customview

/** A colour tapped in a colour row. */
data class ColorItem(val color: Int)
