package base

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import common.SaveImageBaseViewModel
import subscription.SubscriptionState

/** An app screen that saves pictures: its view model, the user's subscription and a confirm dialog. */
abstract class BaseActivity : AppCompatActivity() {

    /** The user's subscription, read again each time the screen comes back. */
    @JvmField
    var subscriptionState = SubscriptionState.FREE

    abstract fun saveImageViewModel(): SaveImageBaseViewModel

    override fun onResume() {
        super.onResume()
        subscriptionState = saveImageViewModel().subscriptionState()
    }

    fun showConfirmDialog(
        @DrawableRes icon: Int,
        title: String,
        body: String,
        negative: String,
        positive: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): AlertDialog = AlertDialog.Builder(this)
        .setIcon(icon)
        .setTitle(title)
        .setMessage(body)
        .setNegativeButton(negative) { _, _ -> onNegative() }
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .show()
}
