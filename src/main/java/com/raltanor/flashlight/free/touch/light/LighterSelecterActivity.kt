/*
 * Shows a two-column grid of lighter designs and sends each tap either to an image-crop flow that
 * builds a custom lighter, or to OnSensorLightActivity with the chosen lighter's images. Lighters
 * come from the repository through LighterViewModel's LiveData into LighterSelecterAdapter, and
 * native ads are set up on the same grid. Taps therefore arrive as grid positions and are mapped
 * back through moPubRecyclerAdapter.getOriginalPosition. The "is_premium" flag in AppPreferences,
 * set by a completed purchase, gates ads and the pulsing pro label. The connectivity receiver and
 * EventBus are registered in onStart and unregistered in onStop.
 */
package com.raltanor.flashlight.free.touch.light

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.mopub.mobileads.MoPubView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView

import lib.ads.mopub.AdPlacement
import lib.ads.mopub.MopubUtils
import app.ads.mediation.AppPreferences
import app.lighter.database.entity.LighterSelecter
import app.lighter.ui.state.ToggleState
import app.lighter.effects.LighterImageSaver
import app.lighter.effects.LighterRepositoryProvider
import app.lighter.effects.AppConstants
import app.lighter.effects.RemoteConfigManager
import app.dialog.ConnectivityReceiver
import app.dialog.LighterSelecterAdapter
import app.dialog.LighterViewModel
import app.dialog.LighterViewModelFactory
import app.dialog.LoadingDialogFragment
import app.dialog.ScreenEventListener
import app.dialog.ViewIds

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LighterSelecterActivity : BaseActivity(), LighterSelecterAdapter.OnLighterSelectedListener,
    View.OnClickListener, BillingProcessor.IBillingHandler, ScreenEventListener, MopubUtils.AdLayoutListener, MopubUtils.AdEventListener {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var connectivityReceiver: BroadcastReceiver? = null
    /**
     * Lets the first LiveData emission fill the grid without scrolling. Every later emission, such
     * as after a custom lighter is saved, scrolls to the end.
     */
    var isFirstLoad = true
    lateinit var adapter: LighterSelecterAdapter
    private lateinit var viewModel: LighterViewModel
    lateinit var mopubUtils: MopubUtils
    var proTextAnimation: Animation? = null
    private var billingProcessor: BillingProcessor? = null
    private var billingReady = false
    /**
     * Set when a scroll to the end starts. The scroll listener clears it when scrolling goes idle
     * and schedules one adapter refresh.
     */
    var isScrollPending = false
    /**
     * Shared by onItemSelected and onClick, so a tap on either within 2000 ms of the last accepted
     * tap is ignored.
     */
    private var lastClickTime: Long = 0

    /**
     * Any message triggers a full notifyDataSetChanged on the lighter adapter. It is posted 50 ms
     * after a pending scroll settles and 30 ms into each onResume.
     */
    val refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Wraps the base context with ViewPump so views inflated for this activity pass through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lighter_selecter)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        firebaseAnalytics.logEvent("lighter_listing_screen", bundle)

        proTextAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.animate_zoom_enter)

        // Billing callbacks come back to this activity. billingReady stays false until
        // onBillingInitialized, and onClick refuses to purchase before then.
        billingProcessor = BillingProcessor(this, resources.getString(R.string.in_app_key), this)
        billingProcessor!!.initialize()

        getSharedPreferences("Flashlight_Pref", MODE_PRIVATE)
        connectivityReceiver = ConnectivityReceiver()
        LoadingDialogFragment(this, this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_lighter_selecter)
        setSupportActionBar(toolbar)

        findViewById<TextView>(ViewIds.app_name_for_lighter).text = "Select Lighter"
        findViewById<ImageView>(ViewIds.settings_img).setOnClickListener(this)
        findViewById<TextView>(ViewIds.pro_txt_for_lighter).setOnClickListener(this)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Two columns per row.
        val mLayoutManager: GridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(ViewIds.lighter_grid_view)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(ViewIds.lighter_grid_view)!!.setHasFixedSize(true)
        adapter = LighterSelecterAdapter(this, this)

        mopubUtils = MopubUtils(this)
        val isPremium = AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)
        if (!isPremium) {
            // Both branches pass the same grid, adapter, ad layouts and listener, and differ only
            // in the numeric argument (7 versus 0). The premium branch also hides the pro label.
            mopubUtils.setupNativeAds(
                findViewById(ViewIds.lighter_grid_view),
                adapter,
                7,
                R.layout.native_mopub_static_lighter_selecter_ad,
                R.layout.native_mopub_video_lighter_selecter_ad,
                R.layout.native_fb_lighter_selecter_ad,
                R.layout.native_admob_lighter_selecter_ad,
                this
            )
        } else {
            mopubUtils.setupNativeAds(
                findViewById(ViewIds.lighter_grid_view),
                adapter,
                0,
                R.layout.native_mopub_static_lighter_selecter_ad,
                R.layout.native_mopub_video_lighter_selecter_ad,
                R.layout.native_fb_lighter_selecter_ad,
                R.layout.native_admob_lighter_selecter_ad,
                this
            )
            findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility = View.INVISIBLE
        }

        // Refreshes only once per pending scroll: the flag is cleared before the delayed refresh
        // is sent, so further idle states do nothing.
        findViewById<RecyclerView>(ViewIds.lighter_grid_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollPending) {
                    isScrollPending = false
                    refreshHandler.sendEmptyMessageDelayed(0, 50)
                }
            }
        })

        val factory = LighterViewModelFactory(LighterRepositoryProvider.getRepository(applicationContext.applicationContext))
        viewModel = ViewModelProviders.of(this, factory).get(LighterViewModel::class.java)
        // Replaces the adapter's list on every emission. From the second emission on, it sets
        // adsLoaded and scrolls to the ad adapter's item count, which counts ads as well as
        // lighters.
        viewModel.lighters.observe(this, object : Observer<List<LighterSelecter>> {
            override fun onChanged(lighters: List<LighterSelecter>) {
                adapter.setLighters(lighters)
                if (!isFirstLoad) {
                    adsLoaded = true
                    findViewById<RecyclerView>(ViewIds.lighter_grid_view).smoothScrollToPosition(mopubUtils.moPubRecyclerAdapter.itemCount)
                    isScrollPending = true
                } else {
                    isFirstLoad = false
                }
            }
        }
        )
        // The interstitial is tied to the back press. When it is dismissed,
        // onInterstitialDismissed finishes the activity.
        mopubUtils.interPlacement = AdPlacement.TORCH_LIGHTER_BACK_INTER_MP
        mopubUtils.interListener = this
        mopubUtils.interstitial = mopubUtils.createInterstitial()
        // The banner loads only when remote config does not report single-ad mode.
        if (!RemoteConfigManager.Companion!!.isSingleAd()) {
            mopubUtils.loadBanner(findViewById<MoPubView>(ViewIds.moPubViewLighterSelecter))
        }
    }

    /**
     * Receives every EventBus post while the activity is started, but acts only on an enabled
     * ToggleState and only when mopubUtils is not already loading ads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: Any) {
        if (event is ToggleState) {
            if (event.enabled) {
                if (!mopubUtils.adsLoading) {
                    val isPremium = AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)
                    if (!isPremium) {
                        mopubUtils.moPubRecyclerAdapter.loadAds(resources.getString(R.string.adjust_native_mp))
                    } else {
                        findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Taps within 2000 ms of the previous accepted tap fall into the empty branch and are dropped.
     */
    override fun onItemSelected(itemPosition: Int) {
        val originalPosition: Int = mopubUtils.moPubRecyclerAdapter.getOriginalPosition(itemPosition)
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            // Original position 0 is the create-custom entry. It opens the crop screen instead of
            // a lighter.
            if (originalPosition == 0) {
                val bundle = Bundle()
                bundle.putString("item_id", "create_custom_lighter")
                bundle.putString("item_name", "custom_lighter")
                bundle.putString("content_type", "images")
                firebaseAnalytics!!.logEvent("create_custom_lighter", bundle)
                val options = CropImageOptions()
                options.guidelines = CropImageView.Guidelines.ON
                // Locks the crop frame to 1 wide by 2 tall.
                options.aspectRatioX = 1
                options.aspectRatioY = 2
                options.fixAspectRatio = true
                options.fixAspectRatio = true
                options.multiTouchEnabled = true
                options.validate()
                options.validate()
                val intent = Intent()
                intent.setClass(this, CropImageActivity::class.java)
                val cropBundle = Bundle()
                cropBundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, null)
                cropBundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, cropBundle)
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            } else {
                // Passes the tapped lighter's top and bottom, plus the bottom of item 0 (the
                // custom entry), under separate extras.
                val top = adapter!!.lighters!![originalPosition].top
                val bot1 = adapter!!.lighters!![originalPosition].bottom
                val bot2 = adapter!!.lighters!![0].bottom
                val intent = Intent(this, OnSensorLightActivity::class.java)
                intent.putExtra("lighterSelecterTop", top)
                intent.putExtra("lighterSelecterBottom", bot1)
                intent.putExtra("lighterSelecterBottomCustom", bot2)
                intent.putExtra("position", originalPosition)
                startActivity(intent)
                // Only original positions 1 to 5 are logged. The event name is the top value from
                // LighterImageSaver's option list at that index, e.g. position 3 logs the top of
                // option 3.
                if (originalPosition > 0 && originalPosition < 6) {
                    val lighter = LighterImageSaver.companion.getLighterOptions()[originalPosition]
                    val bundle3 = Bundle()
                    bundle3.putString("item_id", "default_lighter")
                    bundle3.putString("item_name", "default_lighter")
                    bundle3.putString("content_type", "images")
                    firebaseAnalytics!!.logEvent(lighter.top.toString(), bundle3)
                }
            }
        }
    }

    override fun onInterstitialLoaded() {}

    override fun onInterstitialFailed() {}

    /**
     * Leaving the screen after the back-press interstitial is closed completes the back navigation
     * that the ad intercepted.
     */
    override fun onInterstitialDismissed() {
        finish()
    }

    /**
     * Marks the user premium, then stops the pro-label animation loop by clearing the handler. It
     * also hides and destroys the banner and removes the grid ads.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d("billing", "onProductPurchased")
        AppPreferences.getInstance(this).putBoolean("is_premium", true)
        findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility = View.INVISIBLE
        handler.removeCallbacksAndMessages(null)
        findViewById<MoPubView>(ViewIds.moPubViewLighterSelecter).visibility = View.GONE
        findViewById<MoPubView>(ViewIds.moPubViewLighterSelecter).destroy()
        mopubUtils.moPubRecyclerAdapter.clearAds()
    }

    override fun onPurchaseHistoryRestored() {}

    override fun onBillingError(errorCode: Int, error: Throwable?) {}

    @SuppressLint("MissingSuperCall")
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            var result: CropImage.ActivityResult? = null
            if (data != null) {
                result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)
            }
            if (resultCode == RESULT_OK) {
                try {
                    val imageUri: Uri = result!!.uri
                    val bitmap: Bitmap =
                        MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                    // The cropped bitmap is scaled before saving. saveLighterImages returns at
                    // least two paths, and the first two become the new lighter's images.
                    val scaledBitmap: Bitmap = LighterImageSaver.companion.scaleBitmap(bitmap, 1000)
                    val lighterImagePaths: List<String> =
                        LighterImageSaver.companion.saveLighterImages(scaledBitmap, this)
                    val usersLighter =
                        LighterSelecter(0, lighterImagePaths[0], lighterImagePaths[1])
                    // Saving triggers a new LiveData emission. Since isFirstLoad is already false,
                    // the observer then scrolls the grid to its end.
                    viewModel!!.saveSelecter(usersLighter)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Could not save the picture.", Toast.LENGTH_LONG).show()
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result!!.error
                Toast.makeText(this, "Cropping failed: " + error?.message, Toast.LENGTH_LONG).show()
            }
        }
        // The billing processor consumes its own purchase results. super is called only for
        // results it does not claim.
        if (!billingProcessor!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // When remote config allows an interstitial, a true return from handleBackPress consumes
        // the press. Otherwise normal back navigation runs.
        if (RemoteConfigManager.Companion!!.canShowInterstitialMm()) if (mopubUtils.handleBackPress()) return
        super.onBackPressed()
    }

    override fun onBillingInitialized() {
        billingReady = true
    }

    override fun onClick(v: View) {
        // Same 2000 ms debounce as onItemSelected, sharing lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            if (v === findViewById<ImageView>(ViewIds.settings_img)) {
                val settingsIntent = Intent(this, LighterSettingsActivity::class.java)
                startActivity(settingsIntent)
            }
            if (v === findViewById<TextView>(ViewIds.pro_txt_for_lighter)) {
                // Start the in-app purchase that removes ads
                if (!billingReady) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show()
                    return
                }
                AppConstants.Companion!!.getRemoveAdsKey()
                // The outcome arrives through onProductPurchased or onBillingError.
                billingProcessor!!.purchase(this, "remove_ads")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar up arrow through the same interstitial check as the system back
            // button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        Log.d("Destroy", "lighterSelecter onDestroy")
        if (billingProcessor != null) {
            billingProcessor!!.release()
        }
        // Detaches the grid's adapter before the activity is destroyed.
        findViewById<RecyclerView>(ViewIds.lighter_grid_view).adapter = null
        super.onDestroy()
    }

    /**
     * Registered here and unregistered in onStop, so connectivity broadcasts and events are
     * received only while the activity is visible.
     */
    public override fun onStart() {
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        EventBus.getDefault().register(this)
        super.onStart()
    }

    public override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    public override fun onResume() {
        super.onResume()
        // Re-checks premium on every resume, so a purchase made elsewhere hides the label and
        // clears grid ads here.
        val isPremium = AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)
        if (isPremium) {
            findViewById<TextView>(ViewIds.pro_txt_for_lighter).visibility = View.INVISIBLE
            mopubUtils.moPubRecyclerAdapter.clearAds()
        }
        refreshHandler.sendEmptyMessageDelayed(0, 30)
        val isPremium2 = AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)
        if (!isPremium2) {
            // Pulses the pro label 500 ms after resume and then every 3000 ms by re-posting
            // itself. onPause clears the handler, so repeated resumes do not stack loops.
            val thread: Runnable = object : Runnable {
                override fun run() {
                    findViewById<TextView>(ViewIds.pro_txt_for_lighter).startAnimation(
                        proTextAnimation
                    )
                    handler.postDelayed(this, 3000)
                }
            }
            handler.postDelayed(thread, 500)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the pro-label animation loop and anything else queued on handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Repeats the scroll to the end when an ad layout appears, but only after a post-first-load
     * emission has set adsLoaded.
     */
    public override fun showAdLayout(adLoaded: FrameLayout?) {
        if (adsLoaded) findViewById<RecyclerView>(ViewIds.lighter_grid_view).smoothScrollToPosition(mopubUtils.moPubRecyclerAdapter.itemCount)
    }

    public override fun hideAdLayout(adLoaded: FrameLayout?) {}
    /**
     * Carries only the pro-label animation loop, which onPause and onProductPurchased cancel by
     * removing all its callbacks.
     */
    var handler: Handler = Handler()
    var adsLoaded: Boolean = false
    /**
     * ScreenEventListener callbacks are accepted and ignored on this screen.
     */
    override fun onLightStateChanged(isOn: Boolean) {
    }

    override fun onBatteryChanged(batteryLevel: Float) {
    }

    override fun onScreenOff() {
    }
}
