/*
 * Loads the border catalogue from the Firestore collection data/v1/borders and hands callers an
 * ordered border list plus a category list through BorderListener. The downloaded borders live in
 * the companion-level allBorders, so they are shared by every repository instance and the network
 * is queried only while that list is empty. Later calls skip Firestore and run the same steps as
 * the first one: filterBorders refreshes favourites from PreferencesStore and reorders the list,
 * then buildCategories derives categories from that result. When the list is already filled, the
 * listener is called before fetchBorders returns; otherwise it is called from the Firestore task
 * callbacks.
 */
package com.caltavia.android2.main

import android.app.Application
import app.support.PreferencesStore
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.caltavia.android2.R
import com.caltavia.android2.model.Border
import com.caltavia.android2.model.Category
import com.caltavia.android2.model.CategoryType
import com.caltavia.android2.model.FirebaseBorder
import logging.AppLog

class BorderRepository(private val application: Application) {
    val firestore = FirebaseFirestore.getInstance()

    /**
     * Persists favourites and the two image paths that drive both filtering and selection checks.
     */
    private val prefs: PreferencesStore = PreferencesStore(application)
    /**
     * Tracked per instance, while the list it guards is shared, so each new repository shuffles
     * allBorders once more.
     */
    private var shuffled: Boolean = false

    fun fetchBorders(category: Category?, listener: BorderListener) {
        // A null category is treated as the "all" category, so no filter or sort step is applied
        // to it.
        val realCategory = category ?: Category(application.getString(R.string.category_all), CategoryType.ALL)

        // An empty cache can mean no fetch has succeeded or the collection had no documents;
        // either way Firestore is queried again.
        if (allBorders.isNotEmpty()) {
            val filtered = filterBorders(realCategory)
            listener.onFetchSucceeded(filtered, buildCategories(filtered))
        } else {
            firestore.collection("data")
                .document("v1")
                .collection("borders")
                .get()
                .addOnCompleteListener {

                }.addOnCanceledListener {

                }
                .addOnSuccessListener { documentSnapshots: QuerySnapshot ->
                    val firebaseBorders: List<FirebaseBorder> = documentSnapshots.toObjects(FirebaseBorder::class.java)
                    for (firebaseBorder in firebaseBorders) {
                        // Each Border is built with prefs, so state stored in preferences can be
                        // read while it is built.
                        allBorders.add(Border.fromFirebase(firebaseBorder, prefs))
                    }

                    val filtered = filterBorders(realCategory)
                    listener.onFetchSucceeded(filtered, buildCategories(filtered))
                }.addOnFailureListener { exception: Exception ->
                    AppLog.sink.error(exception, "Failed to query documents")
                    // Nothing is cached on failure, so the next fetchBorders call retries the
                    // query.
                    listener.onFetchFailed()
                }
        }
    }

    /**
     * Collects the distinct names of borders whose category exists, makes each a SPECIFIC category
     * and sorts them, then appends favourite, new and all in that fixed order. For borders in
     * Flags, Ocean and Flags the result is Flags and Ocean in sorted order, then the three fixed
     * entries.
     */
    private fun buildCategories(borders: ArrayList<Border>): ArrayList<Category> {
        val categories = ArrayList<Category>()

        val categoryNames = HashSet<String>()
        val filteredBorders = ArrayList<Border>()
        for (border in borders) {
            if (border.category.exists()) {
                filteredBorders.add(border)
            }
        }

        for (border in filteredBorders) {
            categoryNames.add(border.category.name)
        }

        for (categoryName in categoryNames) {
            categories.add(Category(categoryName, CategoryType.SPECIFIC))
        }

        // The sort runs before the fixed entries are added, so they always stay at the end.
        categories.sort()

        categories.add(Category(application.getString(R.string.category_favorite), CategoryType.FAVORITE))
        categories.add(Category(application.getString(R.string.category_new), CategoryType.NEW))
        categories.add(Category(application.getString(R.string.category_all), CategoryType.ALL))

        return categories
    }

    private fun filterBorders(
        category: Category
    ): ArrayList<Border> {
        if (!shuffled) {
            allBorders.shuffle()
            shuffled = true
        }

        var selected: Border? = null

        // Favourites are rebuilt from preferences on every call, and isFavorite is written back
        // onto the shared Border objects.
        favoriteBorders.clear()
        for (border in allBorders) {
            border.isFavorite = prefs.isFavorite(border.itemSku)
            if (border.isFavorite) {
                favoriteBorders.add(border)
            }
        }

        val filtered = ArrayList<Border>()
        filtered.addAll(allBorders)

        // Each favourite is moved to index 0 in turn, so favourites end up first in reverse order.
        // Favourites A then B in allBorders give a list starting B, A.
        for (favBorder in favoriteBorders) {
            filtered.remove(favBorder)
            filtered.add(0, favBorder)
        }

        // The last border in use (as image or call screen image) goes to the top
        for (border in filtered) {
            // The loop does not break, so if several borders match, the one found last in the
            // current order is the one moved.
            if (isSelected(border) || isDownloaded(border)) {
                selected = border
            }
        }

        if (category.type == CategoryType.SPECIFIC) {
            // Sorting replaces the shuffle and the favourites-first order for specific categories;
            // the selected border is still moved to the top afterwards.
            filtered.sort()
        }

        if (selected != null) {
            filtered.remove(selected)
            filtered.add(0, selected)
        }

        return filtered
    }

    fun isDownloaded(border: Border): Boolean {
        // Matches when the border's expected local file, filesDir/images/itemSku, is the stored
        // call-screen image path.
        return application.filesDir.path + "/images/" + border.itemSku == prefs.getCallScreenImagePath()
    }

    fun isSelected(border: Border): Boolean {
        return application.filesDir.path + "/images/" + border.itemSku == prefs.getImagePath()
    }

    fun toggleFavorite(border: Border) {
        // Stores the border's current flag; the caller must flip isFavorite before calling, as the
        // view holder's star click does.
        prefs.setFavorite(border, border.isFavorite)
    }


    interface BorderListener {
        fun onFetchSucceeded(borders: ArrayList<Border>, borderCategories: ArrayList<Category>)

        fun onFetchFailed()
    }

    companion object {
        /**
         * Lives for the whole process and is changed in place by fetchBorders and filterBorders.
         */
        private var allBorders = ArrayList<Border>()
        private var favoriteBorders = ArrayList<Border>()
    }
}
