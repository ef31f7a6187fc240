// Stand-in for the app store's billing service, which can't be had here. It answers unpaid:
// no purchase ever completes, and only a test's own call sets paid.
package billing

import androidx.annotation.VisibleForTesting

object Billing {
    /** Whether the user has bought premium. */
    @Volatile
    @set:VisibleForTesting
    var paid = false

    /** Starts a purchase; the stand-in never completes one. */
    fun purchase(): Boolean = false
}
