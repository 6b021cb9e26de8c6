/*
 * Runs MainActivity over borders added by the base class. It checks the list rows with their
 * images and progress bars, the favourite star, the category bar, row and menu navigation, and a
 * failing store. start sets up the activity and waits until the list adapter has items. rows
 * forces a measure and layout so the RecyclerView holds child views to inspect, and names reads
 * each row's borderName text. Tests that do not depend on row order sort the names.
 */
package com.caltavia.android2.main

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.support.PreferencesStore
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import com.caltavia.android2.detail.DetailActivity
import com.caltavia.android2.detail.SubscriptionActivity
import com.caltavia.android2.help.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTestBase() {

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Loading finishes after setup returns, so without this wait the list could still be
        // empty.
        await { activity.findViewById<RecyclerView>(R.id.borderList)!!.adapter!!.itemCount > 0 }
        return activity
    }

    private fun rows(activity: MainActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.borderList)!!
        list.measure(0, 0)
        // The 10000-pixel height is tall enough for every row to get a child view.
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(activity: MainActivity) = rows(activity).map { it.findViewById<TextView>(R.id.borderName)!!.text.toString() }

    @Test
    fun showsTheStoreBordersWithoutDigits() {
        addBorder("sku_a", "a", "Ocean", "Ocean 12")
        addBorder("sku_b", "b", "Flags", "Flag")
        val activity = start()
        // "Ocean 12" is shown as "Ocean ": the digits are removed and the space before them stays.
        assertEquals(listOf("Flag", "Ocean "), names(activity).sorted())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.loading)!!.visibility)
    }

    @Test
    fun eachRowShowsItsThumbnailOrTheErrorImageAndHidesItsProgress() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        addBorder("sku_b", "b", "Ocean", "Beta", image = false)
        val activity = start()
        // Thumbnails may finish loading after the rows exist, hence the wait until every
        // borderProgress is GONE.
        await { rows(activity).all { it.findViewById<View>(R.id.borderProgress)!!.visibility == View.GONE } }
        val images = rows(activity).associate {
            it.findViewById<TextView>(R.id.borderName)!!.text.toString() to it.findViewById<ImageView>(R.id.borderImage)!!.drawable
        }
        assertTrue(images["Alpha"] is BitmapDrawable)
        // Beta has no image, so its drawable is compared with error_image by intrinsic width.
        assertEquals(activity.getDrawable(R.drawable.error_image)!!.intrinsicWidth, images["Beta"]!!.intrinsicWidth)
        assertTrue(rows(activity).all { it.findViewById<View>(R.id.borderProgress)!!.visibility == View.GONE })
    }

    @Test
    fun theStarPersistsAFavouriteThatThenComesFirst() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        addBorder("sku_b", "b", "Ocean", "Beta")
        addBorder("sku_c", "c", "Ocean", "Gamma")
        val first = start()
        val beta = rows(first).first { it.findViewById<TextView>(R.id.borderName)!!.text == "Beta" }
        beta.findViewById<View>(R.id.borderFavorite)!!.performClick()
        // The click saves the favourite at once, and a new PreferencesStore reads it back.
        assertTrue(PreferencesStore(first).isFavorite("sku_b"))

        // A second activity started afresh lists Beta first.
        assertEquals("Beta", names(start()).first())
    }

    @Test
    fun aCategoryShowsOnlyItsBordersAndTheCurrentOneAgainDoesNothing() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        addBorder("sku_b", "b", "Flags", "Beta", isNew = true)
        val activity = start()
        val bar = activity.findViewById<LinearLayout>(R.id.categoryBar)!!
        // The bar shows New, Flags, Ocean and Favorites, with no All entry. Index 2 is therefore
        // Ocean and index 0 is New.
        assertEquals(listOf("New", "Flags", "Ocean", "Favorites"), (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text })

        bar.getChildAt(2).performClick()
        await { names(activity) == listOf("Alpha") }
        assertEquals(listOf("Alpha"), names(activity))

        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        val shown = viewModel.bordersLiveData.value
        bar.getChildAt(2).performClick()
        idle()
        // assertSame shows that tapping the current category again keeps the very same list
        // object, not just an equal one.
        assertSame(shown, viewModel.bordersLiveData.value)

        bar.getChildAt(0).performClick()
        await { names(activity) == listOf("Beta") }
        assertEquals(listOf("Beta"), names(activity))
    }

    @Test
    fun aRowTapOpensTheDetailScreenAndTheMenuOpensHelpAndSubscription() {
        addBorder("sku_a", "a", "Ocean", "Alpha")
        val activity = start()
        rows(activity)[0].performClick()
        // The row tap starts DetailActivity and passes the border's SKU as the itemSku extra.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("sku_a", detail.getStringExtra("itemSku"))

        shadowOf(activity).clickMenuItem(R.id.action_help)
        assertEquals(HelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(activity).clickMenuItem(R.id.action_subscription)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailingStoreShowsTheToastAndClearsLoading() {
        // The root points at a missing folder, so the fetch fails. The screen then shows the
        // firebase_fetch_fail toast and hides the loading bar.
        System.setProperty("stubs.firebase.root", store.path + "/missing")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(activity.getString(R.string.firebase_fetch_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.loading)!!.visibility)
    }
}
