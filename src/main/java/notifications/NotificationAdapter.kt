/*
 * Adapts a fixed list to RecyclerView rows built from item_notification; Holder finds its three
 * text views once, so binding only sets text.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltavia.android2.R

/** Shows each notification's app, title and text. */
class NotificationAdapter(private val notifications: List<NotificationItem>) :
    RecyclerView.Adapter<NotificationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val app: TextView = view.findViewById(R.id.notification_app)
        val title: TextView = view.findViewById(R.id.notification_title)
        val text: TextView = view.findViewById(R.id.notification_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Changes to the list show only after the adapter is notified.
        val item = notifications[position]
        // A null app, title or text shows as empty.
        holder.app.text = item.app
        holder.title.text = item.title
        holder.text.text = item.text
    }

    override fun getItemCount() = notifications.size
}
