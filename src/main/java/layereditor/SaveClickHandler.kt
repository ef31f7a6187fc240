package layereditor

import android.view.View
import app.editor.callbacks.PremiumSaveFlow
import app.editor.callbacks.SaveAction
import dialogs.SaveOptionDialog
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import subscription.SubscriptionUtils

/** Save: a premium user saves at once, a free user chooses first between premium and a free save. */
class SaveClickHandler(private val activity: LayerEditorActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val save = SaveAction(activity)
        if (SubscriptionUtils.isFreeUser(activity.subscriptionState)) {
            SaveOptionDialog(activity, PremiumSaveFlow(save, activity)).show()
        } else {
            save()
        }
    }
}
