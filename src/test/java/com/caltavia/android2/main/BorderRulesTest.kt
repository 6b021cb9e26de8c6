/*
 * Checks the rules under the main screen through BorderRepository, MainViewModel and
 * PurchaseManager, using borders added by the base class. fetch runs fetchBorders and idles the
 * looper so the callback arrives, then returns the borders and categories. purchase builds a
 * Purchase from a JSON string with an empty signature; the other test classes import it.
 */
package com.caltavia.android2.main

import android.app.Application
import app.support.BorderPreferences
import app.support.PreferencesStore
import app.support.PurchaseManager
import com.android.billingclient.api.Purchase
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.model.Border
import com.caltavia.android2.model.Category
import com.caltavia.android2.model.CategoryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The rules the main screen rests on: ordering, categories, filters and the purchase lock. */
class BorderRulesTest : AppTestBase() {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun fetch(category: Category?): Pair<List<Border>, List<Category>> {
        // result stays null when only onFetchFailed runs, so the !! turns a failed fetch into a
        // test failure.
        var result: Pair<List<Border>, List<Category>>? = null
        BorderRepository(app).fetchBorders(category, object : BorderRepository.BorderListener {
            override fun onFetchSucceeded(borders: ArrayList<Border>, borderCategories: ArrayList<Category>) {
                result = borders to borderCategories
            }

            override fun onFetchFailed() {}
        })
        idle()
        return result!!
    }

    @Test
    fun orderingPutsFavouritesFirstAndTheSelectedBorderOnTopAndSortsASpecificCategory() {
        addBorder("sku_a", "a", "Ocean", "Delta")
        addBorder("sku_b", "b", "Ocean", "Alpha")
        addBorder("sku_c", "c", "Flags", "Charlie")
        addBorder("sku_d", "d", "Flags", "Bravo")
        val prefs = PreferencesStore(app)
        // This first fetch runs before any favourites are set, and its result is not used.
        fetch(null)
        prefs.setFavorite(Border("sku_c", "c", true, Category("Flags", CategoryType.SPECIFIC)), true)
        prefs.setFavorite(Border("sku_a", "a", true, Category("Ocean", CategoryType.SPECIFIC)), true)
        // Both favourites come before the other borders, but their order between themselves is not
        // fixed, hence the set.
        assertEquals(setOf("sku_a", "sku_c"), fetch(null).first.take(2).map { it.itemSku }.toSet())

        // Asking for Ocean still returns all four borders, sorted by display name. The favourites
        // Delta and Charlie do not come first here, so with a specific category name order
        // decides.
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), fetch(Category("Ocean", CategoryType.SPECIFIC)).first.map { it.displayName })

        // The selected border is matched by its stored file path, filesDir/images/sku_d, and it
        // moves to index 0 in both orderings.
        BorderPreferences.setBorderFile(app, app.filesDir.path + "/images/sku_d")
        assertEquals("sku_d", fetch(null).first[0].itemSku)
        assertEquals("sku_d", fetch(Category("Ocean", CategoryType.SPECIFIC)).first[0].itemSku)
    }

    @Test
    fun categoriesAreDeduplicatedSortedWithFavoritesNewAllLast() {
        addBorder("sku_a", "a", "Ocean", "A")
        addBorder("sku_b", "b", "Flags", "B")
        addBorder("sku_c", "c", "Ocean", "C")
        addBorder("sku_d", "d", " ", "D")
        // Ocean appears twice and is kept once, and the blank " " category is dropped. Flags and
        // Ocean are sorted by name, followed by Favorites, New and All in that fixed order.
        assertEquals(listOf("Flags", "Ocean", "Favorites", "New", "All"), fetch(null).second.map { it.name })
    }

    @Test
    fun theViewModelFiltersNewFavouriteSpecificAndAll() {
        addBorder("sku_a", "a", "Ocean", "Alpha", isNew = true)
        addBorder("sku_b", "b", "Flags", "Beta")
        addBorder("sku_c", "c", "Flags", "Gamma")
        PreferencesStore(app).setFavorite(Border("sku_c", "c", true, Category("Flags", CategoryType.SPECIFIC)), true)
        val viewModel = MainViewModel(app)
        viewModel.loadBorders()
        idle()
        // Loading and idling alone leave bordersLiveData null; the test expects no list until
        // purchases are reported.
        assertEquals(null, viewModel.bordersLiveData.value)
        viewModel.onPurchasesUpdated(mutableListOf(), true)
        await { viewModel.bordersLiveData.value != null }
        assertEquals(3, viewModel.bordersLiveData.value!!.size)

        fun shown(category: Category): Set<String> {
            val before = viewModel.bordersLiveData.value
            viewModel.selectCategory(category)
            // The !== comparison waits for a new list object, because the new list may hold the
            // same items as the old one.
            await { viewModel.bordersLiveData.value !== before }
            return viewModel.bordersLiveData.value!!.map { it.itemSku }.toSet()
        }
        assertEquals(setOf("sku_a"), shown(Category("New", CategoryType.NEW)))
        assertEquals(setOf("sku_c"), shown(Category("Favorites", CategoryType.FAVORITE)))
        assertEquals(setOf("sku_b", "sku_c"), shown(Category("Flags", CategoryType.SPECIFIC)))
        assertEquals(setOf("sku_a", "sku_b", "sku_c"), shown(Category("All", CategoryType.ALL)))
    }

    @Test
    fun onlyAPurchasedSubscriptionOrAnUnlockedSkuOpensABorder() {
        val ocean = Border("sku_a", "a", false, Category("Ocean", CategoryType.SPECIFIC))
        val flag = Border("sku_b", "b", false, Category("Flags", CategoryType.SPECIFIC))
        val manager = PurchaseManager(app)
        assertTrue(manager.isLocked(ocean))
        // A pending monthly subscription returns false, and so does a purchased product that is
        // not a subscription. Only a purchased subscription product counts.
        assertFalse(manager.updatePurchases(listOf(purchase("monthly_subscription", Purchase.PurchaseState.PENDING)), false))
        assertFalse(manager.updatePurchases(listOf(purchase("other_product", Purchase.PurchaseState.PURCHASED)), true))
        assertTrue(manager.isLocked(ocean))

        manager.addUnlockedSku("sku_a")
        // A new PurchaseManager sees sku_a as unlocked, so addUnlockedSku lasts beyond the
        // instance that made the call, and it covers only that SKU.
        assertFalse(PurchaseManager(app).isLocked(ocean))
        assertTrue(PurchaseManager(app).isLocked(flag))

        assertTrue(manager.updatePurchases(listOf(purchase("yearly_subscription", Purchase.PurchaseState.PURCHASED)), true))
        // isUnlocked is read from the companion, so the purchase state holds across instances,
        // which is why the flag border opens afterwards.
        assertTrue(PurchaseManager.isUnlocked())
        assertFalse(manager.isLocked(flag))
    }

    companion object {
        /**
         * state goes into the JSON as a number and acknowledged as a boolean. The token defaults
         * to token_ followed by the product id.
         */
        fun purchase(product: String, state: Int, acknowledged: Boolean = false, token: String = "token_$product") =
            Purchase("""{"productIds":["$product"],"purchaseToken":"$token","purchaseState":$state,"acknowledged":$acknowledged}""", "")
    }
}
