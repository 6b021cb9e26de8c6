/*
 * Feeds a list of Border items to a RecyclerView, building each row from viewholder_border and
 * passing the shared click listener and a PreferencesStore into the holder. setBorders replaces
 * the whole list at once.
 */
package com.caltavia.android2.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.PreferencesStore
import com.caltavia.android2.R
import com.caltavia.android2.model.Border

class BorderAdapter(ctx: Context, listener: BorderClickListener) :
    RecyclerView.Adapter<BorderViewHolder>() {

    private val context: Context = ctx
    private val listener: BorderClickListener = listener
    private var borders = ArrayList<Border>()

    private var showFooter = false
    private val prefs = PreferencesStore(ctx)


    /**
     * The incoming elements are copied into a new list, so later changes to the caller's list do
     * not show; notifyDataSetChanged then redraws every row.
     */
    fun setBorders(newBorders: List<Border>) {
        borders.clear()
        borders = ArrayList()

        borders.addAll(newBorders)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With showFooter true, one extra position follows the last border, e.g. 5 borders give a
        // count of 6 and position 5 binds no border data.
        return if (showFooter) borders.size + 1 else borders.size
    }

    override fun onBindViewHolder(holder: BorderViewHolder, position: Int) {
        if (position < borders.size) {
            holder.bind(borders[position])
        }
        if (position == borders.size) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate( R.layout.viewholder_border, parent, false)

        return BorderViewHolder(prefs, view, listener)
    }

    interface BorderClickListener {
        fun onBorderClick(border: Border)
        fun onFavoriteClick(border: Border)
    }
}
