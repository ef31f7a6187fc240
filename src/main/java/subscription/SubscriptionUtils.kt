package subscription

/** Whether the user has premium; saves of free users are counted. */
enum class SubscriptionState { FREE, PREMIUM }

object SubscriptionUtils {
    @JvmStatic
    fun isFreeUser(state: SubscriptionState?): Boolean = state != SubscriptionState.PREMIUM
}
