/*
 * Shows the flashlight settings screen: six switches write their state straight into the
 * "Flashlight_Pref" preferences, and tapped rows open a timer dialog, a power dialog, a privacy
 * page, a share chooser or the "remove_ads" purchase. onCreate draws the screen from those
 * preferences once, then registers the activity as a change listener so the timer and battery rows
 * are redrawn after every later preference write. A BillingProcessor created in onCreate handles
 * the purchase, and billingInitialized blocks purchase clicks until its ready callback fires. Ads
 * load in onCreate unless is_premium is set, and load again when an enabled ToggleState arrives
 * over EventBus while no ad is loaded. A handler task pulses the upgrade text from onResume until
 * onPause or a purchase clears it.
 */
package com.raltanor.flashlight.free.touch.light

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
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
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import app.dialog.ConnectivityReceiver
import app.dialog.FlashlightController
import app.dialog.ViewIds as LighterViewIds
import app.dialog.PowerControlDialog
import app.dialog.TimerDialogFragment
import app.lighter.ui.state.ToggleState
import app.lighter.effects.AppConstants
import app.lighter.effects.RemoteConfigManager
import ads.AdHelper
import ads.AdType
import app.ads.mediation.AppPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, BillingProcessor.IBillingHandler, AdHelper.AdListener{
    /**
     * Created in onCreate and used both for the native ad in the settings frame and for the
     * banner. This activity is passed as its listener, so the showLayout and hideLayout overrides
     * below decide a frame's visibility.
     */
    lateinit var adHelper: AdHelper
    /**
     * Assigned in onCreate; onActivityResult and the purchase click dereference it with !!, so
     * both rely on onCreate having run first.
     */
    var billingProcessor: BillingProcessor? = null
    lateinit var prefs: SharedPreferences
    /**
     * Time of the last accepted click, from elapsedRealtime; onClick ignores any click that
     * arrives less than 2000 ms later.
     */
    var lastClickTime: Long = 0
    /**
     * Created in onCreate, registered for CONNECTIVITY_ACTION in onStart and unregistered in
     * onStop, so it only receives broadcasts while the screen is started.
     */
    lateinit var connectivityReceiver: BroadcastReceiver
    /**
     * Built in onCreate with this activity and shown non-cancelable from onClick; timerDialog
     * below follows the same pattern.
     */
    lateinit var powerDialog: DialogFragment
    lateinit var timerDialog: DialogFragment
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Loaded in onCreate and replayed on the upgrade text by the repeating task that onResume
     * posts.
     */
    lateinit var zoomAnimation: Animation
    /**
     * Holds the self-reposting pulse task; removeCallbacksAndMessages(null) in onPause and
     * onProductPurchased drops every pending post, which ends that loop.
     */
    var handler: Handler = Handler()
    /**
     * Stays false until the billing library reports it is ready; until then onClick shows a toast
     * instead of starting a purchase.
     */
    var billingInitialized: Boolean = false

    /**
     * Wraps the base context with ViewPump so that views inflated by this activity pass through
     * its inflation interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onBillingInitialized() {
        billingInitialized = true
    }

    override fun onPurchaseHistoryRestored() {
        // This method will be called when the user's purchase history has been restored
    }

    /**
     * Runs for any productId. It records is_premium, hides the upgrade text and the native ad
     * frame, stops the pulse task and tears down the banner.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // This method will be called when the purchase is successful
        val purchased = true // Set to true to indicate the purchase was successful
        val editor = AppPreferences.getInstance(this)
        editor.putBoolean("is_premium", purchased)

        val proTxt: TextView = findViewById(LighterViewIds.pro_txt_for_lighter)
        proTxt.visibility = View.GONE

        val adFrame: FrameLayout = findViewById(LighterViewIds.ad_frame_torch_settings)
        adFrame.visibility = View.GONE

        // Stops the pulse loop; without this the task would keep animating the upgrade text that
        // was just hidden.
        handler.removeCallbacksAndMessages(null)

        val moPubView: MoPubView = findViewById(LighterViewIds.moPubViewSettings)
        moPubView.visibility = View.GONE
        findViewById<MoPubView>(LighterViewIds.moPubViewSettings).destroy()
    }
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // This method will be called when there is an error during the purchase process
    }

    /**
     * Gives the billing library the first chance at the result, and falls back to the default
     * handling only when it does not consume it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!billingProcessor!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Identifies the switch by comparing buttonView against each switch looked up with
     * findViewById, then stores isChecked under a key of the same name. commit() writes
     * synchronously, and once the change listener is registered each write also triggers
     * onSharedPreferenceChanged.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        val editor = prefs.edit()
        when (buttonView) {
            findViewById<SwitchCompat>(LighterViewIds.automatic_switch) -> {

                editor.putBoolean("automatic_switch", isChecked)
                editor.commit()
            }
            findViewById<SwitchCompat>(LighterViewIds.stayon_switch) -> {
                editor.putBoolean("stayon_switch", isChecked)
                editor.commit()
                // Saves the value first and then applies it to the flashlight controller straight
                // away, so the preference and the live behaviour stay in step.
                FlashlightController.setStayOn(isChecked)
            }
            findViewById<SwitchCompat>(LighterViewIds.shake_switch) -> {

                editor.putBoolean("shake_switch", isChecked)
                editor.commit()
            }

            findViewById<SwitchCompat>(LighterViewIds.notification_switch) -> {
                editor.putBoolean("notification_switch", isChecked)
                editor.commit()
                // Both branches start AppService and differ only in the action string; AppService
                // decides how to react to a start or stop request.
                if (isChecked) {
                    val intent = Intent(this, AppService::class.java)
                    intent.action = "test.action.start"
                    this.startService(intent)

                } else {
                    val intent = Intent(this, AppService::class.java)
                    intent.action = "test.action.stop"
                    this.startService(intent)

                }
            }
            findViewById<SwitchCompat>(LighterViewIds.vibration_switch) -> {
                editor.putBoolean("vibration_switch", isChecked)
                editor.commit()
            }
            findViewById<SwitchCompat>(LighterViewIds.sound_switch) -> {
                editor.putBoolean("sound_switch", isChecked)
                editor.commit()
            }
        }

    }

    /**
     * Debounce shared by every clickable view. For example, a click at 10000 ms followed by one at
     * 11500 ms is ignored (1500 < 2000), and a click at 12100 ms is accepted. lastClickTime is
     * updated before the branch runs, so a purchase tap rejected for uninitialized billing still
     * opens a new 2 s window.
     */
    override fun onClick(view: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        when (view) {

            findViewById<TextView>(LighterViewIds.pro_txt_for_lighter) -> {

                if (!billingInitialized) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show()
                    return
                }

                AppConstants.Companion!!.getStoreUrl()
                // Launches the purchase flow for the "remove_ads" product; the result comes back
                // through onActivityResult and then onProductPurchased or onBillingError.
                billingProcessor!!.purchase(this, "remove_ads")
            }
            // Any of the timer row's views opens the same dialog. In onCreate, listeners are set
            // on the row layout and its selector text.
            findViewById<ConstraintLayout>(LighterViewIds.off_with_time),
            findViewById<TextView>(LighterViewIds.off_with_time_dec),
            findViewById<TextView>(LighterViewIds.off_with_time_selector),
            findViewById<ImageView>(LighterViewIds.off_with_time_img),
            findViewById<TextView>(LighterViewIds.off_with_time_txt)
            -> {

                // Because the dialog is non-cancelable, it can only be closed by its own controls,
                // not by a back press or an outside tap.
                timerDialog.isCancelable = false
                timerDialog.show(supportFragmentManager, timerDialog.tag)
            }
            findViewById<ConstraintLayout>(LighterViewIds.power),
            findViewById<TextView>(LighterViewIds.power_dec),
            findViewById<TextView>(LighterViewIds.power_threshold),
            findViewById<ImageView>(LighterViewIds.power_img),
            findViewById<TextView>(LighterViewIds.power_txt)
            -> {

                // The power row follows the same rule as the timer row: any of its views opens the
                // non-cancelable power dialog.
                powerDialog.isCancelable = false
                powerDialog.show(supportFragmentManager, powerDialog.tag)
            }
            // Hands the privacy policy address to any app that can view it, usually a browser.
            findViewById<ConstraintLayout>(LighterViewIds.privacy_policy_torch) -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/flashlight")
                )
            )
            else -> {
                // Among the views given this listener in onCreate, the share row is the only one
                // not matched above, so this branch acts as the share action.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "FlashLight")
                val app_url =
                    "\nTry the best Flashlight app" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.raltanor.flashlight.free.touch.light" + "\n\n"
                AppConstants.Companion!!.getStoreUrl()
                shareIntent.putExtra(Intent.EXTRA_TEXT, app_url)
                // Wrapping the intent in a chooser makes the system ask which app to share with
                // every time, instead of reusing a default.
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Logs one screen-view event each time the activity is created; the bundle carries no
        // parameters.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        firebaseAnalytics.logEvent("torch_settings_screen", bundle)
        zoomAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.animate_zoom_enter)

        // The license key comes from a string resource. initialize() starts the connection, and
        // onBillingInitialized later sets billingInitialized.
        billingProcessor = BillingProcessor(this, resources.getString(R.string.in_app_key), this)
        billingProcessor!!.initialize()

        // Set custom toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Replace the title with the new one and set it in the custom toolbar
        val settingsTitleTextView = findViewById<TextView>(LighterViewIds.app_name_for_lighter)
        settingsTitleTextView.text = "Settings"

        // Hides the settings icon in the shared toolbar layout, since this is already the settings
        // screen.
        findViewById<ImageView>(LighterViewIds.settings_img).visibility = View.GONE

        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)



        // The listeners are attached before the stored values are restored below. A switch whose
        // stored value is true therefore fires onCheckedChanged during onCreate, which rewrites
        // the same value and also calls setStayOn(true) or sends the start action to AppService.
        findViewById<SwitchCompat>(LighterViewIds.automatic_switch).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(LighterViewIds.stayon_switch).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(LighterViewIds.shake_switch).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(LighterViewIds.notification_switch).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(LighterViewIds.vibration_switch).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(LighterViewIds.sound_switch).setOnCheckedChangeListener(this)
        // Must be assigned before any switch state is restored, because onCheckedChanged reads
        // this lateinit field and would throw if it were still unset.
        prefs = getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE)
        connectivityReceiver = ConnectivityReceiver()

        val shareCard = findViewById<FrameLayout>(LighterViewIds.ad_frame_torch_settings)
        // The ad frame starts hidden; it appears only if the ad flow calls showLayout.
        shareCard!!.visibility = View.GONE


        val automaticSwitch = findViewById<SwitchCompat>(LighterViewIds.automatic_switch)
        automaticSwitch.isChecked = prefs.getBoolean("automatic_switch", false)


        val stayonSwitch = findViewById<SwitchCompat>(LighterViewIds.stayon_switch)
        stayonSwitch.isChecked = prefs.getBoolean("stayon_switch", false)

        val shakeSwitch = findViewById<SwitchCompat>(LighterViewIds.shake_switch)
        shakeSwitch.isChecked = prefs.getBoolean("shake_switch", false)


        val vibrationSwitch = findViewById<SwitchCompat>(LighterViewIds.vibration_switch)
        vibrationSwitch.isChecked = prefs.getBoolean("vibration_switch", false)

        val soundSwitch = findViewById<SwitchCompat>(LighterViewIds.sound_switch)
        soundSwitch.isChecked = prefs.getBoolean("sound_switch", false)

        val notificationBarSwitch = findViewById<SwitchCompat>(LighterViewIds.notification_switch)
        notificationBarSwitch.isChecked = prefs.getBoolean("notification_switch", false)

        //Off with time
        if (prefs.getBoolean("timer_switch", false)) {
            // The selector shows "On" in the first color when timer_switch is set, and "Off" in
            // the dimmer translucent color otherwise; onSharedPreferenceChanged repeats this same
            // logic.
            val timerSwitch = findViewById<TextView>(LighterViewIds.off_with_time_selector)
            timerSwitch.text = "On"
            findViewById<TextView>(LighterViewIds.off_with_time_selector).setTextColor(
                Color.parseColor("#ef5667")
            )
        } else {
            val timerSwitch = findViewById<TextView>(LighterViewIds.off_with_time_selector)
            timerSwitch.text = "Off"
            findViewById<TextView>(LighterViewIds.off_with_time_selector).setTextColor(
                Color.parseColor(
                    "#33ffffff"
                )
            )
        }

        // With nothing stored, the row reads "Flashlight will be turn off after Never".
        var timerhours = prefs.getString("rb_selected", "Never")
        val timertxt = findViewById<TextView>(LighterViewIds.off_with_time_dec)
        timertxt.text = "Flashlight will be turn off after ${timerhours}"



        findViewById<TextView>(LighterViewIds.off_with_time_selector).setOnClickListener(this)

        timerDialog = TimerDialogFragment(this)

        //Power threshold
        var defaultPowerPercentage = "${prefs.getInt("percentage_seekbar", 0)}" + "%"
        // For example, with percentage_seekbar at 20 and power_switch on, the row shows "20%" in
        // the first color; with the switch off it shows "Off". The description below uses the
        // percentage in both cases, and reads "below 0%" when nothing is stored.
        if (prefs.getBoolean("power_switch", false)) {
            val powerSwitch = findViewById<TextView>(LighterViewIds.power_threshold)
            powerSwitch.text = defaultPowerPercentage
            findViewById<TextView>(LighterViewIds.power_threshold).setTextColor(
                Color.parseColor("#ef5667")
            )
        } else {
            val powerSwitch = findViewById<TextView>(LighterViewIds.power_threshold)
            powerSwitch.text = "Off"
            findViewById<TextView>(LighterViewIds.power_threshold).setTextColor(
                Color.parseColor(
                    "#33ffffff"
                )
            )
        }



        findViewById<TextView>(LighterViewIds.power_threshold).setOnClickListener(this)

        powerDialog = PowerControlDialog(this)
        findViewById<TextView>(LighterViewIds.power_dec).setText("Low battery warning below $defaultPowerPercentage")

        // Registered only after the initial draw, so the restore writes above do not trigger a
        // redraw. It is unregistered in onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(this)

        findViewById<ConstraintLayout>(LighterViewIds.share).setOnClickListener(this)
        findViewById<ConstraintLayout>(LighterViewIds.off_with_time).setOnClickListener(this)
        findViewById<ConstraintLayout>(LighterViewIds.power).setOnClickListener(this)
        findViewById<ConstraintLayout>(LighterViewIds.privacy_policy_torch).setOnClickListener(this)
        findViewById<TextView>(LighterViewIds.pro_txt_for_lighter).setOnClickListener(this)
        adHelper = AdHelper(this)
        // Premium users skip the native ad and never see the upgrade text; other users get a
        // native ad request built from the four layout variants.
        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            adHelper.loadNativeAd(
                findViewById(LighterViewIds.ad_frame_torch_settings),
                R.layout.native_mopub_static_settings_ad,
                R.layout.native_mopub_video_settings_ad,
                R.layout.native_fb_settings_ad,
                R.layout.native_admob_settings_ad,
                AdType.ADJUST_NATIVE_MP,
                this
            )
        } else {
            val adFrameTorchSettings =
                findViewById<FrameLayout>(LighterViewIds.ad_frame_torch_settings)
            adFrameTorchSettings.visibility = View.GONE
            findViewById<TextView>(LighterViewIds.pro_txt_for_lighter).visibility =
                View.GONE
        }

        // Loads the banner only when remote config does not ask for a single ad, so the native ad
        // and the banner can appear together.
        if (!RemoteConfigManager.Companion!!.isSingleAd()) {
            val moPubView = findViewById<MoPubView>(LighterViewIds.moPubViewSettings)
            adHelper.loadBanner(moPubView)
        }
    }


    override fun showLayout(frameLayout: FrameLayout?) {
        // The !! means a null frame from the ad flow throws instead of being ignored; hideLayout
        // below behaves the same way.
        frameLayout!!.visibility = View.VISIBLE
    }

    override fun hideLayout(frameLayout: FrameLayout?) {
        frameLayout!!.visibility = View.GONE
    }

    /**
     * Undoes what onCreate set up: it unregisters the preference listener, releases the billing
     * connection if one was created, and destroys the banner view.
     */
    override fun onDestroy() {
        super.onDestroy()
        prefs.unregisterOnSharedPreferenceChangeListener(this)
        if (billingProcessor != null) {
            billingProcessor!!.release()
        }
        findViewById<MoPubView>(LighterViewIds.moPubViewSettings).destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like the back button; super is still called for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Ends the pulse loop that onResume starts, so each resume begins with a single loop
        // instead of adding another one.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * EventBus delivers the event on the main thread, and only while the activity is registered
     * between onStart and onStop. Only an enabled ToggleState matters, and only when no ad is
     * loaded yet; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(ready: Any) {
        when(ready){
            is ToggleState -> {
                if (ready.enabled){
                    if (!adHelper.isAdLoaded) {
                        if (!AppPreferences.getInstance(this).preferences.getBoolean(
                                "is_premium",
                                false
                            )
                        ) {
                            adHelper.loadNativeAd(
                                findViewById(LighterViewIds.ad_frame_torch_settings),
                                R.layout.native_mopub_static_settings_ad,
                                R.layout.native_mopub_video_settings_ad,
                                R.layout.native_fb_settings_ad,
                                R.layout.native_admob_settings_ad,
                                AdType.ADJUST_NATIVE_MP,
                                this
                            )
                        } else {
                            val adFrameTorchSettings =
                                findViewById<FrameLayout>(LighterViewIds.ad_frame_torch_settings)
                            adFrameTorchSettings.visibility = View.GONE
                            findViewById<TextView>(LighterViewIds.pro_txt_for_lighter).visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * For non-premium users, the first pulse runs 500 ms after resuming, and each run reposts
     * itself 3000 ms later, giving pulses at roughly 0.5 s, 3.5 s, 6.5 s and so on until onPause.
     */
    override fun onResume() {
        super.onResume()
        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)
        ) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val proTxt = findViewById<TextView>(LighterViewIds.pro_txt_for_lighter)
                    proTxt.startAnimation(zoomAnimation)
                    handler.postDelayed(this, 3000)
                }
            }, 500)

        }
    }

    /**
     * Ignores sp and key, rereads every value it shows from prefs and redraws both rows, so a
     * write from any source leaves them in step with the stored values.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        if (prefs.getBoolean("timer_switch", false)) {
            findViewById<TextView>(LighterViewIds.off_with_time_selector).text = "On"
            findViewById<TextView>(LighterViewIds.off_with_time_selector).setTextColor(
                Color.parseColor("#ef5667")
            )
        } else {
            findViewById<TextView>(LighterViewIds.off_with_time_selector).text = "Off"
            findViewById<TextView>(LighterViewIds.off_with_time_selector).setTextColor(
                Color.parseColor("#33ffffff")
            )
        }

        val timerhours = prefs.getString("rb_selected", "Never")
        findViewById<TextView>(LighterViewIds.off_with_time_dec).text =
            "Flashlight will be turn off after ${timerhours}"

        val powerEnabled = prefs.getBoolean("power_switch", false)
        // Computed before the branch because the description uses it whether the power switch is
        // on or off.
        val defaultPowerPercentage = "${prefs.getInt("percentage_seekbar", 0)}" + "%"
        if (powerEnabled) {
            findViewById<TextView>(LighterViewIds.power_threshold).text = defaultPowerPercentage
            findViewById<TextView>(LighterViewIds.power_threshold).setTextColor(
                Color.parseColor("#ef5667")
            )
            findViewById<TextView>(LighterViewIds.power_dec).setText("Low battery warning below $defaultPowerPercentage")
        } else {
            findViewById<TextView>(LighterViewIds.power_threshold).text = "Off"
            findViewById<TextView>(LighterViewIds.power_threshold).setTextColor(
                Color.parseColor("#33ffffff")
            )
            findViewById<TextView>(LighterViewIds.power_dec).setText("Low battery warning below $defaultPowerPercentage")
        }
    }

    /**
     * Registers the connectivity receiver and the EventBus subscriber; onStop removes both,
     * keeping the registrations paired across each start and stop.
     */
    override fun onStart() {

        val connectivityFilter = IntentFilter()
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, connectivityFilter)
        EventBus.getDefault().register(this)
        super.onStart()

    }

    /**
     * Unregisters in the reverse order of onStart, so no connectivity broadcast or ToggleState
     * event reaches a stopped activity.
     */
    override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
