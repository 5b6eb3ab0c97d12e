/*
 * Home screen that sends taps to the torch and lighter screens, runs share and rate actions, and
 * starts an in-app purchase that removes ads. onCreate sets up billing, the exit dialog, the tile
 * backgrounds and the ad frames. Ad views come either from the shared AdFrameState holders, which
 * are moved into this layout, or later as ViewState events over EventBus. Premium status is read
 * from the "is_premium" preference at each check, and hideAds collapses every ad surface once it
 * is set. Two handlers run repeating loops: mainHandler drives the ripple animation until
 * onDestroy, and uiHandler pulses the pro label while the activity is resumed.
 */
package com.raltanor.flashlight.free.touch.light

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.analytics.FirebaseAnalytics
import com.mopub.mobileads.MoPubView
import com.skyfishjy.library.RippleBackground

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import app.common.AdManager
import app.ads.mediation.AppPreferences
import app.dialog.ConnectivityReceiver
import app.dialog.RateUsDialog
import app.dialog.ScreenEventListener
import app.lighter.effects.AdController
import app.lighter.effects.AdFrameState
import app.lighter.effects.AppConstants
import app.lighter.effects.RemoteConfigManager
import app.lighter.ui.state.Reserved
import app.lighter.ui.state.ToggleState
import app.lighter.ui.state.ViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for six views, as the BillingProcessor callback handler, as the
 * AdManager listener for interstitial events, and as the AdController listener whose onFinished
 * ends the interstitial overlay.
 */
class HomeActivity : BaseActivity(),
    ViewGroup.OnHierarchyChangeListener,
    ScreenEventListener,
    View.OnClickListener,
    BillingProcessor.IBillingHandler,
    AdManager.Listener,
    AdController.OnFinishedListener {

    /**
     * Built in onCreate; hideAds, addExitAd and the exit_add_frame ViewState branch all look up
     * their frame inside it, so they can only run after onCreate has assigned it.
     */
    lateinit var exitDialog: Dialog

    private lateinit var rateFragment: DialogFragment

    private lateinit var preferences: SharedPreferences

    /**
     * Set only by onBillingInitialized; while it is false, onClick refuses to start a purchase.
     */
    private var bInitialized = false

    /**
     * Set through setView; onInterstitialDismissed compares it with the torch and lighter tap
     * views, and any other value opens nothing.
     */
    private var pendingView : View? = null

    /**
     * elapsedRealtime of the last accepted tap, used by onClick to drop taps that come within 2000
     * ms of it.
     */
    private var lastClickTime: Long = 0

    /**
     * Holds the repeating pro-label pulse; onPause and hideAds clear all of its callbacks.
     */
    var uiHandler = Handler()

    private lateinit var bp: BillingProcessor

    lateinit var zoomEnterAnimation: Animation

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var adManager: AdManager


    /**
     * Stays null until the end of onCreate, so startRippleLoop must run after it is assigned;
     * onDestroy removes its callbacks and then nulls it.
     */
    var mainHandler: Handler? = null

    // Toggles both ripple backgrounds on and off in a loop
    fun startRippleLoop() {
        // The first toggle runs after 1000 ms. Only the lighter ripple's state is checked and the
        // torch ripple follows it, so the pair runs for 1950 ms and rests for 2500 ms, one cycle
        // of 4450 ms.
        mainHandler!!.postDelayed(object : Runnable {

            override fun run() {
                if(findViewById<RippleBackground>(R.id.lighter_background_ripple).isRippleAnimationRunning()) {

                    findViewById<RippleBackground>(R.id.lighter_background_ripple).stopRippleAnimation()
                    findViewById<RippleBackground>(R.id.torch_background_ripple).stopRippleAnimation()
                    mainHandler!!.postDelayed(this, 2500)
                }
                else {
                    findViewById<RippleBackground>(R.id.lighter_background_ripple).startRippleAnimation()
                    findViewById<RippleBackground>(R.id.torch_background_ripple).startRippleAnimation()
                    mainHandler!!.postDelayed(this, 1950)
                }
            }
        }, 1000)

    }

    /**
     * Records which tile should open once the interstitial is dismissed.
     */
    fun setView(view: View?) {
        pendingView = view
    }

    /**
     * Wraps the base context with ViewPump so that its interceptors see every view this activity
     * inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onPurchaseHistoryRestored() {
        Log.d("billing", "onPurchaseHistoryRestored")
    }


    /**
     * Opens the purchase path in onClick; until this fires, taps on the block-ads tile only show a
     * toast.
     */
    override fun onBillingInitialized() {
        bInitialized = true
        Log.d("billing", "onBillingInitialized")
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.d("billing", "onBillingError")
    }

    /**
     * Stores the premium flag whatever productId was bought, so later checks in onCreate, onResume
     * and onReceiveEvent treat the user as premium; hideAds applies it at once.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d("billing", "onProductPurchased")
        AppPreferences.getInstance(this).putBoolean("is_premium", true)
        hideAds()

    }

    /**
     * BillingProcessor consumes results from its own purchase flow; only results it does not
     * handle go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back never finishes the activity directly: it opens the exit dialog, and only that dialog's
     * yes button calls finish. The isShowing guard stops a second show.
     */
    override fun onBackPressed() {
        if (!exitDialog.isShowing) {
            exitDialog.show()
        }
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {

    }

    /**
     * A tap 1500 ms after an accepted one returns here, and lastClickTime is updated only for
     * accepted taps. Each branch below compares the tapped view with one looked up by id, so an
     * unmatched view does nothing.
     */
    override fun onClick(view: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (view == findViewById<View>(R.id.torch_background_view)) {
            startActivity(Intent(this, TorchActivity::class.java))
        }
        if (view == findViewById<View>(R.id.lighter_background_view)) {
            startActivity(Intent(this, LighterSelecterActivity::class.java))
        }
        if (view == findViewById<View>(R.id.rate_background_view)) {
            // With cancelable off, a back press or a touch outside does not dismiss the rating
            // dialog.
            rateFragment.isCancelable = false
            rateFragment.show(supportFragmentManager, rateFragment.tag)
        }
        if (view == findViewById<View>(R.id.share_background_view)) {

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "FlashLight")
            // Shares plain text that holds the store URL from AppConstants through a system
            // chooser.
            intent.putExtra(Intent.EXTRA_TEXT, "\nTry the best Flashlight app\n\n" + AppConstants.Companion!!.getStoreUrl() + "\n\n")
            startActivity(Intent.createChooser(intent, "choose one"))
        }
        // Both the block-ads tile and the pro label start the same purchase of the remove-ads
        // product.
        if (view == findViewById<View>(R.id.block_adds_background_view) || view == findViewById<TextView>(R.id.pro_txt)) {

            if (!bInitialized) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show()
                return
            }
            bp.purchase(this, AppConstants.Companion!!.getRemoveAdsKey())
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Registered here for the first start; onStart re-registers only if onStop has
        // unregistered it, so registration never happens twice.
        EventBus.getDefault().register(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        firebaseAnalytics.logEvent("home_screen", Bundle())

        installSecurityProvider(this)





        // A launch extra "button" equal to "yes" posts a Reserved event; onReceiveEvent here acts
        // only on ToggleState and ViewState, so it ignores it.
        if (getIntent().getExtras() != null) {
            val extras: Bundle? = getIntent().getExtras()
            var button = extras?.getString("button")
            if(button=="yes")
            EventBus.getDefault().post(Reserved())
            Log.i("button", "" + button)
        }
        adManager = AdManager(this)

        // Transparent, untitled and not cancelable, so only its yes and no buttons close it.
        exitDialog = Dialog(this, R.style.CustomDialogSize)
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog.setCancelable(false)
        exitDialog.setContentView(R.layout.fragment_exit_panel)

        // Kept gone until addExitAd or a ViewState event puts a loaded ad into it.
        exitDialog.findViewById<FrameLayout>(R.id.exit_add_frame).visibility = View.GONE

        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            addExitAd(exitDialog)
        }






        var yesBtn = exitDialog.findViewById<TextView>(R.id.yes_text)
        yesBtn?.setOnClickListener {
            exitDialog.dismiss()
            finish()
        }

        var noBtn = exitDialog.findViewById<TextView>(R.id.no_text)
        noBtn?.setOnClickListener {
            exitDialog.dismiss()
        }



        // Premium users get the blinking light at once. Otherwise a ready interstitial shows the
        // overlay layout with the bar and text hidden, and with no ready interstitial the light
        // blinks instead.
        if (AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            findViewById<View>(R.id.light_background).startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
        } else {

            if (AdController.companion.getInstance(this).adManager != null && AdController.companion.getInstance(this).adManager?.interstitial!= null && AdController.companion.getInstance(this).adManager?.interstitial!!.isReady()) {
                findViewById<ConstraintLayout>(R.id.progress_bar_layout).visibility=
                    View.VISIBLE
                findViewById<ProgressBar>(R.id.home_progress_bar).visibility=
                    View.GONE
                findViewById<TextView>(R.id.home_progress_txt).visibility=
                    View.GONE

            } else {

                findViewById<View>(R.id.light_background).startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.blink
                    )
                )

            }


        }

        // After 300 ms, if remote config allows it, the interstitial is shown and onFinished later
        // restores the screen. If it is not allowed, the same restore runs here: the overlay is
        // hidden, the progress bar and text are shown, and the light blinks.
        AdController.companion.getInstance(this).listener = this
        Handler().postDelayed(object : Runnable {
            override fun run() {

                if (RemoteConfigManager.Companion!!.canShowInterstitial()) {
                    AdController.companion.getInstance(this@HomeActivity).adManager?.showInterstitial()

                } else {
                    findViewById<ConstraintLayout>(R.id.progress_bar_layout).visibility=
                        View.INVISIBLE
                    findViewById<ProgressBar>(R.id.home_progress_bar).visibility=
                        View.VISIBLE
                    findViewById<TextView>(R.id.home_progress_txt).visibility=
                        View.VISIBLE
                    findViewById<View>(R.id.light_background).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@HomeActivity,
                            R.anim.blink
                        )
                    )

                }
            }
        }, 300)


        // Loaded before onResume's pulse loop first uses it.
        zoomEnterAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.animate_zoom_enter)
        // Created with the license key from resources; initialize reports readiness through
        // onBillingInitialized.
        bp = BillingProcessor(this, resources.getString(R.string.in_app_key), this)
        bp.initialize()



        // Each tile and decoration gets its background through loadBackground, which works
        // asynchronously.
        var mainLayout = findViewById<ConstraintLayout>(R.id.lighter_background)
        loadBackground(R.mipmap.ligher_bg, mainLayout)

        mainLayout = findViewById<ConstraintLayout>(R.id.torch_background)
        loadBackground(R.mipmap.torch_bg, mainLayout)

        mainLayout = findViewById<ConstraintLayout>(R.id.share_background)
        loadBackground(R.mipmap.share_bg, mainLayout)

        mainLayout = findViewById<ConstraintLayout>(R.id.rate_background)
        loadBackground(R.mipmap.rate_us_bg, mainLayout)

        mainLayout = findViewById<ConstraintLayout>(R.id.block_adds_background)
        loadBackground(R.mipmap.ad_block_bg, mainLayout)

        var manLayout = findViewById<View>(R.id.man_background)
        loadBackground(R.mipmap.man, manLayout)

        var lightLayout = findViewById<View>(R.id.light_background)
        loadBackground(R.mipmap.light, lightLayout)



        // The isFirstLaunch value that is read is never used.
        preferences = getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE)
        preferences.getBoolean("isFirstLaunch", false)

        // Assigned here because onStart registers it, and onStart runs after onCreate.
        connectivityReceiver = ConnectivityReceiver()


        // Both frames start gone and become visible only once an ad view is actually attached.
        findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ad_frame_bottom).visibility = View.GONE


        // Shared ad views may still belong to another activity's frame. A View can have only one
        // parent and addView throws IllegalStateException otherwise, so each one is detached
        // first; the cast assumes that parent is a FrameLayout. If an ad is not yet loaded, one
        // load is requested unless already shown, and the view arrives later as a ViewState event.
        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            if (AdFrameState.companion.isAdLoaded()) {
                if (AdFrameState.companion.getTopAdFrame()!!.parent != null)
                    (AdFrameState.companion.getTopAdFrame()!!.parent as FrameLayout).removeView(AdFrameState.companion.getTopAdFrame())
                findViewById<FrameLayout>(R.id.ad_frame).addView(AdFrameState.companion.getTopAdFrame())
                findViewById<FrameLayout>(R.id.ad_frame).visibility = View.VISIBLE
            } else {

                findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
                if (!AdFrameState.companion.isTopAdShown()) AdFrameState.companion.showTopAd()
            }

            if (AdFrameState.companion.isBannerLoaded()) {
                if (AdFrameState.companion.getBottomAdFrame()!!.parent != null)
                    (AdFrameState.companion.getBottomAdFrame()!!.parent as FrameLayout).removeView(AdFrameState.companion.getBottomAdFrame())
                findViewById<FrameLayout>(R.id.ad_frame_bottom).addView(AdFrameState.companion.getBottomAdFrame())
                findViewById<FrameLayout>(R.id.ad_frame_bottom).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(R.id.ad_frame_bottom).visibility = View.GONE

                if (!AdFrameState.companion.isBottomAdShown()) AdFrameState.companion.showBottomAd()
            }
        } else {
            hideAds()

        }


        // All six views send taps to onClick.
        findViewById<View>(R.id.torch_background_view).setOnClickListener(this)
        findViewById<View>(R.id.lighter_background_view).setOnClickListener(this)
        findViewById<View>(R.id.rate_background_view).setOnClickListener(this)
        findViewById<View>(R.id.share_background_view).setOnClickListener(this)
        findViewById<View>(R.id.block_adds_background_view).setOnClickListener(this)
        findViewById<TextView>(R.id.pro_txt).setOnClickListener(this)


        rateFragment = RateUsDialog(this)

        // In single-ad mode from remote config, no banner is loaded into the MoPubView.
        if (!RemoteConfigManager.Companion!!.isSingleAd()) {
            adManager.loadBanner(findViewById<MoPubView>(R.id.moPubViewHome))
        }

       // Bound to the main looper; it must exist before startRippleLoop dereferences it.
       mainHandler  = Handler(mainLooper)


        startRippleLoop()


    }

    /**
     * Releases billing and detaches the shared ad views from this activity's frames so they can be
     * attached elsewhere later. Removing mainHandler's callbacks stops the ripple loop, which
     * would otherwise keep posting itself.
     */
    override fun onDestroy() {


        bp.release()

        exitDialog.findViewById<FrameLayout>(R.id.exit_add_frame).removeView(AdFrameState.companion.getExitAdFrame())
        findViewById<FrameLayout>(R.id.ad_frame).removeView(AdFrameState.companion.getTopAdFrame())
        findViewById<FrameLayout>(R.id.ad_frame_bottom).removeView(AdFrameState.companion.getBottomAdFrame())
        mainHandler!!.removeCallbacksAndMessages(null)
        mainHandler = null
        super.onDestroy()

    }

    override fun onLightStateChanged(on: Boolean) {
    }

    override fun onScreenOff() {
    }


    override fun onBatteryChanged(level: Float) {

    }

    /**
     * Every onResume posts a fresh pulse loop, so clearing uiHandler here keeps loops from piling
     * up across pause and resume cycles.
     */
    override fun onPause() {
        super.onPause()

        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on the main thread. An enabled ToggleState goes through the top, bottom and exit ads;
     * for each one not yet loaded it requests a load, or calls hideAds for premium users, so
     * hideAds can run up to three times per event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: Any) {

        if (event is ToggleState && event.enabled) {


            if (!AdFrameState.companion.isAdLoaded() ) {
                if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
                    AdFrameState.companion.showTopAd()
                } else hideAds()
            }
            if (!AdFrameState.companion.isBannerLoaded()) {

                if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
                    AdFrameState.companion.showBottomAd()
                } else hideAds()

            }
            if (!AdFrameState.companion.isNativeAdLoaded()) {
                if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
                    addExitAd(exitDialog)
                } else hideAds()
            }

        }

        // position holds the id of the target frame. When visible, event.view is added and the
        // frame shown, and the view must have no parent or addView throws. When not visible, the
        // frame is hidden but its children stay.
        if (event is ViewState) {


            if (event.position == R.id.ad_frame) {
                if (event.visible) {
                    findViewById<FrameLayout>(R.id.ad_frame).addView(event.view)
                    findViewById<FrameLayout>(R.id.ad_frame).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
                }
            }
            if (event.position == R.id.ad_frame_bottom) {
                if (event.visible) {
                    findViewById<FrameLayout>(R.id.ad_frame_bottom).addView(event.view)
                    findViewById<FrameLayout>(R.id.ad_frame_bottom).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.ad_frame_bottom).visibility = View.GONE
                }
            }
            if (event.position == R.id.exit_add_frame) {
                if (event.visible) {
                    exitDialog.findViewById<FrameLayout>(R.id.exit_add_frame)!!.addView(event.view)
                    exitDialog.findViewById<FrameLayout>(R.id.exit_add_frame)!!.visibility =
                        View.VISIBLE
                } else {

                    exitDialog.findViewById<FrameLayout>(R.id.exit_add_frame)!!.visibility =
                        View.GONE
                }

            }

        }
    }

    /**
     * Premium users get hideAds on every resume. Otherwise the pro label pulses 500 ms after
     * resume and every 3000 ms after that, until onPause or hideAds clears uiHandler.
     */
    public override fun onResume() {
        super.onResume()
        if (AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            hideAds();
        }
        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            uiHandler.postDelayed(object : Runnable {
                override fun run() {
                    findViewById<TextView>(R.id.pro_txt).startAnimation(zoomEnterAnimation)
                    uiHandler.postDelayed(this, 3000)
                }
            }, 500)
        }

    }



    /**
     * Registers the EventBus subscription and a receiver for CONNECTIVITY_ACTION; onStop undoes
     * both, so they stay paired for each start and stop.
     */
    public override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        this.registerReceiver(connectivityReceiver, filter)
        super.onStart()
    }

    public override fun onStop() {
        this.unregisterReceiver(connectivityReceiver)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onInterstitialShown() {

    }

    /**
     * Opens the screen for the tile stored by setView; if setView was not called before the
     * interstitial closed, nothing opens.
     */
    override fun onInterstitialDismissed() {
        if(pendingView == findViewById<View>(R.id.torch_background_view)) {
            startActivity(Intent(this, TorchActivity::class.java))

        }
        else if (pendingView == findViewById<View>(R.id.lighter_background_view)) {
            startActivity(Intent(this, LighterSelecterActivity::class.java))
        }
    }

    override fun onInterstitialFailed() {

    }

    /**
     * Performs the same restore as the 300 ms fallback in onCreate: the overlay is hidden, the
     * progress bar and text are shown, and the light starts blinking.
     */
    override fun onFinished() {
        findViewById<ConstraintLayout>(R.id.progress_bar_layout).visibility=
            View.INVISIBLE
        findViewById<ProgressBar>(R.id.home_progress_bar).visibility=
            View.VISIBLE
        findViewById<TextView>(R.id.home_progress_txt).visibility=
            View.VISIBLE
        findViewById<View>(R.id.light_background).startAnimation(
            AnimationUtils.loadAnimation(
                this@HomeActivity,
                R.anim.blink
            )
        )
    }

    /**
     * lateinit, assigned in onCreate before onStart registers it.
     */
    private lateinit var connectivityReceiver: BroadcastReceiver

    /**
     * Asks Play services to install or update the security provider. On a repairable error it
     * fetches the error dialog for the reported status code with request code 0; if Play services
     * is unavailable it only logs.
     */
    fun installSecurityProvider(callingActivity: Activity) {
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, callingActivity, 0)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }

    /**
     * The exit-dialog version of the top and bottom frame logic: a loaded native ad is detached
     * from any earlier parent and attached, and otherwise the frame is hidden and one load is
     * requested unless already shown. The !! calls require a non-null dialog that contains
     * exit_add_frame.
     */
    fun addExitAd(exitDialog: Dialog?) {
        if (AdFrameState.companion.isNativeAdLoaded()) {
            if (AdFrameState.companion.getExitAdFrame()!!.parent != null)
                (AdFrameState.companion.getExitAdFrame()!!.parent as FrameLayout).removeView(AdFrameState.companion.getExitAdFrame())
            exitDialog?.findViewById<FrameLayout>(R.id.exit_add_frame)!!.addView(AdFrameState.companion.getExitAdFrame())

            exitDialog?.findViewById<FrameLayout>(R.id.exit_add_frame)!!.visibility = View.VISIBLE
        } else {
            exitDialog?.findViewById<FrameLayout>(R.id.exit_add_frame)!!.visibility = View.GONE
            if (!AdFrameState.companion.isExitAdShown()) {
                AdFrameState.companion.showExitAd()
            }
        }
    }

    /**
     * Hides the pro label, both ad frames, the block-ads tile, the exit ad frame and the banner.
     * It also destroys the banner and stops the pro-label pulse; nothing in this activity reloads
     * the banner afterwards.
     */
    fun hideAds() {
        findViewById<TextView>(R.id.pro_txt).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ad_frame_bottom).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.block_adds_background).visibility = View.GONE
        exitDialog.findViewById<FrameLayout>(R.id.exit_add_frame).visibility = View.GONE
        findViewById<MoPubView>(R.id.moPubViewHome).visibility = View.GONE
        findViewById<MoPubView>(R.id.moPubViewHome).destroy()
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Decodes the resource as a bitmap and sets it as the view's background when ready. When
     * called from onCreate the view has no size yet, and the 200 by 200 override sets the decode
     * size. Below API 16 the deprecated setBackgroundDrawable is used.
     */
    fun loadBackground(debrisImages: Int, view: View) {

        Glide.with(this@HomeActivity)
            .load(debrisImages)
            .asBitmap()
            .override(200, 200)
            .into(object : SimpleTarget<Bitmap>(view.width, view.height) {
                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                    val drawable = BitmapDrawable(resources, resource)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.background = drawable
                    } else {
                        view.setBackgroundDrawable(drawable)
                    }
                }
            })
    }

}
