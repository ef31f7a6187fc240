/*
 * Offers a save choice: the positive button calls onPurchaseRequested, the negative one calls
 * onContinueWithoutPurchase, and either button closes the dialog. Cancelling the dialog calls
 * neither, since no cancel listener is set.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ixvelio.app.magiccut.R

/** Asks a free user how to save: go premium first, or save without it. */
class SaveOptionDialog(private val context: Context, private val listener: SaveOptionListener) {

    interface SaveOptionListener {
        fun onPurchaseRequested()
        fun onContinueWithoutPurchase()
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.save_option_title)
        .setMessage(R.string.save_option_body)
        .setPositiveButton(R.string.save_option_premium) { _, _ -> listener.onPurchaseRequested() }
        .setNegativeButton(R.string.save_option_continue) { _, _ -> listener.onContinueWithoutPurchase() }
        .show()
}
