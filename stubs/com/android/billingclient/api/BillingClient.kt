// Plain stand-in for the Play Billing library (a billing service, not rebuilt here). It answers
// unpaid: the connection reports OK, there are no products and no purchases, and acknowledging
// reports OK. Only a test's own call to BillingStandIn hands it purchases; nothing in the app does.
package com.android.billingclient.api

import android.content.Context
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        /**
         * build() never checks for a listener or for enablePendingPurchases(), which changes
         * nothing here. The library's build() throws IllegalArgumentException when either is
         * missing. Each built client is kept in BillingStandIn.clients so deliverPurchases can
         * reach it.
         */
        fun build() = BillingClient(listener).also { BillingStandIn.clients.add(it) }
    }

    fun startConnection(listener: BillingClientStateListener) {
        // The listener runs at once on the caller's thread, before this returns; the library
        // answers asynchronously.
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), emptyList())
    }

    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        // productType is ignored, so in-app and subscription queries get the same copied list.
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), ArrayList(BillingStandIn.purchases))
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        BillingStandIn.acknowledgedTokens.add(params.purchaseToken)
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    internal fun deliver(result: BillingResult, purchases: List<Purchase>?) {
        listener?.onPurchasesUpdated(result, purchases)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/** What a test hands the stand-in; empty unless a test's own call fills it. */
object BillingStandIn {
    internal val clients = ArrayList<BillingClient>()
    val purchases = ArrayList<Purchase>()
    val acknowledgedTokens = ArrayList<String>()

    /** Reports a purchase flow's result to every client's purchases listener. */
    fun deliverPurchases(result: BillingResult, purchases: List<Purchase>?) {
        for (client in ArrayList(clients)) client.deliver(result, purchases)
    }

    fun reset() {
        clients.clear()
        purchases.clear()
        acknowledgedTokens.clear()
    }
}

class BillingResult(val responseCode: Int)

/** A purchase read from its JSON: productIds, purchaseToken, purchaseState, acknowledged. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val products: List<String>
        get() = json.optJSONArray("productIds").let { ids -> (0 until (ids?.length() ?: 0)).map { ids!!.getString(it) } }
    val purchaseToken: String get() = json.optString("purchaseToken")
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")

    override fun toString() = "Purchase. Json: $originalJson"
}

class ProductDetails

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            private var type = ""

            fun setProductId(id: String) = apply { this.id = id }

            fun setProductType(type: String) = apply { this.type = type }

            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<Product> = emptyList()

        fun setProductList(list: List<Product>) = apply { this.list = list }

        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
