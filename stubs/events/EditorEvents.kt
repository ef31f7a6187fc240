// Stand-in analytics events of the editor screen, logged through the analytics stand-in.
package events

import analytics.AnalyticsTracker
import android.os.Bundle

/** The editor screen was opened. */
class EditorOpenEvent private constructor(private val tracker: AnalyticsTracker) {
    fun log() = tracker.logger.logEvent(null, "TEMPLATE_EDITOR_OPEN", Bundle(), false)

    companion object {
        fun create(tracker: AnalyticsTracker) = EditorOpenEvent(tracker)
    }
}

/** Back was pressed in the editor screen. */
class EditorBackEvent private constructor(private val tracker: AnalyticsTracker) {
    fun log() = tracker.logger.logEvent(null, "TEMPLATE_EDITOR_BACK", Bundle(), false)

    companion object {
        fun create(tracker: AnalyticsTracker) = EditorBackEvent(tracker)
    }
}
