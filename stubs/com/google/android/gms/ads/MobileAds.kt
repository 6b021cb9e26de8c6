// Plain stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it lets the
// app's app-open ad code run. Loads deliver a stand-in ad on the main thread; show() reports the
// ad shown, then dismissed. No network, no real ads.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The listener runs at once on the caller's thread, whereas the SDK reports completion
        // asynchronously.
        listener.onInitializationComplete(InitializationStatus())
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

internal class StandInAppOpenAd : AppOpenAd() {
    override fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }
}

internal fun postToMain(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}
