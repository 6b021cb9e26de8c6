/*
 * Checks how SubscriptionActivity handles purchase results that BillingStandIn delivers after the
 * activity is set up. Of three purchases, only the purchased, unacknowledged one has its token
 * acknowledged; the pending one and the already acknowledged one are passed over. A USER_CANCELED
 * result with a null list produces a toast, and its exact text is compared, trailing space
 * included.
 */
package com.caltavia.android2.detail

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.main.BorderRulesTest.Companion.purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class SubscriptionActivityTest : AppTestBase() {

    @Test
    fun onlyAPurchasedUnacknowledgedPurchaseIsAcknowledged() {
        // The activity is set up first so that its purchase handling is in place when
        // deliverPurchases runs.
        Robolectric.buildActivity(SubscriptionActivity::class.java).setup()
        BillingStandIn.deliverPurchases(
            BillingResult(BillingClient.BillingResponseCode.OK),
            listOf(
                purchase("monthly_subscription", Purchase.PurchaseState.PURCHASED, token = "new"),
                purchase("monthly_subscription", Purchase.PurchaseState.PENDING, token = "pending"),
                purchase("yearly_subscription", Purchase.PurchaseState.PURCHASED, acknowledged = true, token = "old"),
            )
        )
        assertEquals(listOf("new"), BillingStandIn.acknowledgedTokens)
    }

    @Test
    fun aUserCancelShowsTheToast() {
        Robolectric.buildActivity(SubscriptionActivity::class.java).setup()
        BillingStandIn.deliverPurchases(BillingResult(BillingClient.BillingResponseCode.USER_CANCELED), null)
        assertEquals("You Canceled ", ShadowToast.getTextOfLatestToast())
    }
}
