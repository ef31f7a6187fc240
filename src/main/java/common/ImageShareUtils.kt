package common

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.SaveImageResult

object ImageShareUtils {
    /** The result popup of a save: saved to the gallery, or not saved when result is null. */
    @JvmStatic
    fun showSaveResult(activity: Activity, result: SaveImageResult?): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(if (result != null) R.string.save_result_saved else R.string.save_result_failed)
            .setMessage(if (result != null) R.string.save_result_saved_body else R.string.save_result_failed_body)
            .setPositiveButton(R.string.common_ok, null)
            .show()
}
