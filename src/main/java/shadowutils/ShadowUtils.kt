@file:JvmName("ShadowUtils")

package shadowutils

import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** The shadow's preset id tells whether there is one; values kept under None draw nothing. */
fun LayerShadow.isNone(): Boolean = id == LayerShadow.None.id
