/*
 * Shows the flashlight app's settings screen: three switches saved to the "Flashlight_Pref"
 * preferences, plus share, rate, privacy-policy and remove-ads actions. onCreate wires every view
 * to this activity as the single click and check listener, then restores switch states and starts
 * billing and ads. The "is_premium" flag in AppPreferences decides whether ads load, and a
 * purchase sets it and tears the ad views down. Receiver and EventBus registration are paired
 * across onStart/onStop, and the pulsing pro-label animation across onResume/onPause through the
 * shared handler.
 */
package com.raltanor.flashlight.free.touch.light

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.mopub.mobileads.MoPubView

import app.ads.core.AdManager
import app.ads.core.AdType
import app.ads.mediation.AppPreferences
import app.dialog.ConnectivityReceiver
import app.dialog.FlashlightController
import app.dialog.ViewIds
import app.dialog.RateUsDialog
import app.lighter.effects.AppConstants
import app.lighter.effects.RemoteConfigManager
import app.lighter.ui.state.ToggleState

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the listener for its own switches and clicks, the billing callback target, and the
 * native-ad listener that AdManager shows or hides the ad frame through.
 */
class LighterSettingsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener, BillingProcessor.IBillingHandler, AdManager.NativeAdListener {


    lateinit var firebaseAnalytics: FirebaseAnalytics
    var adManager: AdManager? = null
    /**
     * Time of the last accepted click on the elapsedRealtime clock; stays 0 until the first click
     * gets through.
     */
    var lastClickTime: Long = 0
    lateinit var prefs: SharedPreferences
    lateinit var zoomAnimation: Animation
    /**
     * Carries only the repeating pro-label animation, so clearing all its callbacks stops that
     * loop.
     */
    val handler = Handler()
    lateinit var rateUsDialog: DialogFragment
    var billingProcessor: BillingProcessor? = null
    /**
     * Stays false until onBillingInitialized, and onClick refuses to start a purchase before then.
     */
    var billingReady = false
    lateinit var connectivityReceiver: BroadcastReceiver
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // Saving the flag first means later onCreate, onResume and onReceiveEvent checks treat the
        // user as premium.
        AppPreferences.getInstance(this).putBoolean("is_premium", true)
        findViewById<FrameLayout>(ViewIds.ad_frame_lighter_settings).visibility =
            View.GONE
        findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility = View.GONE
        // Stops the pro-label pulse loop started in onResume, since the label is now hidden.
        handler.removeCallbacksAndMessages(null)
        findViewById<MoPubView>(ViewIds.moPubViewLighterSettings).visibility =
            View.GONE
        // The banner is destroyed here and again in onDestroy, so the view has to tolerate a
        // second destroy.
        findViewById<MoPubView>(ViewIds.moPubViewLighterSettings).destroy()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun hideAdLayout(fl: FrameLayout?) {
        // Throws if AdManager passes a null frame.
        fl!!.visibility = View.GONE
    }

    override fun onPurchaseHistoryRestored() {}

    override fun onBillingError(errorCode: Int, error: Throwable?) {}

    override fun onBillingInitialized() {
        billingReady = true
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The billing processor gets the result first; only results it does not handle reach the
        // default activity handling.
        if (!billingProcessor!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each switch is matched by identity against its view and its state is written under a key
     * equal to its id name. commit() writes synchronously before returning.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val editor = prefs.edit()
        if (buttonView === findViewById<View>(ViewIds.stayon_switch_lighter_settings)) {
            if (isChecked) {
                editor.putBoolean("stayon_switch_lighter_settings", isChecked)
                editor.commit()
            } else {
                editor.putBoolean("stayon_switch_lighter_settings", isChecked)
                editor.commit()
            }
        } else if (buttonView === findViewById<View>(ViewIds.vibration_switch_lighter_settings)) {
            if (isChecked) {
                editor.putBoolean("vibration_switch_lighter_settings", isChecked)
                editor.commit()
                // Keeps FlashlightController in step with the stored vibration setting each time
                // the switch changes.
                FlashlightController.setVibrationEnabled(isChecked)
            } else {
                editor.putBoolean("vibration_switch_lighter_settings", isChecked)
                editor.commit()
                FlashlightController.setVibrationEnabled(isChecked)
            }
        } else if (buttonView === findViewById<View>(ViewIds.sound_switch_lighter_settings)) {
            if (isChecked) {
                editor.putBoolean("sound_switch_lighter_settings", isChecked)
                editor.commit()
            } else {
                editor.putBoolean("sound_switch_lighter_settings", isChecked)
                editor.commit()
            }
        }
    }

    override fun onClick(v: View?) {
        // Drops clicks less than 2000 ms after the last accepted one; for example, accepted at
        // 10000 ms, a click at 11500 ms is ignored, one at 12000 ms passes. Ignored clicks do not
        // move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (v === findViewById<View>(ViewIds.share_lighter_settings)) {
            // Sends a plain-text share of a fixed message plus the store link through a system
            // chooser.
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "FlashLight")
            val shareMessage = "\nTry the best Flashlight app\n\n"
            AppConstants.Companion!!.getStoreUrl()
            val drop =
                "https://play.google.com/store/apps/details?id=com.raltanor.flashlight.free.touch.light"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "$shareMessage$drop\n\n")
            startActivity(Intent.createChooser(sharingIntent, "choose one"))
        } else if (v === findViewById<View>(ViewIds.rate_us)) {
            // The rate dialog cannot be dismissed by tapping outside or pressing back.
            rateUsDialog.isCancelable = false
            rateUsDialog.show(this.supportFragmentManager, rateUsDialog.tag)
        } else if (v === findViewById<View>(ViewIds.pro_txt_for_lighter)) {
            // Purchasing before billing finishes initializing would fail, so the user gets a toast
            // and nothing else happens.
            if (!billingReady) {
                Toast.makeText(
                    this,
                    "Billing not initialized.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            AppConstants.Companion!!.getRemoveAdsKey()
            // Starts the "remove_ads" purchase; success comes back through onActivityResult and
            // then onProductPurchased.
            billingProcessor!!.purchase(this@LighterSettingsActivity, "remove_ads")
        } else if (v === findViewById<View>(ViewIds.privacy_policy_lighter)) {
            // Opens the privacy policy in whatever app handles ACTION_VIEW for the URL.
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.freeprivacypolicy.com/privacy/view/c0fec96a69566197d109124734d51db6")
            )
            startActivity(browserIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lighter_settings)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        // Logs a screen-view event with an empty parameter bundle on every creation.
        firebaseAnalytics.logEvent("lighter_settings_screen", bundle)

        zoomAnimation = AnimationUtils.loadAnimation(
            applicationContext, R.anim.animate_zoom_enter
        )
        // Billing is set up early so it can finish initializing while the screen is shown;
        // onBillingInitialized flips billingReady.
        billingProcessor = BillingProcessor(
            this, resources.getString(R.string.in_app_key),
            this
        )
        billingProcessor!!.initialize()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(ViewIds.app_name_for_lighter).text =
            "Settings"
        findViewById<ImageView>(ViewIds.settings_img).visibility =
            View.GONE
        // The up arrow is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<SwitchCompat>(ViewIds.stayon_switch_lighter_settings).setOnCheckedChangeListener(
            this
        )
        findViewById<SwitchCompat>(ViewIds.vibration_switch_lighter_settings)
            .setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.sound_switch_lighter_settings).setOnCheckedChangeListener(
            this
        )
        // prefs must be assigned before the isChecked calls below, because changing a switch fires
        // onCheckedChanged, which writes to prefs.
        prefs = getSharedPreferences("Flashlight_Pref", MODE_PRIVATE)
        //setting switch status here
        connectivityReceiver = ConnectivityReceiver()
        // The ad frame starts hidden and is shown only when AdManager calls showAdLayout.
        findViewById<FrameLayout>(ViewIds.ad_frame_lighter_settings).visibility = View.GONE
        findViewById<SwitchCompat>(ViewIds.stayon_switch_lighter_settings).isChecked =
            prefs.getBoolean("stayon_switch_lighter_settings", false)
        // A stored true fires the listener, which writes the same value back and, for vibration,
        // also calls FlashlightController; a stored false leaves the switch unchanged and fires
        // nothing.
        findViewById<SwitchCompat>(ViewIds.vibration_switch_lighter_settings).isChecked =
            prefs.getBoolean("vibration_switch_lighter_settings", false)
        findViewById<SwitchCompat>(ViewIds.sound_switch_lighter_settings).isChecked =
            prefs.getBoolean("sound_switch_lighter_settings", false)
        findViewById<ConstraintLayout>(ViewIds.share_lighter_settings).setOnClickListener(
            this
        )
        findViewById<ConstraintLayout>(ViewIds.rate_us).setOnClickListener(this)
        findViewById<TextView>(ViewIds.pro_txt_for_lighter).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.privacy_policy_lighter).setOnClickListener(
            this
        )
        // RateUsDialog is created after the listeners are set but is needed only when rate_us is
        // clicked.
        rateUsDialog = RateUsDialog(this)
        adManager = AdManager(this)
        if (AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            // Hide ads for premium users
            findViewById<FrameLayout>(ViewIds.ad_frame_lighter_settings).visibility =
                View.GONE
            // Premium users also lose the upgrade label, so there is nothing left to click to buy.
            findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility =
                View.GONE
        } else {
            // Load native ad
            adManager!!.loadNativeAd(
                findViewById<FrameLayout>(ViewIds.ad_frame_lighter_settings),
                R.layout.native_mopub_static_settings_ad,
                R.layout.native_mopub_video_settings_ad,
                R.layout.native_fb_settings_ad,
                R.layout.native_admob_settings_ad,
                AdType.ADJUST_NATIVE_MP,
                this
            )
        }
        // The banner loads only when remote config says more than one ad may show; premium status
        // is not checked here.
        if (!RemoteConfigManager.Companion!!.isSingleAd()) adManager!!.loadBanner(findViewById<MoPubView>(ViewIds.moPubViewLighterSettings))
    }

    override fun onDestroy() {
        // Releases the billing connection opened in onCreate.
        if (billingProcessor != null) {
            billingProcessor!!.release()
        }
        findViewById<MoPubView>(ViewIds.moPubViewLighterSettings).destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts like back; the item is still passed on to super afterwards.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the pulse loop so it does not keep posting while the screen is not in the
        // foreground.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on the main thread because it may touch views; it receives events only between onStart
     * and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: Any) {
        // A ToggleState that is enabled while no native ad is loaded triggers the same premium
        // check and ad load as onCreate.
        if (event is ToggleState) {
            if (event.enabled) {
                if (!adManager!!.isAdLoaded) {
                    if (AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
                        // Hide ads for premium users
                        findViewById<FrameLayout>(ViewIds.ad_frame_lighter_settings).visibility =
                            View.GONE
                        findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility =
                            View.GONE
                    } else {
                        // Load native ad
                        adManager!!.loadNativeAd(
                            findViewById<FrameLayout>(ViewIds.ad_frame_lighter_settings),
                            R.layout.native_mopub_static_settings_ad,
                            R.layout.native_mopub_video_settings_ad,
                            R.layout.native_fb_settings_ad,
                            R.layout.native_admob_settings_ad,
                            AdType.ADJUST_NATIVE_MP,
                            this
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Premium users get no pulse.
        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            // First pulse after 500 ms, then every 3000 ms, because the runnable reposts itself
            // until the handler is cleared.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    findViewById<TextView>(ViewIds.pro_txt_for_lighter).startAnimation(
                        zoomAnimation
                    )
                    handler.postDelayed(this, 3000)
                }
            }, 500)
        }
    }

    override fun onStart() {
        // Listens for connectivity changes only while the activity is started.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)
        // Registration here must be matched by unregister in onStop, or EventBus keeps a reference
        // to this activity.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun showAdLayout(fl: FrameLayout?) {
        // Called by AdManager once a native ad is ready to show; throws on a null frame.
        fl!!.visibility = View.VISIBLE
    }

}
