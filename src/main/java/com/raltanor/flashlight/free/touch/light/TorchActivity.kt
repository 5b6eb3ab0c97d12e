/*
 * The torch screen. The power button, a shake and the automatic-on setting all call toggleTorch,
 * which plays the optional sound and vibration and then calls setTorch with the opposite of
 * FlashlightController's state. setTorch switches the light, arms or clears the auto-off timer,
 * records the state in AppConstants, redraws the button and, when the notification switch is on,
 * sends the state to AppService. Battery and screen broadcasts arrive through ScreenStateReceiver
 * and can raise the power alert or put the light out. onDestroy turns the torch off and releases
 * the camera, so the light does not outlive the screen.
 */
package com.raltanor.flashlight.free.touch.light

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import app.dialog.FlashlightController
import app.dialog.PickerAdapter
import app.dialog.PowerControlDialogFragment
import app.dialog.ScreenEventListener
import app.dialog.ScreenStateReceiver
import app.dialog.ViewIds
import app.lighter.effects.AppConstants

import kotlin.math.sqrt

class TorchActivity : BaseActivity(), View.OnClickListener, SensorEventListener, ScreenEventListener {

    /**
     * Every switch is read from this file at the moment it is checked, so a setting changed on
     * another screen applies at the next check.
     */
    lateinit var prefs: SharedPreferences
    lateinit var sensorManager: SensorManager
    lateinit var screenStateReceiver: ScreenStateReceiver

    /**
     * Set once in onCreate from the camera-flash system feature; when it is false, toggleTorch
     * only shows a toast.
     */
    var hasFlash = false
    /**
     * Kept so each new sound can release the one before it and onDestroy can release the last;
     * null before the first sound or when create fails.
     */
    var torchSound: MediaPlayer? = null

    /**
     * Time of the last counted shake in System.currentTimeMillis milliseconds; the 0 start lets
     * the first shake through, since any current time is far more than 1000 past it.
     */
    var lastShakeTime = 0L
    /**
     * Acceleration beyond gravity, in m/s², that a reading must exceed to count as a shake.
     */
    var shakeThreshold = 10.2f
    /**
     * One shaking motion gives many readings, so this gap keeps it to one toggle per second.
     */
    val shakeIntervalMs = 1000

    /**
     * Handler() with no looper argument uses the creating thread's looper, here the main thread;
     * it runs timerOff, and onDestroy clears it.
     */
    val handler = Handler()
    // Turns the torch off when the time chosen in the timer dialog has run out.
    val timerOff = Runnable { setTorch(false) }

    /**
     * The wrapper must be in place before setContentView inflates the layout, so it is installed
     * at the earliest hook.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_torch)

        prefs = getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        hasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        // All five views share onClick, which tells them apart by comparing the clicked view with
        // the cached ones.
        findCachedViewById(ViewIds.light_power_button)!!.setOnClickListener(this)
        findCachedViewById(ViewIds.settings_button)!!.setOnClickListener(this)
        findCachedViewById(ViewIds.morse_button)!!.setOnClickListener(this)
        findCachedViewById(ViewIds.color_wheel_button)!!.setOnClickListener(this)
        findCachedViewById(ViewIds.screen)!!.setOnClickListener(this)

        // The picker repeats "0" to "9" without end; it starts in the middle so it scrolls both
        // ways, and a tap on a label scrolls that label to the centre.
        val picker = findCachedViewById(ViewIds.rv_horizontal_picker) as RecyclerView
        picker.layoutManager = object : LinearLayoutManager(this@TorchActivity, RecyclerView.HORIZONTAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val scroller = object : LinearSmoothScroller(recyclerView.context) {
                    // Returns the offset that puts the view's centre on the box's centre: for a
                    // box from 0 to 1000 and a view from 700 to 800 it gives 500 - 750 = -250,
                    // moving the view 250 px toward the start.
                    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                        (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
                }
                scroller.targetPosition = position
                startSmoothScroll(scroller)
            }
        }
        // The sound and vibration switches are read once, here, and passed in.
        val pickerAdapter = PickerAdapter(this, prefs.getBoolean("sound_switch", false), prefs.getBoolean("vibration_switch", false))
        for (i in 0..9) pickerAdapter.items.add(i.toString())
        pickerAdapter.selectionListener = PickerSelectionListener(this)
        picker.adapter = pickerAdapter
        // 1073741823 / 10 * 10 = 1073741820: rounding down to a multiple of the ten labels lines
        // the start up with "0" and leaves about a billion positions on each side.
        picker.scrollToPosition(Int.MAX_VALUE / 2 / 10 * 10)

        // Battery changes and screen-off reach onBatteryChanged and onScreenOff. The receiver
        // stays registered until onDestroy so a screen-off is heard after onStop too.
        screenStateReceiver = ScreenStateReceiver(this)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is sticky, so the last battery broadcast is delivered as soon as
        // the receiver is registered, and the percentage shows without waiting for a change.
        registerReceiver(screenStateReceiver, filter)

        // FlashlightController's state belongs to the process, so the torch may already be on when
        // this screen is created.
        showTorchState()
        // Only an unlit torch is switched, so recreating the screen does not turn a lit torch off.
        if (prefs.getBoolean("automatic_switch", false) && !FlashlightController.isTorchOn()) {
            toggleTorch()
        }
    }

    override fun onResume() {
        super.onResume()
        // The torch may have been switched from the notification while this screen was away.
        showTorchState()
        // The shake listener exists only while the screen is resumed and the shake switch is on;
        // onPause removes it.
        if (prefs.getBoolean("shake_switch", false)) {
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Does nothing when the shake switch was off and no listener was registered.
        sensorManager.unregisterListener(this)
    }

    override fun onDestroy() {
        unregisterReceiver(screenStateReceiver)
        handler.removeCallbacksAndMessages(null)
        // Putting the light out through setTorch lets AppConstants, the button and the
        // notification learn of it before the camera is released.
        if (FlashlightController.isTorchOn()) {
            setTorch(false)
        }
        FlashlightController.releaseCamera()
        torchSound?.release()
        super.onDestroy()
    }

    /**
     * The comparison is by identity, so the cache must return the same objects the listeners were
     * set on; any other view does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            findCachedViewById(ViewIds.light_power_button) -> toggleTorch()
            findCachedViewById(ViewIds.settings_button) -> startActivity(Intent(this, SettingsActivity::class.java))
            findCachedViewById(ViewIds.morse_button) -> startActivity(Intent(this, MorseCodeActivity::class.java))
            findCachedViewById(ViewIds.color_wheel_button) -> startActivity(Intent(this, ColorWheelActivity::class.java))
            findCachedViewById(ViewIds.screen) -> startActivity(Intent(this, BrightnessActivity::class.java))
        }
    }

    // Button and shake: switches the torch over, with the sound and vibration when they are on.
    fun toggleTorch() {
        if (!hasFlash) {
            Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show()
            return
        }
        if (prefs.getBoolean("sound_switch", false)) {
            // The previous player is released before it is replaced, so fast toggling does not
            // pile up players.
            torchSound?.release()
            // create returns null where the sound cannot be prepared; the torch still switches.
            torchSound = MediaPlayer.create(this, R.raw.torch_sound)
            torchSound?.start()
        }
        if (prefs.getBoolean("vibration_switch", false)) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // A 100 ms buzz: VibrationEffect exists from API 26 (O), and older versions take the
            // duration alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(100)
            }
        }
        // The new state is the opposite of FlashlightController's, not of the button image, so it
        // stays right when the notification switched the torch.
        setTorch(!FlashlightController.isTorchOn())
    }

    fun setTorch(on: Boolean) {
        // Any pending auto-off is cancelled on both branches: turning on again restarts the timer,
        // and turning off leaves none to fire.
        handler.removeCallbacks(timerOff)
        if (on) {
            FlashlightController.initCamera()
            FlashlightController.turnOn(this)
            if (prefs.getBoolean("timer_switch", false)) {
                // With "30 sec" chosen, timerDelayMs gives 30000 and the torch goes off 30 s
                // later; "Never" gives 0 and nothing is posted.
                val delay = timerDelayMs(prefs.getString("rb_selected", "Never")!!)
                if (delay > 0) handler.postDelayed(timerOff, delay)
            }
        } else {
            FlashlightController.turnOff(this)
        }
        AppConstants.Companion!!.setFlashOn(on)
        showTorchState()
        // The same message the notification's own button sends, so the notification shows the
        // torch state.
        if (prefs.getBoolean("notification_switch", false)) {
            val intent = Intent(this, AppService::class.java)
            intent.putExtra("value", if (on) "on" else "off")
            startService(intent)
        }
    }

    /**
     * Reads FlashlightController rather than a field of this screen, so the image follows changes
     * made elsewhere, such as through the notification.
     */
    fun showTorchState() {
        (findCachedViewById(ViewIds.light_power_button) as ImageView).setImageResource(
            if (FlashlightController.isTorchOn()) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off
        )
    }

    // The timer label is an amount and a unit, such as "30 sec" or "5 min"; "Never" gives 0, no timer.
    fun timerDelayMs(label: String): Long {
        // For "5 min": parts are ["5", "min"], amount 5, unit "min", giving 5 * 60 * 1000 =
        // 300000. "Never" fails toLongOrNull and gives 0; a bare number has unit "" and also gives
        // 0.
        val parts = label.trim().split(" ")
        val amount = parts[0].toLongOrNull() ?: return 0
        val unit = parts.getOrElse(1) { "" }.lowercase()
        return when {
            unit.startsWith("sec") -> amount * 1000
            unit.startsWith("min") -> amount * 60 * 1000
            // "h" also takes "hr" and "hours": "2 hours" gives 7200000.
            unit.startsWith("h") -> amount * 60 * 60 * 1000
            else -> 0
        }
    }

    // Shows the power alert once when the battery drops below the configured percentage.
    fun checkBatteryLevel(percentage: Float) {
        if (prefs.getBoolean("power_switch", false)) {
            // With percentage_seekbar at 20, a level of 19.5 raises the alert and 20 does not; the
            // default 0 lets no non-negative level through. Showing a dialog after the state is
            // saved would throw, so the alert waits for a broadcast that arrives while the screen
            // can commit.
            if (percentage < prefs.getInt("percentage_seekbar", 0) && !FlashlightController.isPowerAlertShown()
                && !supportFragmentManager.isStateSaved) {
                // Set before the dialog is shown, so later battery broadcasts do not stack a
                // second alert.
                FlashlightController.setPowerAlertShown(true)
                val dialog: DialogFragment = PowerControlDialogFragment(this)
                // Not cancellable, so back or an outside tap does not dismiss it.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager.beginTransaction(), "power_alert")
            }
        }
    }

    override fun onBatteryChanged(percentage: Float) {
        (findCachedViewById(ViewIds.battery_percentage_txt) as TextView).text = "${percentage.toInt()}%"
        checkBatteryLevel(percentage)
    }

    // "Turn off" in the power alert turns the torch off; "Stay on" keeps it.
    override fun onLightStateChanged(isOn: Boolean) {
        // A request to turn off does something only while the torch is lit; isOn true never
        // switches the torch on.
        if (!isOn && FlashlightController.isTorchOn()) {
            setTorch(false)
        }
    }

    override fun onScreenOff() {
        // With stayon_switch off, the screen going off puts a lit torch out.
        if (!prefs.getBoolean("stayon_switch", false) && FlashlightController.isTorchOn()) {
            setTorch(false)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    // The lighter screen's shake rule: one shake per shakeIntervalMs, beyond gravity by more than
    // shakeThreshold.
    override fun onSensorChanged(event: SensorEvent?) {
        // Only accelerometer readings count, the one sensor registered here.
        if (event!!.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val now = System.currentTimeMillis()
        // Readings within 1000 ms of the last counted shake are dropped before any maths.
        if (now - lastShakeTime <= shakeIntervalMs) return

        val (ax, ay, az) = event.values
        // Magnitude minus gravity: a device lying still gives about 0; a magnitude of 20.0 gives
        // about 10.19, under 10.2, and does not count, while 20.1 does.
        val gForce = sqrt(
            Math.pow(ax.toDouble(), 2.0) + Math.pow(ay.toDouble(), 2.0) + Math.pow(az.toDouble(), 2.0)
        ) - SensorManager.GRAVITY_EARTH

        if (gForce <= shakeThreshold) return
        // The time is stored before toggling, so the next second's readings are dropped even when
        // toggleTorch only shows the no-flash toast.
        lastShakeTime = now
        toggleTorch()
    }

    private val viewCache = HashMap<Int, View?>()
    /**
     * A null from findViewById is stored, but ?: looks the view up again whenever the cached value
     * is null.
     */
    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    /**
     * A nested, not inner, class: it reaches the activity only through this field.
     */
    class PickerSelectionListener(@JvmField val activity: TorchActivity) : PickerAdapter.PickerListener
}
