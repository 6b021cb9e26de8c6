/*
 * Shows the help screens as swipeable pages in a ViewPager with a dot indicator beneath it.
 * onCreate sets HelpPagerAdapter on the pager before attaching the indicator, so the indicator
 * follows a pager that already has its pages.
 */
package com.caltavia.android2.help

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.help.HelpPages
import com.caltavia.android2.R
import me.relex.circleindicator.CircleIndicator

class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        val fm = supportFragmentManager
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
        // is called only for positions whose fragment does not exist yet.
        val adapter = HelpPagerAdapter(fm)

        val pager = findViewById<ViewPager>(R.id.pager)
        pager.adapter = adapter
        findViewById<CircleIndicator>(R.id.indicator).setViewPager(pager)
    }

    /**
     * getCount() is fixed at 3 and getItem() hands each position to HelpPages.pages.create. Keep the two in
     * step when help pages change.
     */
    private inner class HelpPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return 3
        }

        override fun getItem(position: Int): Fragment {
            return HelpPages.pages.create(position)
        }
    }
}
