/*
 * Holds the main screen's border list and categories and publishes them through LiveData.
 * loadBorders fetches through BorderRepository only once it succeeds, and keeps only the
 * categories named in a fixed display order. Borders are published only after two events have both
 * happened: a successful fetch, which sets bordersLoaded, and a purchase update through
 * onPurchasesUpdated, which sets purchasesChecked. Either event can come first. displayBorders
 * filters a snapshot on a background dispatcher and posts the result. selectCategory fetches again
 * through the repository, usually from its cache, and replaces the border list.
 */
package com.caltavia.android2.main

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.PurchaseManager
import com.android.billingclient.api.Purchase
import com.caltavia.android2.R
import com.caltavia.android2.model.Border
import com.caltavia.android2.model.Category
import com.caltavia.android2.model.CategoryType
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This flag and bordersLoaded together gate displayBorders.
     */
    private var purchasesChecked: Boolean = false
    private val borders = ArrayList<Border>()
    var bordersLoaded: Boolean = false
    val bordersLiveData = MutableLiveData<ArrayList<Border>>()
    val purchasedLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()

    private val repository = BorderRepository(application)
    private val billing = PurchaseManager(application)
    val categories = ArrayList<Category>()
    var selectedCategory = Category(application.getString(R.string.category_all), CategoryType.ALL)

    init {
        // Stays true until the first loadBorders call succeeds or fails.
        loadingLiveData.value = true
    }

    fun toggleFavorite(border: Border) {
        repository.toggleFavorite(border)
    }

    fun loadBorders() {
        // Only a success sets bordersLoaded, so a later call after a failure retries the fetch.
        if (!bordersLoaded) {
            repository.fetchBorders(this.selectedCategory, object : BorderRepository.BorderListener {
                override fun onFetchFailed() {
                    Toast.makeText(
                        this@MainViewModel.getApplication(),
                        getApplication<Application>().getString(R.string.firebase_fetch_fail),
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("TAGsdfgdfg", "onBordersFetchFailed: " + repository.firestore)
                    loadingLiveData.value = false
                }

                override fun onFetchSucceeded(
                    borders: ArrayList<Border>,
                    borderCategories: ArrayList<Category>,
                ) {
                    loadingLiveData.value = false
                    Log.d("TAGfdsgdfAA", "onBordersFetched: $borders")
                    Log.d("TAGfdsgdfAA", "onBordersFetched: $borderCategories")
                    // Appends rather than replaces; the bordersLoaded guard allows only one
                    // success here.
                    this@MainViewModel.borders.addAll(borders)
                    // Only repository categories whose name exactly equals an entry are kept, in
                    // this list's order; any other names are dropped. Names Ocean, Zodiac Signs
                    // and Flags give Flags, Ocean, Zodiac Signs.
                    val visibleCategoriesInOrder = listOf(
                        "New",
                        "Flags",
                        "Borders",
                        "Wallpapers",
                        "Species",
                        "Landscape",
                        "Silhouettes",
                        "Ocean",
                        "Zodiac Signs",
                        "Warriors",
                        "Mighty Emojis",
                        "Emojibots",
                        "Favorites"
                    )
                    for (category in visibleCategoriesInOrder) {
                        for (categoryAll in borderCategories) {
                            if (category == categoryAll.name) {
                                this@MainViewModel.categories.add(categoryAll)
                            }
                        }
                    }
                    // Must be set before displayBorders, whose gate checks it.
                    bordersLoaded = true
                    this@MainViewModel.displayBorders()
                }
            })
        }
    }

    private fun displayBorders() {
        // Does nothing until both the fetch and the purchase check have completed, so whichever
        // finishes second triggers the display.
        if (this.bordersLoaded && this.purchasesChecked) {
            viewModelScope.launch {
                // Copies taken on the main thread, where selectCategory changes both during the pass.
                val category = selectedCategory
                val currentBorders = ArrayList(borders)
                val filteredBorders = withContext(Dispatchers.Default) {
                    if (category.exists()) {
                        val borderList = ArrayList<Border>()

                        for (border in currentBorders) {
                            var include = true

                            // SPECIFIC keeps borders whose category equals the selected one, NEW
                            // keeps borders with isNew, FAVORITE keeps borders with isFavorite and
                            // ALL keeps every border.
                            when (category.type) {
                                CategoryType.SPECIFIC -> include = border.category == category

                                CategoryType.NEW -> include = border.isNew

                                CategoryType.FAVORITE -> include = border.isFavorite

                                CategoryType.ALL -> {}
                            }

                            if (include) {
                                borderList.add(border)
                            }
                        }

                        borderList
                    } else {
                        borders
                    }
                }
                // viewModelScope runs on the main thread, so setValue is allowed here after the
                // background filtering.
                bordersLiveData.setValue(filteredBorders)
            }
        }
    }

    fun selectCategory(category: Category) {
        // Re-selecting the current category does nothing, so no fetch and no repost happens.
        if (category == selectedCategory) {
            AppLog.sink.info("Category already selected")
            return
        }

        selectedCategory = category
        // The list is empty until the fetch answers; with a filled repository cache that happens
        // before fetchBorders returns.
        borders.clear()

        repository.fetchBorders(selectedCategory, object : BorderRepository.BorderListener {
            override fun onFetchFailed() {
                Toast.makeText(
                    this@MainViewModel.getApplication(),
                    getApplication<Application>().getString(R.string.firebase_fetch_fail),
                    Toast.LENGTH_LONG
                ).show()
                Log.d("TAGsdfgdfg", "onBordersFetchFailed: " + repository.firestore)
            }

            override fun onFetchSucceeded(borders: ArrayList<Border>, borderCategories: ArrayList<Category>) {
                // Clearing again makes the list hold only this result. The returned categories are
                // ignored, so the category list keeps its first-load contents.
                this@MainViewModel.borders.clear()
                this@MainViewModel.borders.addAll(borders)
                this@MainViewModel.displayBorders()
            }
        })
    }

    fun onPurchasesUpdated(purchases: MutableList<Purchase>, acknowledged: Boolean) {
        // The billing helper's result is published below; purchasesChecked is set whatever that
        // result is.
        val purchased = billing.updatePurchases(purchases, acknowledged)
        this.purchasesChecked = true

        this.displayBorders()

        // Posted after displayBorders, so observers may get the border list before the purchase
        // flag.
        purchasedLiveData.setValue(purchased)
    }
}
