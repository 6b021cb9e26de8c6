/*
 * Connects to Google Play Billing when the screen opens, then looks up two product listings and
 * the user's existing subscription purchases. onCreate builds the client with purchaseListener and
 * starts the connection; an OK setup calls queryProducts, and a dropped connection starts a new
 * one. Purchases reported through the listener go to handlePurchase, which sends purchased but
 * unacknowledged ones to acknowledgePurchase. Returned product details are kept in products, while
 * subscription purchases found by the query are only logged.
 */
package com.caltavia.android2.detail

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList
import com.caltavia.android2.R

class SubscriptionActivity : AppCompatActivity() {

    private var products: List<ProductDetails>? = null

    private var billingClient: BillingClient? = null

    /**
     * Called by the billing client after a purchase flow; only an OK result with a non-null list
     * is handled, a cancel shows a toast, and every other code is only logged.
     */
    private val purchaseListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (i in purchases.indices) {
                    handlePurchase(purchases[i])
                    Log.d("purchaseListeners", purchases[i].toString())
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d("TAGdddd", "USER_CANCELED")
                Toast.makeText(this, "You Canceled ", Toast.LENGTH_SHORT).show()
                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                Log.d("TAGdddd", "Error")
                // Handle any other error codes.
            }
        }

    /**
     * Sends the purchase token to Play to confirm the purchase; the outcome arrives asynchronously
     * and is only logged, with the response code on failure.
     */
    fun acknowledgePurchase(purchase: Purchase, billingClient: BillingClient) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()


        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult: BillingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Acknowledgment successful
                Log.d("Acknowledgment", "Purchase acknowledged successfully.")
                purchase.purchaseState
            } else {

                // Acknowledgment failed
                Log.w(
                    "Acknowledgment",
                    "Failed to acknowledge purchase. Response code: ${billingResult.responseCode}"
                )
            }
        }
    }
    fun startBillingConnection() {

        // billingClient must already be built by onCreate or the !! throws; a setup result other
        // than OK leaves products unqueried.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("RemovedAd","Connected 0")
                    queryProducts()
                }

            }

            override fun onBillingServiceDisconnected() {

                // A lost connection starts a new one straight away, which reruns queryProducts on
                // the next OK setup.
                startBillingConnection()

            }
        }

        )
    }

    fun queryProducts() {

        val skuList = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder().setProductId("monthly_subscription").setProductType(BillingClient.ProductType.INAPP).build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("yearly_subscription").setProductType(BillingClient.ProductType.INAPP).build()
        )



        val params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build()


        // products is replaced only when the call is OK and returns at least one entry, so an
        // empty or failed result keeps the previous value, which starts as null.
        billingClient!!.queryProductDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<ProductDetails> ->



            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                try {

                    if (skuDetailsList.size > 0) {

                        products = skuDetailsList

                        Log.d("removeSKU", "" + products)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("subsOfferDetail", "getProducts: exception " + e.message)
                }
            }
        }

        // Runs alongside the product query without waiting for it; each purchase found is only
        // logged as JSON and is not passed to handlePurchase.
        billingClient!!.queryPurchasesAsync(BillingClient.ProductType.SUBS) { billingResult: BillingResult, purchases: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {

                    val products = purchase.originalJson

                    Log.d("TAGdfsgggf", "getProducts: $products")

                }
            }
        }

    }

    /**
     * Pending purchases are only logged; only a PURCHASED state that is not yet acknowledged
     * triggers acknowledgePurchase, so a repeated delivery of an acknowledged purchase does
     * nothing.
     */
    fun handlePurchase(purchase: Purchase) {

        if(purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.d("sdfsddf", "handlePurchase: $purchase")
        }


        Log.d("sdfsddf", "handlePurchase: ${purchase.originalJson}")
        if ((purchase.purchaseState == Purchase.PurchaseState.PURCHASED)) {

            if (!purchase.isAcknowledged) {
                // If billingClient is null the acknowledgement is skipped without any log.
                billingClient?.let { acknowledgePurchase(purchase, it) }
                Log.d("testProductUpdate", "$purchase")
                Log.d("testProductUpdate", purchase.toString())
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)

         billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases()
            .build()
        startBillingConnection()


    }
}
