package ja

import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import shadowutils.isNone

/** The shadow sub-menu's name for shadowutils.isNone. */
object SubscriptionUtils {
    fun isNone(shadow: LayerShadow): Boolean = shadow.isNone()
}
