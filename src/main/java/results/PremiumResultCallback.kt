package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import subscription.SubscriptionUtils

/** Back from the premium screen: the waiting save runs only if the user now has premium. */
class PremiumResultCallback(private val activity: LayerEditorActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.subscriptionState = activity.saveImageViewModel().subscriptionState()
        val action = activity.pendingAction
        activity.pendingAction = null
        if (!SubscriptionUtils.isFreeUser(activity.subscriptionState)) action?.invoke()
    }
}
