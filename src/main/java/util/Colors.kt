@file:JvmName("Colors")

package util

/** A colour as "#RRGGBB", the form of the colour rows; the alpha is left out. */
fun Int.toColorHex(): String = String.format("#%06X", 0xFFFFFF and this)
