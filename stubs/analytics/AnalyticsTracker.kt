// Stand-in for the app's analytics service, which can't be had here: it records every logged
// event in memory.
package analytics

import android.os.Bundle

class AnalyticsTracker private constructor() {
    @JvmField
    val logger = Logger()

    class Logger {
        /** The logged events, oldest first, with their parameters. */
        val events = mutableListOf<Pair<String, Bundle>>()

        fun logEvent(origin: String?, name: String, params: Bundle, global: Boolean) {
            events.add(name to params)
        }
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
