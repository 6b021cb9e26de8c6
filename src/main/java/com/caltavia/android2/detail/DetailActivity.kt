/*
 * Shows one border, chosen by the itemSku extra, and wires three buttons to BorderViewModel. The
 * model holds the state: selectedBorder drives the image, and lockscreenState and callScreenState
 * drive the button labels. Each click hands the model a listener; onMessage becomes a toast and
 * onComplete opens the next screen. The sku is selected last, once every observer is in place.
 */
package com.caltavia.android2.detail

import android.content.Intent
import android.os.Bundle
import android.telecom.TelecomManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.border.BorderViewModel
import app.support.ImageLoader
import com.caltavia.android2.R

/** One border: lock-screen border, call-screen border and wallpaper. */
class DetailActivity : AppCompatActivity() {

    private lateinit var viewModel: BorderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // Stored in the companion before anything else; being static, the sizes hold the most
        // recently created DetailActivity's screen.
        imageWidth = resources.displayMetrics.widthPixels
        imageHeight = resources.displayMetrics.heightPixels

        // The same BorderViewModel survives configuration changes of this activity.
        viewModel = ViewModelProvider(this)[BorderViewModel::class.java]
        val image = findViewById<ImageView>(R.id.detailImage)
        val lockButton = findViewById<Button>(R.id.lockscreenButton)
        val callButton = findViewById<Button>(R.id.callscreenButton)
        val wallpaperButton = findViewById<Button>(R.id.wallpaperButton)

        // A null border leaves the image as it was; ImageLoader.with registers the
        // StorageReference loader before loading.
        viewModel.selectedBorder.observe(this) { border ->
            if (border != null) ImageLoader.with(this).load(border.imageRef).error(R.drawable.error_image).into(image)
        }
        // A null state maps to the set label, as 0 does.
        viewModel.lockscreenState.observe(this) { lockButton.setText(label(it, R.string.detail_button_lockscreen_set, R.string.detail_button_lockscreen_remove)) }
        viewModel.callScreenState.observe(this) { callButton.setText(label(it, R.string.detail_button_callscreen_set, R.string.detail_button_callscreen_remove)) }

        lockButton.setOnClickListener {
            viewModel.requestLockscreenActivation(object : BorderViewModel.LockscreenListener {
                override fun onMessage(message: String) = toast(message)

                override fun onComplete() {
                    // When the model completes the lock-screen request, the subscription screen
                    // opens.
                    startActivity(Intent(this@DetailActivity, SubscriptionActivity::class.java))
                }
            })
        }
        callButton.setOnClickListener {
            viewModel.toggleCallScreen(object : BorderViewModel.CallScreenListener {
                override fun onMessage(message: String) = toast(message)

                override fun onComplete() {
                    // Here completion asks the system to make this app the default dialer.
                    startActivity(
                        Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
                    )
                }
            })
        }
        wallpaperButton.setOnClickListener {
            // Only a string resource id comes back, and it is shown as a toast.
            viewModel.downloadWallpaper(this, object : BorderViewModel.WallpaperListener {
                override fun onResourceMessage(resID: Int) = toast(getString(resID))
            })
        }

        // A missing extra selects the empty sku.
        viewModel.selectBorderBySku(intent.getStringExtra(EXTRA_SKU) ?: "")
    }

    /** 0 off, 1 downloading, 2 on, 3 locked. */
    private fun label(state: Int?, set: Int, remove: Int) = when (state) {
        1 -> R.string.detail_button_downloading
        // Example: state 2 with the call-screen pair shows detail_button_callscreen_remove.
        2 -> remove
        3 -> R.string.detail_button_locked
        else -> set
    }

    private fun toast(message: String) {
        // An empty message shows no toast.
        if (message.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_SKU = "itemSku"

        /** The size the wallpaper is made for: the screen's, in pixels. */
        var imageWidth = 0
        /**
         * Set together with imageWidth in onCreate.
         */
        var imageHeight = 0
    }
}
