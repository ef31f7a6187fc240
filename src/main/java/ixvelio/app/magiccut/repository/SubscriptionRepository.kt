package ixvelio.app.magiccut.repository

import billing.Billing
import subscription.SubscriptionState

/** The user's subscription, as the billing service reports it. */
class SubscriptionRepository {
    fun subscriptionState(): SubscriptionState =
        if (Billing.paid) SubscriptionState.PREMIUM else SubscriptionState.FREE
}
