/*
 * Shows a lighter made of a lid and a body image. The lid opens by dragging it or shaking the
 * phone, and striking the wheel lights a flame that also turns on the camera flash through
 * FlashlightController. onTouch handles the lid and the wheel. While one of them is held it
 * disables the other, and while the wheel is held it also pauses the accelerometer.
 * onSensorChanged tilts the flame and toggles the lid on a shake. onTouch, onSensorChanged and
 * toggleLighter share the fields lighterOpen, lighterAngle, flameOn, flipPending and ignitionStep,
 * which must stay in step with the lid and flame views. The sensor is registered in onResume and
 * dropped in onPause, onDestroy and on a Reserved event, and a three-page tutorial keeps its page
 * and finished flag in SharedPreferences.
 */
package com.raltanor.flashlight.free.touch.light

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import ads.mopub.helper.AdController
import ads.mopub.helper.AdType

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.google.android.material.tabs.TabLayout
import com.mopub.mobileads.MoPubView

import app.dialog.FlashlightController
import app.dialog.SensorTopImageRetryClickListener
import app.dialog.SensorBottomImageRetryClickListener
import app.dialog.TabPagerAdapter
import app.dialog.TutorialOneFragment
import app.dialog.TutorialThreeFragment
import app.dialog.TutorialTwoFragment
import app.dialog.ViewIds
import app.dialog.WheelAnimatorListener
import app.lighter.ui.state.Reserved
import app.lighter.effects.LighterEffects
import app.lighter.effects.RemoteConfigManager

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Random

import kotlin.math.atan2
import kotlin.math.sqrt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifImageView

/**
 * Implements the touch, sensor, click, tab and ad-controller callbacks itself, so every listener
 * registration below simply passes this.
 */
class OnSensorLightActivity : BaseActivity(),
    View.OnTouchListener,
    SensorEventListener,
    View.OnClickListener,
    TabLayout.OnTabSelectedListener,
    AdController.Listener {

    /**
     * Assigned in onCreate before onResume first registers the listener; onPause, onDestroy,
     * onTouch and onReceiveEvent all use it.
     */
    lateinit var sensorManager: SensorManager

    /**
     * Read only by onBackPressed. Without flash hardware it shows a toast instead of turning the
     * flash off.
     */
    var hasFlash = false
    /**
     * Wheel strokes left before the flame lights. A press draws 1 to 3 when it is 0, each release
     * subtracts one, and a move lights the flame when it reads 1. With a draw of 3, the first two
     * strokes bring it to 2 and then 1, and the third stroke lights the flame and leaves 0.
     */
    var ignitionStep = 0

    /**
     * Millisecond time of the last accepted shake; shakes within shakeIntervalMs of it are
     * ignored.
     */
    var lastShakeTime = 0L
    /**
     * Acceleration beyond gravity, in m/s², that counts as a shake. A magnitude of 20.0 gives 20.0
     * - 9.80665 ≈ 10.19 and is ignored, while 20.1 gives about 10.29 and toggles the lid.
     */
    var shakeThreshold = 10.2f

    /**
     * Raw Y of the first move in a lid drag, captured while touchState is IDLE and used as the
     * pivot row for every angle in that drag.
     */
    var touchStartY = 0f
    /**
     * Last wheel rotation set, used as the start of the next wheel animation; reset to 0 on each
     * wheel press.
     */
    var wheelRotation = 0
    /**
     * Lid rotation in degrees: 0 is closed, -95 is fully open, and values in between occur during
     * a drag.
     */
    var lighterAngle = 0

    var lighterOpen = false
    /**
     * Set when a drag first lifts a closed lid, so the open sound and vibration fire once per
     * opening. Cleared when toggleLighter snaps the lid shut, which plays the close effects.
     */
    var flipPending = false

    var flameOn = false
    /**
     * Last angle passed to rotateFlame; the next flame animation starts from it.
     */
    var flameRotation = 0f

    /**
     * When true, onPause leaves the flash on.
     */
    var stayOn = false
    /**
     * From the "position" extra. Values up to 5 load the top and bottom images directly; higher
     * values use the custom-bottom layout.
     */
    var lighterPosition = 0

    /**
     * Toggled between 0 and 1 by the image-ready callbacks in loadLighterImages.
     */
    private var loadState = 0
    var touchState = IDLE

    /**
     * Accelerometer readings truncated toward zero, so 2.7 becomes 2 and -0.9 becomes 0.
     */
    var tiltX = 0
    var tiltY = 0
    var tiltZ = 0

    /**
     * Image sources handed to Glide; null when the intent lacks the extra.
     */
    var topSelection: String? = ""
    var bottomSelection: String? = ""

    var tutorialFinished = false
    /**
     * 1-based tutorial page, stored by onTabSelected.
     */
    var tutorialStep = 1

    /**
     * Reread from preferences on every onResume, so changes made in settings apply on return.
     */
    var soundEnabled = false
    var vibrationEnabled = false

    lateinit var prefs: SharedPreferences
    lateinit var adController: AdController

    /**
     * Used only to draw ignitionStep.
     */
    val random = Random()

    /**
     * Created during construction on the main thread, so hideSystemUiTask runs on the main looper.
     */
    val handler = Handler()
    /**
     * Delay after onResume before hideSystemUiTask hides the system bars.
     */
    val resetDelayMs: Long = 300L
    val shakeIntervalMs = 1000

    /**
     * Wraps the context before any layout is inflated, so views inflated by setContentView pass
     * through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_sensor_light)
        // Paired with the unregister in onDestroy; onReceiveEvent is delivered while registered.
        EventBus.getDefault().register(this)

        hasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        // Extras are read before loadLighterImages because it depends on topSelection,
        // bottomSelection and lighterPosition.
        topSelection = intent.getStringExtra("lighterSelecterTop")
        bottomSelection = intent.getStringExtra("lighterSelecterBottom")
        intent.getStringExtra("lighterSelecterBottomCustom")
        lighterPosition = intent.getIntExtra("position", 0)

        loadLighterImages()
        applyImmersiveMode()

        // The lid and the wheel share onTouch, which tells them apart by identity with
        // lighter_top.
        findViewById<PorterShapeImageView>(ViewIds.lighter_top).setOnTouchListener(this)
        findViewById<ImageView>(ViewIds.lighter_wheel).setOnTouchListener(this)
        findViewById<ImageView>(ViewIds.lighter_back_button).setOnClickListener(this)
        findViewById<TextView>(ViewIds.skip_txt).setOnClickListener(this)
        findViewById<TextView>(ViewIds.next_txt).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.lighter_info_button).setOnClickListener(this)

        val flame = findViewById<GifImageView>(ViewIds.flame)
        // Stays hidden until a wheel stroke lights it.
        flame.visibility = View.INVISIBLE

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        prefs = getSharedPreferences("Flashlight_Pref", Activity.MODE_PRIVATE)
        stayOn = prefs.getBoolean("stayon_switch_lighter_settings", false)
        // onDestroy passes false back to the controller.
        FlashlightController.setStayOn(stayOn)

        // Stored 1-based, which is why the pager index below subtracts one.
        tutorialStep = prefs.getInt("toturialCount", 1)
        tutorialFinished = prefs.getBoolean("isTutorialFinished", false)

        // Three pages; onTabSelected treats position 2 as the last one.
        val adapter = TabPagerAdapter(supportFragmentManager).apply {
            addFrag(TutorialOneFragment())
            addFrag(TutorialTwoFragment())
            addFrag(TutorialThreeFragment())
        }

        findViewById<ViewPager>(ViewIds.view_pager).adapter = adapter
        findViewById<TabLayout>(ViewIds.tab_layout)
            .setupWithViewPager(findViewById(ViewIds.view_pager))
        // The tab listener is added after setupWithViewPager so that it receives selections driven
        // by the pager.
        findViewById<TabLayout>(ViewIds.tab_layout).addOnTabSelectedListener(this)
        // Changing the page can fire onTabSelected, which shows skip_txt. The visibility block
        // below runs afterwards and settles the final state.
        findViewById<ViewPager>(ViewIds.view_pager).currentItem = tutorialStep - 1

        // The tutorial shows until DONE or skip sets isTutorialFinished.
        if (!tutorialFinished) {
            findViewById<ViewPager>(ViewIds.view_pager).visibility = View.VISIBLE
            findViewById<TabLayout>(ViewIds.tab_layout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.next_txt).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.skip_txt).visibility = View.VISIBLE
        } else {
            findViewById<ViewPager>(ViewIds.view_pager).visibility = View.GONE
            findViewById<TabLayout>(ViewIds.tab_layout).visibility = View.GONE
            findViewById<TextView>(ViewIds.skip_txt).visibility = View.GONE
            findViewById<TextView>(ViewIds.next_txt).visibility = View.GONE
        }

        // Loads the banner and prepares an interstitial. With this as listener, closing the
        // interstitial calls onAdClosed, which finishes the activity.
        adController =
            AdController(this).apply {
                loadBanner(findViewById(ViewIds.moPubViewOnSensorLight))
                adType = AdType.INTER_MP
                listener = this@OnSensorLightActivity
                interstitial = createInterstitial()
            }
    }

    /**
     * The banner is destroyed, the flash turned off, the sensor and EventBus released, and stayOn
     * cleared before super.onDestroy.
     */
    override fun onDestroy() {
        findViewById<MoPubView>(ViewIds.moPubViewOnSensorLight).destroy()
        extinguishFlame()
        sensorManager.unregisterListener(this)
        EventBus.getDefault().unregister(this)
        FlashlightController.setStayOn(false)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Stops shake and tilt input. flameOn stays true, so onResume can turn the flash back on.
     */
    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
        if (!stayOn) {
            extinguishFlame()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The parameter type Any receives every posted event on the main thread, but only Reserved
     * acts. It turns the flash off and stops the sensor without changing flameOn or hiding the
     * flame view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: Any) {
        if (event is Reserved) {
            extinguishFlame()
            sensorManager.unregisterListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The immersive flags are applied at once, and the system bars are hidden 300 ms later.
        applyImmersiveMode()
        handler.postDelayed(hideSystemUiTask, resetDelayMs)

        // Counterpart of the unregister in onPause.
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        soundEnabled = prefs.getBoolean("sound_switch_lighter_settings", false)
        vibrationEnabled = prefs.getBoolean("vibration_switch_lighter_settings", false)

        // Restores the flash that onPause turned off. With stayOn set, it was never turned off.
        if (flameOn && !stayOn) {
            FlashlightController.turnOn(this)
        }
    }

    /**
     * Both interstitial paths return without finishing, so the activity ends here once the ad is
     * closed.
     */
    override fun onAdClosed() {
        finish()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // Tilt handling below runs for every event; the shake logic further down checks the sensor
        // type.
        val values = event!!.values
        tiltX = values[0].toInt()
        tiltY = values[1].toInt()
        tiltZ = values[2].toInt()

        // Pivot at the bottom centre, so the flame leans from its base.
        val flame = findViewById<GifImageView>(ViewIds.flame).apply {
            pivotY = height.toFloat()
            pivotX = (width / 2).toFloat()
        }

        // Only -3..3 are mapped, in steps of 5 degrees; stronger tilts leave the last rotation.
        // For example, tiltX 2 gives rotateFlame(10f).
        when (tiltX) {
            0 -> rotateFlame(0f)
            1 -> rotateFlame(5f)
            2 -> rotateFlame(10f)
            3 -> rotateFlame(15f)
            -1 -> rotateFlame(-5f)
            -2 -> rotateFlame(-10f)
            -3 -> rotateFlame(-15f)
        }

        // Maps 0..8 to 20 down to 4 degrees in steps of 2, and 9 to 0; other values leave
        // rotationX unchanged. An upright phone reads about 9.8, which becomes 9 and gives 0.
        when (tiltY) {
            0 -> flame.rotationX = 20f
            1 -> flame.rotationX = 18f
            2 -> flame.rotationX = 16f
            3 -> flame.rotationX = 14f
            4 -> flame.rotationX = 12f
            5 -> flame.rotationX = 10f
            6 -> flame.rotationX = 8f
            7 -> flame.rotationX = 6f
            8 -> flame.rotationX = 4f
            9 -> flame.rotationX = 0f
        }

        Log.i(
            "onSensorChanged",
            "X-AXIS$tiltX\nY-AXIS$tiltY\nZ-AXIS$tiltZ"
        )

        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val now = System.currentTimeMillis()
        // Debounce: at most one shake toggle per shakeIntervalMs.
        if (now - lastShakeTime <= shakeIntervalMs) return

        // A shake is acceleration beyond gravity by more than the threshold
        val (ax, ay, az) = event.values
        // Vector magnitude minus standard gravity, so a phone at rest gives about 0.
        val gForce = sqrt(
            Math.pow(ax.toDouble(), 2.0) + Math.pow(ay.toDouble(), 2.0) + Math.pow(az.toDouble(), 2.0)
        ) - SensorManager.GRAVITY_EARTH

        if (gForce <= shakeThreshold) return

        // Recorded only for accepted shakes, so weaker jolts do not restart the interval.
        lastShakeTime = now

        // Pivot at the bottom-left corner, the hinge of the lid.
        findViewById<PorterShapeImageView>(ViewIds.lighter_top).apply {
            pivotX = 0f
            pivotY = height.toFloat()
        }

        // A shake on an open lid swings it from -95 to 0 and puts out a lit flame, hiding the view
        // and clearing flameOn.
        if (lighterOpen) {
            ObjectAnimator.ofFloat(
                findViewById<PorterShapeImageView>(ViewIds.lighter_top),
                "rotation",
                -95f,
                0f
            ).apply {
                duration = 100
                interpolator = LinearInterpolator()
                start()
                while (!isRunning) {
                    findViewById<PorterShapeImageView>(ViewIds.lighter_top).clearAnimation()
                }
            }
            lighterOpen = false
            lighterAngle = 0

            if (flameOn) {
                extinguishFlame()
                flame.visibility = View.INVISIBLE
                flameOn = false
            }
        } else {
            // A shake on a closed lid swings it fully open. Opening does not light the flame.
            ObjectAnimator.ofFloat(
                findViewById<PorterShapeImageView>(ViewIds.lighter_top),
                "rotation",
                0f,
                -95f
            ).apply {
                duration = 100
                interpolator = LinearInterpolator()
                start()
                while (!isRunning) {
                    findViewById<PorterShapeImageView>(ViewIds.lighter_top).clearAnimation()
                }
            }
            lighterOpen = true
            lighterAngle = -95
        }

        // The sound matches the new lid state.
        if (soundEnabled) {
            if (lighterOpen) {
                LighterEffects.companion.playOpenSound(this)
            } else {
                LighterEffects.companion.playCloseSound(this)
            }
        }

        if (vibrationEnabled) {
            LighterEffects.companion.vibrate()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 2 is the last page, so the button reads DONE there.
        if (tab!!.position + 1 == 3) {
            findViewById<TextView>(ViewIds.next_txt).text = "DONE"
        } else {
            findViewById<TextView>(ViewIds.next_txt).text = "NEXT"
        }
        // Saves the page 1-based; commit writes synchronously.
        prefs.edit().apply {
            putInt("toturialCount", tab.position + 1)
            commit()
        }
        // Every page change shows skip_txt again.
        findViewById<TextView>(ViewIds.skip_txt).visibility = View.VISIBLE
    }

    override fun onAdLoaded() {}
    override fun onAdFailed() {}

    override fun onClick(v: View?) {
        // Each branch compares v with one view; a click matches only one of them.
        if (v == findViewById<ImageView>(ViewIds.lighter_back_button)) {
            // When remote config allows and the interstitial shows, the activity waits for
            // onAdClosed; otherwise it finishes at once.
            if (RemoteConfigManager.Companion!!.getShowTorchOnInterstitial()) {
                if (adController.showInterstitial()) return
            }
            finish()
        }

        if (v == findViewById<TextView>(ViewIds.next_txt)) {
            val next = findViewById<TextView>(ViewIds.next_txt)
            // DONE hides the tutorial and persists the finished flag only the first time.
            if (next.text == "DONE") {
                findViewById<ViewPager>(ViewIds.view_pager).visibility = View.GONE
                findViewById<TabLayout>(ViewIds.tab_layout).visibility = View.GONE
                next.visibility = View.GONE
                findViewById<TextView>(ViewIds.skip_txt).visibility = View.GONE

                if (!tutorialFinished) {
                    tutorialFinished = true
                    prefs.edit().apply {
                        putBoolean("isTutorialFinished", tutorialFinished)
                        commit()
                    }
                }
            }
            // Runs on every NEXT or DONE click, including after DONE has hidden the pager.
            findViewById<ViewPager>(ViewIds.view_pager).currentItem += 1
        }

        // Reopens the tutorial at page one without resetting tutorialFinished.
        if (v == findViewById<ImageView>(ViewIds.lighter_info_button)) {
            findViewById<ViewPager>(ViewIds.view_pager).visibility = View.VISIBLE
            findViewById<TabLayout>(ViewIds.tab_layout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.next_txt).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.skip_txt).visibility = View.VISIBLE
            findViewById<ViewPager>(ViewIds.view_pager).currentItem = 0
        }

        // Hides the tutorial and marks it finished, like DONE.
        if (v == findViewById<TextView>(ViewIds.skip_txt)) {
            findViewById<ViewPager>(ViewIds.view_pager).visibility = View.GONE
            findViewById<TabLayout>(ViewIds.tab_layout).visibility = View.GONE
            findViewById<TextView>(ViewIds.next_txt).visibility = View.GONE
            findViewById<TextView>(ViewIds.skip_txt).visibility = View.GONE

            if (!tutorialFinished) {
                tutorialFinished = true
                prefs.edit().apply {
                    putBoolean("isTutorialFinished", tutorialFinished)
                    commit()
                }
            }
        }
    }

    override fun onBackPressed() {
        // With flash hardware, a shown interstitial returns early and onAdClosed finishes later;
        // otherwise the flash goes off before super closes the activity.
        if (hasFlash) {
            if (RemoteConfigManager.Companion!!.getShowTorchOnInterstitial()) {
                if (adController.showInterstitial()) return
                extinguishFlame()
            } else {
                extinguishFlame()
            }
        } else {
            // Without flash hardware only the toast is shown before super.onBackPressed.
            Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show()
        }
        super.onBackPressed()
    }

    /**
     * Snaps the lid after a drag. An angle below -90 snaps to -95 (open) and anything else to 0
     * (closed). For example, a release at -92 opens the lid and a release at -60 closes it.
     */
    fun toggleLighter(v: View) {
        val prev = lighterAngle

        if (prev < -90) {
            lighterAngle = -95
            lighterOpen = true
        } else {
            lighterAngle = 0
            lighterOpen = false
        }

        // Animates from the release angle to the snapped angle over 100 ms, with
        // WheelAnimatorListener attached.
        ObjectAnimator.ofFloat(v, "rotation", prev.toFloat(), lighterAngle.toFloat()).apply {
            duration = 100
            addListener(WheelAnimatorListener(this@OnSensorLightActivity))
            start()
            while (!isRunning) {
                v.clearAnimation()
            }
        }

        // The close effects play only when a drag that opened the lid ends shut; clearing
        // flipPending then lets the next opening play its sound.
        if (soundEnabled && lighterAngle == 0 && flipPending) {
            LighterEffects.companion.playCloseSound(this)
        }

        if (vibrationEnabled && lighterAngle == 0 && flipPending) {
            LighterEffects.companion.vibrate()
        }

        if (lighterAngle == 0 && flipPending) {
            flipPending = false
        }
    }

    /**
     * Records the target at once, so the next call animates from it even if this 100 ms animation
     * is still running.
     */
    fun rotateFlame(angle: Float) {
        val flame = findViewById<GifImageView>(ViewIds.flame)
        ObjectAnimator.ofFloat(flame, "rotation", flameRotation, angle).apply {
            duration = 100
            interpolator = LinearInterpolator()
            start()
        }
        flameRotation = angle
    }

    /**
     * Chooses one of two layouts by lighterPosition and loads both selections into it.
     */
    fun loadLighterImages() {
        // Up to 5: the top image goes into lighter_top and the bottom into lighter_bottom, and
        // custom_lighter_bottom is hidden.
        if (lighterPosition <= 5) {

            // thumbnail(0.05f) shows a 5% size preview first, and override(400, 400) decodes at
            // that size.
            Glide.with(this@OnSensorLightActivity)
                .load(topSelection)
                .listener(object :
                    RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // On failure the retry overlay appears, and its button gets a listener
                        // carrying the activity.
                        findViewById<ProgressBar>(ViewIds.lighter_loading_progress).visibility = View.INVISIBLE
                        findViewById<ImageView>(ViewIds.retry_lighter).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.retry_text_lighter).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.retry_view_lighter).visibility = View.VISIBLE

                        findViewById<ImageView>(ViewIds.retry_lighter).setOnClickListener(
                            SensorTopImageRetryClickListener(PrimaryLoadCallback(this@OnSensorLightActivity))
                        )

                        // Returning false lets Glide update the target itself.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {

                        findViewById<ProgressBar>(ViewIds.lighter_loading_progress).visibility = View.INVISIBLE

                        // loadState counts the two ready callbacks. The first sets it from 0 to 1,
                        // and the second finds 1, hides the retry overlay and sets it back to 0.
                        if (getLoadState() == 1) {
                            findViewById<ImageView>(ViewIds.retry_lighter).visibility = View.INVISIBLE
                            findViewById<TextView>(ViewIds.retry_text_lighter).visibility = View.INVISIBLE
                            findViewById<View>(ViewIds.retry_view_lighter).visibility = View.INVISIBLE
                            setLoadState(0)
                        } else {
                            setLoadState(1)
                        }

                        // The hinge pin shows only for position 1.
                        if (getPosition() == 1) {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.INVISIBLE
                        }

                        findViewById<ImageView>(ViewIds.pin).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.lighter_wheel).visibility = View.VISIBLE

                        return false
                    }
                })
                .thumbnail(0.05f)
                .override(400, 400)
                .into(findViewById<PorterShapeImageView>(ViewIds.lighter_top))

            Glide.with(this@OnSensorLightActivity)
                .load(bottomSelection)
                .listener(object :
                    RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Failure handling mirrors the top image, but the retry button gets the
                        // bottom listener.
                        findViewById<ProgressBar>(ViewIds.lighter_loading_progress).visibility = View.INVISIBLE
                        findViewById<ImageView>(ViewIds.retry_lighter).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.retry_text_lighter).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.retry_view_lighter).visibility = View.VISIBLE

                        findViewById<ImageView>(ViewIds.retry_lighter).setOnClickListener(
                            SensorBottomImageRetryClickListener(SecondaryLoadCallback(this@OnSensorLightActivity))
                        )

                        return false
                    }

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {

                        findViewById<ProgressBar>(ViewIds.lighter_loading_progress).visibility = View.INVISIBLE

                        // Shares loadState with the top image's callback, so the overlay hides
                        // only after the second success.
                        if (getLoadState() == 1) {
                            findViewById<ImageView>(ViewIds.retry_lighter).visibility = View.INVISIBLE
                            findViewById<TextView>(ViewIds.retry_text_lighter).visibility = View.INVISIBLE
                            findViewById<View>(ViewIds.retry_view_lighter).visibility = View.INVISIBLE
                            setLoadState(0)
                        } else {
                            setLoadState(1)
                        }

                        if (getPosition() == 1) {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.INVISIBLE
                        }

                        findViewById<ImageView>(ViewIds.pin).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.lighter_wheel).visibility = View.VISIBLE

                        return false
                    }
                })
                .thumbnail(0.05f)
                .override(400, 400)
                .into(findViewById<ImageView>(ViewIds.lighter_bottom))

            findViewById<PorterShapeImageView>(ViewIds.custom_lighter_bottom).visibility = View.INVISIBLE

        } else if (lighterPosition > 5) {

            // Above 5: the progress and retry views and lighter_bottom are hidden up front, and
            // load failures show nothing.
            findViewById<ProgressBar>(ViewIds.lighter_loading_progress).visibility = View.INVISIBLE
            findViewById<ImageView>(ViewIds.retry_lighter).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.retry_text_lighter).visibility = View.INVISIBLE
            findViewById<View>(ViewIds.retry_view_lighter).visibility = View.INVISIBLE
            findViewById<ImageView>(ViewIds.lighter_bottom).visibility = View.INVISIBLE

            Glide.with(this@OnSensorLightActivity)
                .load(topSelection)
                .listener(object :
                    RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ) = false

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Once the top image is ready, the fixed custom bottom mipmap is loaded
                        // into lighter_bottom and shown.
                        Glide.with(this@OnSensorLightActivity)
                            .load(R.mipmap.custom_lighter_bottom)
                            .thumbnail(0.05f)
                            .override(400, 400)
                            .into(findViewById<ImageView>(ViewIds.lighter_bottom))

                        if (getPosition() == 1) {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.INVISIBLE
                        }

                        findViewById<ImageView>(ViewIds.pin).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.lighter_wheel).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.lighter_bottom).visibility = View.VISIBLE

                        return false
                    }
                })
                .thumbnail(0.05f)
                .override(400, 400)
                .into(findViewById<PorterShapeImageView>(ViewIds.lighter_top))

            // bottomSelection goes into custom_lighter_bottom here, not into lighter_bottom.
            Glide.with(this@OnSensorLightActivity)
                .load(bottomSelection)
                .listener(object :
                    RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ) = false

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Loads the same mipmap as the top image's callback, so lighter_bottom is
                        // set by whichever image finishes first and again by the second.
                        Glide.with(this@OnSensorLightActivity)
                            .load(R.mipmap.custom_lighter_bottom)
                            .thumbnail(0.05f)
                            .override(400, 400)
                            .into(findViewById<ImageView>(ViewIds.lighter_bottom))

                        if (getPosition() == 1) {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(ViewIds.hinge_pin).visibility = View.INVISIBLE
                        }

                        findViewById<ImageView>(ViewIds.pin).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.lighter_wheel).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.lighter_bottom).visibility = View.VISIBLE

                        return false
                    }
                })
                .thumbnail(0.05f)
                .override(400, 400)
                .into(findViewById<PorterShapeImageView>(ViewIds.custom_lighter_bottom))

            findViewById<PorterShapeImageView>(ViewIds.custom_lighter_bottom).visibility = View.VISIBLE
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true below consumes every event, so the lid and wheel receive the whole
        // gesture.
        when (event!!.action) {

            MotionEvent.ACTION_DOWN -> {
                // A lid press resets touchState so the first move captures touchStartY, and
                // detaches the wheel so both cannot be driven at once.
                if (v === findViewById<PorterShapeImageView>(ViewIds.lighter_top)) {
                    v!!
                    resetTouchState()
                    findViewById<ImageView>(ViewIds.lighter_wheel).setOnTouchListener(null)
                } else {
                    // A wheel press restarts the rotation, draws a new ignition count only when
                    // the last one is used up, disables the lid and pauses the sensor.
                    wheelRotation = 0
                    if (ignitionStep == 0) {
                        ignitionStep = random.nextInt(3) + 1
                    }
                    if (soundEnabled) {
                        LighterEffects.companion.playSparkSound(this@OnSensorLightActivity)
                    }
                    findViewById<PorterShapeImageView>(ViewIds.lighter_top).setOnTouchListener(null)
                    sensorManager.unregisterListener(this)
                }
            }

            MotionEvent.ACTION_MOVE -> {

                if (v === findViewById<PorterShapeImageView>(ViewIds.lighter_top)) {
                    // Pivot at the hinge corner.
                    v!!.pivotX = 0f
                    v.pivotY = v.height.toFloat()

                    if (touchState == IDLE) {
                        touchStartY = event.rawY
                    }

                    // atan2 gives -180..180 degrees, and the result is negative when the finger is
                    // above touchStartY. For example, v.x 100, touchStartY 800 and a finger at
                    // (200, 700) give atan2(-100, 100) = -45.
                    val angle = calculateAngle(v.x, touchStartY, event.rawX, event.rawY)

                    // Open effects fire only for a closed lid and only once before flipPending is
                    // cleared.
                    if (!lighterOpen) {
                        if (soundEnabled && angle < 0 && !flipPending) {
                            LighterEffects.companion.playOpenSound(this@OnSensorLightActivity)
                        }
                        if (vibrationEnabled && angle < 0 && !flipPending) {
                            LighterEffects.companion.vibrate()
                        }
                        if (angle < 0 && !flipPending) {
                            flipPending = true
                        }
                    }

                    Log.d("angle = ", "$angle")

                    // Only angles from -95 to 0 move the lid; others leave it at the last angle.
                    if ((angle <= 0) && (angle >= -95)) {

                        // Dragging the lid back to less than 90 degrees open (angle above -90) puts
                        // out a lit flame; toggleLighter likewise counts only angles past -90 as
                        // open.
                        if (angle > -90 && flameOn) {
                            extinguishFlame()
                            findViewById<GifImageView>(ViewIds.flame).visibility = View.INVISIBLE
                            flameOn = false
                        }

                        ObjectAnimator.ofFloat(v, "rotation", lighterAngle.toFloat(), angle.toFloat()).apply {
                            duration = 100
                            interpolator = LinearInterpolator()
                            start()
                        }

                        lighterAngle = angle
                    }

                    // Set after the first move, so ACTION_UP knows a drag happened.
                    touchState = DRAGGING

                } else {
                    // The wheel turns four times as fast as the finger
                    val wheelAngle = calculateAngle(v!!.x, v.y, event.rawX, event.rawY) * 4

                    // Animates from the last wheel angle; the factor 4 gives a range of ±720, so a
                    // finger at 30 degrees turns the wheel to 120.
                    ObjectAnimator.ofFloat(v, "rotation", wheelRotation.toFloat(), wheelAngle.toFloat()).apply {
                        duration = 100
                        interpolator = LinearInterpolator()
                        start()
                    }

                    wheelRotation = wheelAngle

                    // Light and spark show during the stroke and hide on release.
                    findViewById<ImageView>(ViewIds.light).visibility = View.VISIBLE
                    findViewById<GifImageView>(ViewIds.spark).visibility = View.VISIBLE

                    // Lights only when the count reads 1 and no flame is burning, turning the
                    // flash on.
                    if (ignitionStep == 1 && !flameOn) {
                        FlashlightController.turnOn(this@OnSensorLightActivity)
                        findViewById<GifImageView>(ViewIds.flame).visibility = View.VISIBLE
                        flameOn = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {

                if (v === findViewById<PorterShapeImageView>(ViewIds.lighter_top)) {
                    // Only a real drag snaps the lid through toggleLighter.
                    if (touchState == DRAGGING) {
                        toggleLighter(v!!)
                    } else {
                        // No drag, so no snap animation hands the wheel its touches back.
                        findViewById<ImageView>(ViewIds.lighter_wheel).setOnTouchListener(this)
                    }
                } else {
                    // Release undoes the press: it hides the effects, counts the stroke,
                    // re-enables the lid and restarts the accelerometer.
                    findViewById<ImageView>(ViewIds.light).visibility = View.INVISIBLE
                    findViewById<GifImageView>(ViewIds.spark).visibility = View.INVISIBLE
                    // Each finished wheel stroke counts down by one; the stroke that sees 1 lights
                    // the flame, and its release brings the count to 0 so the next press draws
                    // again.
                    ignitionStep--
                    findViewById<PorterShapeImageView>(ViewIds.lighter_top).setOnTouchListener(this)
                    sensorManager.registerListener(
                        this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }
            }
        }
        return true
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode; onResume posts it 300 ms
     * after applyImmersiveMode.
     */
    val hideSystemUiTask = object : Runnable {
        override fun run() {
            val header = findViewById<ConstraintLayout>(ViewIds.canvas_header)
            header.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        }
    }

    /**
     * Turns off only the flash; callers that need to also hide the flame view and clear flameOn.
     */
    fun extinguishFlame() {
        FlashlightController.turnOff(this@OnSensorLightActivity)
    }

    /**
     * Below Lollipop the bars are made translucent. From Honeycomb the content is laid out behind
     * the bars, and from Lollipop translucency is cleared and the bar colours are set to
     * transparent instead.
     */
    fun applyImmersiveMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Sets or clears bits and reassigns the attributes so the window applies them. For example,
     * flags 0b1010 with bits 0b0010 turned off give 0b1000.
     */
    fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    fun resetTouchState() {
        touchState = IDLE
    }

    /**
     * Degrees of the vector from (px, py) to (tx, ty), truncated. For example, (0,0) to (0,-10)
     * gives atan2(-10, 0) = -90.
     */
    fun calculateAngle(px: Float, py: Float, tx: Float, ty: Float): Int =
        Math.toDegrees(atan2((ty - py).toDouble(), (tx - px).toDouble())).toInt()

    /**
     * This accessor, getPosition and setLoadState are what the load listeners in loadLighterImages
     * call.
     */
    fun getLoadState(): Int = loadState

    fun getPosition(): Int = lighterPosition

    fun setLoadState(state: Int) {
        loadState = state
    }

    private val viewCache = HashMap<Int, View?>()
    /**
     * Returns the cached view, or else looks the view up and stores it. A null result is stored,
     * but because ?: treats null as a miss it is looked up again next time.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    class PrimaryLoadCallback(@JvmField val activity: OnSensorLightActivity)
    class SecondaryLoadCallback(@JvmField val activity: OnSensorLightActivity)

    /**
     * Values of touchState: IDLE until the first move of a lid drag, then DRAGGING.
     */
    companion object {
        const val IDLE = 0
        const val DRAGGING = 1
    }
}
