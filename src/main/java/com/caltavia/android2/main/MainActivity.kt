/*
 * Lists borders from MainViewModel, builds a category bar once, and opens DetailActivity for a
 * tapped border. onCreate starts loadBorders and a Play Billing subscription query side by side;
 * the query's purchases reach the view model on the UI thread. Favourite taps go to the view
 * model, and the menu opens help or the subscription screen.
 */
package com.caltavia.android2.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.caltavia.android2.R
import com.caltavia.android2.detail.DetailActivity
import com.caltavia.android2.detail.SubscriptionActivity
import com.caltavia.android2.help.HelpActivity
import com.caltavia.android2.model.Border

/** The launcher: the border list, the category bar and the purchase check. */
class MainActivity : AppCompatActivity(), BorderAdapter.BorderClickListener {

    private lateinit var viewModel: MainViewModel
    private lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // The activity serves as both context and click listener.
        val adapter = BorderAdapter(this, this)
        val list = findViewById<RecyclerView>(R.id.borderList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val categoryBar = findViewById<LinearLayout>(R.id.categoryBar)
        viewModel.bordersLiveData.observe(this) { borders ->
            adapter.setBorders(borders)
            // Only the first delivery that has categories builds buttons: if categories is still
            // empty then, the bar stays empty and the next delivery tries again, and once filled
            // the bar is never rebuilt.
            if (categoryBar.childCount == 0) {
                for (category in viewModel.categories) {
                    val button = Button(this)
                    button.text = category.name
                    // Each button captures its own category for its click.
                    button.setOnClickListener { viewModel.selectCategory(category) }
                    categoryBar.addView(button)
                }
            }
        }
        val loading = findViewById<ProgressBar>(R.id.loading)
        // GONE removes the spinner from the layout, not just from sight.
        viewModel.loadingLiveData.observe(this) { loading.visibility = if (it) View.VISIBLE else View.GONE }

        viewModel.loadBorders()
        checkPurchases()
    }

    /** Queries the subscriptions; the borders are published only once this check is done. */
    private fun checkPurchases() {
        // Purchase updates sent to the listener are ignored; only the one query below reaches the
        // view model. BillingClient requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this).setListener { _, _ -> }.enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The callback may arrive off the main thread, hence runOnUiThread. acknowledged
                // is true only when every purchase is acknowledged, and an empty list gives true.
                billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, purchases ->
                    runOnUiThread { viewModel.onPurchasesUpdated(purchases.toMutableList(), purchases.all { it.isAcknowledged }) }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    override fun onBorderClick(border: Border) {
        // Only the itemSku travels; DetailActivity looks the border up again by it.
        startActivity(Intent(this, DetailActivity::class.java).putExtra(DetailActivity.EXTRA_SKU, border.itemSku))
    }

    override fun onFavoriteClick(border: Border) {
        viewModel.toggleFavorite(border)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Returning true lets the menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> startActivity(Intent(this, HelpActivity::class.java))
            R.id.action_subscription -> startActivity(Intent(this, SubscriptionActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        // true marks help and subscription as handled.
        return true
    }
}
