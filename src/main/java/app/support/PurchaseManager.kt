/*
 * The subscription flag lives in the companion, so every instance and isUnlocked share the latest
 * updatePurchases result, which lasts only for the process. Single unlocks are a string set in the
 * purchases preferences file and survive restarts.
 */
package app.support

import android.app.Application
import android.content.Context
import com.android.billingclient.api.Purchase
import com.caltavia.android2.model.Border
import logging.AppLog

/**
 * The purchase state: a purchased subscription unlocks every border; otherwise only the skus
 * added with addUnlockedSku are open.
 */
class PurchaseManager(private val application: Application) {

    private val prefs = application.getSharedPreferences("purchases", Context.MODE_PRIVATE)

    fun updatePurchases(purchases: List<Purchase>, acknowledged: Boolean): Boolean {
        // A purchase counts only when it is PURCHASED and contains a SUBSCRIPTIONS product, so a
        // pending one unlocks nothing; acknowledged is only logged.
        val purchased = purchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.products.any { it in SUBSCRIPTIONS }
        }
        AppLog.sink.info("Purchases checked: purchased=$purchased acknowledged=$acknowledged")
        unlocked = purchased
        return purchased
    }

    fun isLocked(border: Border): Boolean =
        !unlocked && !prefs.getStringSet(KEY_UNLOCKED, emptySet())!!.contains(border.itemSku)

    fun addUnlockedSku(sku: String) {
        // Copied because the set returned by getStringSet must not be modified; adding a sku twice
        // keeps one entry.
        val skus = HashSet(prefs.getStringSet(KEY_UNLOCKED, emptySet())!!)
        skus.add(sku)
        prefs.edit().putStringSet(KEY_UNLOCKED, skus).apply()
    }

    companion object {
        private const val KEY_UNLOCKED = "unlocked_skus"
        private val SUBSCRIPTIONS = setOf("monthly_subscription", "yearly_subscription")
        private var unlocked = false

        fun isUnlocked(): Boolean = unlocked
    }
}
