package com.caltavia.android2.main

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltavia.android2.AppTestBase
import com.caltavia.android2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTestBase() {

    private fun shownNames(activity: MainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.borderList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.borderName).text.toString() }
    }

    @Test
    fun showsTheStoreBordersWithoutDigits() {
        addBorder("sku_a", "a", "Ocean", "Ocean 12")
        addBorder("sku_b", "b", "Flags", "Flag")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(listOf("Flag", "Ocean "), shownNames(activity).sorted())
    }
}
