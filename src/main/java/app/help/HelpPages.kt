/*
 * Makes one fragment per help page. create puts the position in the fragment's arguments, and Page
 * reads it back to pick the matching text and image. The constructor is private, so the one
 * instance is HelpPages.pages.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.caltavia.android2.R

/** The help pages: pick a border, set it on the lock screen, set it as call screen. */
class HelpPages private constructor() {

    fun create(position: Int): Fragment = Page().apply {
        arguments = Bundle().apply { putInt(ARG_POSITION, position) }
    }

    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.fragment_help_page, container, false)
            // requireArguments throws for a Page made without create; only positions 0 to 2 index
            // the arrays.
            val position = requireArguments().getInt(ARG_POSITION)
            view.findViewById<TextView>(R.id.help_text).setText(TEXTS[position])
            view.findViewById<ImageView>(R.id.help_image).setImageResource(IMAGES[position])
            return view
        }
    }

    companion object {
        private const val ARG_POSITION = "position"
        /**
         * TEXTS and IMAGES are parallel: index n of each belongs to page n, so they must keep one
         * order and one length.
         */
        private val TEXTS = intArrayOf(R.string.help_page_pick, R.string.help_page_lockscreen, R.string.help_page_callscreen)
        private val IMAGES = intArrayOf(R.drawable.help_pick, R.drawable.help_lockscreen, R.drawable.help_callscreen)

        val pages = HelpPages()
    }
}
