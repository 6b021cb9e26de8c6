/*
 * Sets up HelpActivity and checks its ViewPager. The adapter should hold three pages, the pick
 * text should be among the shown views at first, and the call screen text should appear after
 * moving to the last page. texts collects the text of every TextView under a view, depth first,
 * whatever its visibility.
 */
package com.caltavia.android2.help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HelpActivityTest : AppTestBase() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsThreePagesAndMovingThePagerShowsTheLastOne() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        assertEquals(3, pager.adapter!!.count)
        assertTrue(texts(pager).contains(activity.getString(R.string.help_page_pick)))

        // Index 2 is the third and last page. idle lets the pager attach that page before the
        // texts are read.
        pager.currentItem = 2
        idle()
        assertTrue(texts(pager).contains(activity.getString(R.string.help_page_callscreen)))
    }
}
