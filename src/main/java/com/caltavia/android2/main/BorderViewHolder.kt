/*
 * Binds one Border to a list row: it shows a progress bar, sets the name, loads the thumbnail
 * through ImageLoader and reacts to the load result. bind stores the border and sets a reduced
 * state with the star hidden and a cleared background. When the image is ready, imageListener
 * calls updateLoadingState(true), which shows the star, applies the selection highlight and hides
 * the progress bar. Row and star clicks go to BorderAdapter.BorderClickListener. bind must run
 * before any click or load callback, because each of them dereferences border with !!.
 */
package com.caltavia.android2.main

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.support.PreferencesStore
import app.support.ImageLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caltavia.android2.R
import com.caltavia.android2.model.Border
import logging.AppLog

class BorderViewHolder(private val prefs: PreferencesStore, itemView: View, listener: BorderAdapter.BorderClickListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set only by bind and replaced when the holder is reused for another item.
     */
    private var border: Border? = null
    /**
     * Both callbacks return false, so the image loader still shows the loaded image or the error
     * drawable in the target.
     */
    private val imageListener: RequestListener<Drawable?> =
        object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean,
            ): Boolean {
                AppLog.sink.error(e, "Failed to get image for " + border!!.firebaseName)
                AppLog.sink.info(border!!.firebaseName)

                // On failure the progress bar is hidden but updateLoadingState is not called, so
                // the star stays invisible and the background stays cleared.
                itemView.findViewById<ProgressBar>(R.id.borderProgress).visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                drawable: Drawable,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                updateLoadingState(true)
                itemView.findViewById<ProgressBar>(R.id.borderProgress).visibility = View.GONE
                return false
            }
        }

    init {
        itemView.setOnClickListener { v: View? ->
            AppLog.sink.info("Border click: " + border!!.itemSku)
            // A tap on the row goes to onBorderClick and a tap on the star to onFavoriteClick; both
            // read the bound border and throw if bind has not run.
            listener.onBorderClick(border!!)
        }
        // The flag is flipped in memory and the icon redrawn first; the listener is called
        // afterwards so it sees the new value.
        itemView.findViewById<ImageView>(R.id.borderFavorite).setOnClickListener { v: View? ->
            border!!.isFavorite = !border!!.isFavorite
            updateFavoriteIcon(View.VISIBLE)
            listener.onFavoriteClick(border!!)
        }
    }

    /**
     * Rows whose file path matches the image path turn blue, rows matching the call-screen path
     * turn green, rows matching both get the dual drawable and rows matching neither get no
     * background. When both match, the blue and green colours are each set and then replaced by
     * the drawable.
     */
    private fun updateBackground() {
        val borderFilePath = itemView.context.filesDir.toString() + "/images/" + border!!.itemSku
        val selected = borderFilePath == prefs.imagePath
        if (selected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.blue))
        }

        val activated = borderFilePath == prefs.callScreenImagePath
        if (activated) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.green))
        }

        if (activated && selected) {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bckg_dual_activation)
        } else if (!activated && !selected) {
            itemView.background = null
        }
    }

    private fun hideNewBadge() {
        if (border!!.isNew) {
        }

        // The badge is hidden on every call, whatever the value of isNew.
        itemView.findViewById<ImageView>(R.id.borderNewBadge).visibility = View.GONE
    }

    private fun updateFavoriteIcon(visibility: Int) {
        // A filled star for favourites and an outlined one otherwise.
        val icon = (if (border!!.isFavorite) R.drawable.ic_star_grey_500_18dp else R.drawable.ic_star_border_grey_500_18dp)
        val favoriteIcon = itemView.findViewById<ImageView>(R.id.borderFavorite)
        favoriteIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, icon))
        favoriteIcon.visibility = visibility
    }

    /**
     * Called with false from bind and with true from onResourceReady, once the image has arrived.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        updateFavoriteIcon(if (isLoading) View.VISIBLE else View.INVISIBLE)
        updateBackground()
        hideNewBadge()
        if (!isLoading) {
            // Colour 0 is fully transparent, so it overrides any highlight that updateBackground
            // just set until the image is ready.
            itemView.setBackgroundColor(0)
        }
    }

    fun bind(border: Border) {
        itemView.findViewById<ProgressBar>(R.id.borderProgress).visibility = View.VISIBLE

        // Must be assigned before updateLoadingState, which reads border.
        this.border = border

        updateLoadingState(false)

        val imageView = itemView.findViewById<ImageView>(R.id.borderImage)
        // Digits are stripped from the displayed name
        var text = border.displayName
        val regex = Regex("\\d")
        // For example, "Ocean2" is shown as "Ocean".
        text = regex.replace(text, "")
        itemView.findViewById<TextView>(R.id.borderName).text = text

        // The thumbnail reference is loaded with centre crop and full ARGB_8888 colour, and
        // error_image is shown if the load fails.
        ImageLoader.with(itemView.context)
            .load(border.thumbRef)
            .listener(imageListener)
            .centerCrop()
            .error(R.drawable.error_image)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(imageView)
    }
}
