package com.caltavia.android2.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.BaseApplication
import app.common.DebugTree
import logging.AppLog
import app.support.AdCounter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.caltavia.android2.R
import io.paperdb.Paper
import java.util.Date

private const val LOG_TAG = "MyApplication"

open class MainApplication : BaseApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private var adCount = 0

    private lateinit var appOpenAdManager: AppOpenAdManager
    private var currentActivity: Activity? = null
    /**
     * Starts at -1 so the first ON_START makes it 0.
     */
    private var foregroundCount = -1
    private var showAdOnStart = true



    private fun onMobileAdsInitialized(initializationStatus: InitializationStatus) {

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d("activityLIfeCycle","destroyed")

    }

    override fun onActivityPaused(activity: Activity) {
        Log.d("activityLIfeCycle","paused")

    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("activityLIfeCycle","onResume")

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While an ad is showing the ad's own activity is not stored, so later ads still attach to
        // an app activity.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("activityLIfeCycle","stopped")

    }

    override fun onCreate() {
        super.onCreate()

        AppLog.sink.addSink(DebugTree())

        // Firestore settings must be applied before the instance is first used, or Firestore
        // throws.
        val persistenceSettings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build()
        FirebaseFirestore.getInstance().firestoreSettings = persistenceSettings

        // Stored before any load, since loadAd reads the ad unit id from here.
        SharedStringHolder.sharedValue = getString(R.string.app_open_id)

        MobileAds.initialize(applicationContext){
                initializationStatus -> onMobileAdsInitialized(initializationStatus)
        }

        registerActivityLifecycleCallbacks(this)

        Paper.init(applicationContext)



        ProcessLifecycleOwner.get().lifecycle.addObserver(this)


        // onActivityStarted reads appOpenAdManager, so it must be set before any activity starts.
        appOpenAdManager = AppOpenAdManager()

        // adCount is read only here. loadAd writes the next value to AdCounter but never updates
        // this field, so one process keeps one value.
        adCount = AdCounter.read(this,0)

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        Log.d("activityLIfeCycle","move to forground")

        Log.d("appcount","$foregroundCount count")
        foregroundCount+=1

        Log.d("appcount","$foregroundCount count")

        val currentActivityVal = currentActivity
        // Shows only on even counts. Foreground entries 0, 2 and 4 may show an ad, while 1 and 3
        // skip.
        if (currentActivityVal != null && foregroundCount % 2 == 0) {
            appOpenAdManager.showAdIfAvailable(currentActivityVal)
        }
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    interface OnShowAdCompleteListener {
        fun onComplete()
    }

    /** Inner class that loads and shows app open ads. */
    private inner class AppOpenAdManager {

        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        var isShowingAd = false

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private var loadTime: Long = 0

        /**
         * Load an ad.
         *
         * @param context the context of the activity that loads the ad
         */
        fun loadAd(context: Context) {

            Log.d("adCount","loadAd: before $adCount")

            // Loads only when adCount is 0 or 3. The stored counter runs 0→1→2→3→1, so a fresh
            // install loads on its first launch and then on every third launch.
            if(adCount==0 || adCount==3) {

                // Do not load ad if there is an unused ad or one is already loading.
                if (isLoadingAd || isAdAvailable()) {
                    // This return also skips the counter write below.
                    return
                }

                isLoadingAd = true
                var request = AdRequest.Builder().build()
                val id = SharedStringHolder.sharedValue

                AppOpenAd.load(
                    context, id, request,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            appOpenAd = ad
                            isLoadingAd = false
                            loadTime = Date().time

                            Log.d(LOG_TAG, "onAdLoaded.")

                            Log.d("appcount", "$foregroundCount count")

                            // Only the first foreground entry shows a freshly loaded ad, and only
                            // once. currentActivity!! assumes an activity has started by then.
                            if (foregroundCount == 0 && showAdOnStart) {
                                showAdIfAvailable(currentActivity!!)
                                showAdOnStart = false
                            }
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            isLoadingAd = false
                            Log.d(LOG_TAG, "onAdFailedToLoad: ${loadAdError.message}")

                        }
                    })

            }

            if(adCount==3){
                // 3 wraps to 1, not 0, so after the first cycle only the value 3 triggers a load.
                AdCounter.write(context,1)
            }
            else{
                AdCounter.write(context, adCount + 1)
            }

        }

        /** Check if ad was loaded less than n hours ago. */
        private fun wasLoadedWithinHours(numHours: Long): Boolean {
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            // An hour is 3,600,000 ms, so with 4 hours an ad loaded more than 14,400,000 ms ago
            // counts as expired.
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /** Check if ad exists and can be shown. */
        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadedWithinHours(4)
        }

        /**
         * Show the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         */
        fun showAdIfAvailable(activity: Activity) {
            showAdWithCallback(activity, object : OnShowAdCompleteListener {
                override fun onComplete() {}
            })
        }

        /**
         * Shows the ad.
         *
         * @param activity the activity that shows the ad
         * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
         */
        fun showAdWithCallback(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {

            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.")
                onShowAdCompleteListener.onComplete()
                // A new load is still gated by adCount, so this may load nothing.
                loadAd(activity)
                return
            }

            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        Log.d(LOG_TAG, "onAdDismissedFullScreenContent.")

                        onShowAdCompleteListener.onComplete()
                        // Reloads after dismissal, subject to the same adCount gate.
                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false

                        onShowAdCompleteListener.onComplete()
                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.




                        Log.d(LOG_TAG, "onAdShowedFullScreenContent.")
                    }
                }
            // Set before show() so a second call returns early and onActivityStarted ignores the
            // ad's activity.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }
}
