/*
 * Turns typed text into Morse code flashed on the camera light and shows the dots and dashes as
 * they play. An input filter limits the field to characters that are keys of
 * MorseConverter.codeMap. The transmit button shows MorseConverter.toMorse output and enables the
 * torch button. The torch button starts a worker thread that walks the text one character at a
 * time, plays each character's dot/dash table through FlashlightController and sleeps between
 * symbols, letters and words, posting each symbol to the text view on the UI thread. Lifecycle
 * callbacks, an EventBus event and light-state reports stop it by interrupting that thread, while
 * billing and a banner handle the remove-ads purchase and the stored premium flag.
 */
package com.raltanor.flashlight.free.touch.light

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.anjlab.android.iab.v3.TransactionDetails
import com.google.firebase.analytics.FirebaseAnalytics
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import com.anjlab.android.iab.v3.BillingProcessor

import app.dialog.FlashlightController
import app.dialog.MorseConverter
import app.dialog.PowerControlDialogFragment
import app.dialog.ScreenEventListener
import app.lighter.effects.AppConstants
import app.lighter.ui.state.Reserved
import app.ads.mediation.AppPreferences
import app.utils.BannerAdManager

import kotlinx.android.synthetic.main.activity_morse_code.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own click listener, text watcher, screen-event listener and billing handler,
 * and onCreate registers it in each of those roles.
 */
class MorseCodeActivity : BaseActivity(), View.OnClickListener, TextWatcher, ScreenEventListener, BillingProcessor.IBillingHandler {


    /**
     * Opened in onCreate; checkBatteryLevel dereferences it with !!, so it must not be called
     * before onCreate.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Read once in onCreate; when true, onStop leaves a running transmission going and onStart
     * does not restart it.
     */
    private var stayOnSwitch: Boolean = false
    /**
     * Set in onCreate from the camera-flash system feature; the torch and back paths only touch
     * the light when it is true.
     */
    private var hasFlash: Boolean = false
    /**
     * True while the UI is in transmitting mode; cleared by the stop tap, by the thread's
     * end-of-text reset and by onLightStateChanged, but not by stopTorch itself.
     */
    private var torchOn: Boolean = false
    /**
     * Time of the last click that passed the 2000 ms debounce in onClick, in elapsedRealtime
     * milliseconds.
     */
    private var lastClickTime: Long = 0

    /**
     * Timings in milliseconds, derived once when the activity is constructed: a 250 ms dot gives a
     * 750 ms dash and a 250 ms dark gap after every symbol. Reassigning dotDuration later does not
     * update the others.
     */
    private var dotDuration = 250
    private var dashDuration = 3 * dotDuration
    private var gapDuration = dotDuration
    /**
     * Shortened by gapDuration because flashSymbol has already waited one gap after the last
     * symbol: 250 + 500 makes the 750 ms (three dot) pause between letters.
     */
    private var letterGap = dashDuration - gapDuration
    /**
     * Likewise 250 + 1500 makes a 1750 ms (seven dot) pause between words.
     */
    private var wordGap = 7 * dotDuration - gapDuration

    /**
     * Created during construction on the main thread, so its runnables run on the main looper; it
     * only drives the remove-ads blink and is cleared in onPause and after a purchase.
     */
    private var handler = Handler()
    private var blinkAnimation: android.view.animation.Animation? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set by onBackPressed after it has stopped the torch, so onStop and onDestroy do not stop it
     * a second time.
     */
    private var finishing = false
    private var billing: BillingProcessor? = null
    /**
     * False until onBillingInitialized; onClick refuses to start a purchase before then.
     */
    private var billingReady: Boolean = false
    /**
     * Line count of morse_txt at the last auto-scroll; appendSymbol scrolls only when the text
     * grows past it.
     */
    private var lineCount = 0
    /**
     * Set when the current character is a space, so the end-of-character step writes " / " and
     * waits the word gap instead of the letter gap.
     */
    private var slashPending = false
    /**
     * Set when the next character is a space, so the current letter gets neither the trailing " "
     * nor the letter gap; the space then supplies the word gap.
     */
    private var pendingSpace = false
    /**
     * Worker thread of the current transmission; stopTorch interrupts it.
     */
    private var torchThread: Thread? = null
    private var bannerAds: BannerAdManager? = null



    companion object {

        /**
         * Rejects the whole insertion if any of its characters is not a one-character key of
         * MorseConverter.codeMap. Returning an empty string drops the new text, and returning null
         * keeps it unchanged. Pasting "ab#" inserts nothing when "#" is not a key, even though "a"
         * and "b" are keys.
         */
        private object MorseCharacterFilter : InputFilter {
            override fun filter(src: CharSequence, start: Int, end: Int, dst: Spanned?, dstart: Int, dend: Int): CharSequence? {
                for (i in start until end) {
                    if (!MorseConverter.codeMap.containsKey(src[i].toString())) {
                        return ""
                    }
                }
                return null
            }
        }
    }

    private fun setSlashPending(value : Boolean){
        this.slashPending = value
    }

    private fun setPendingSpace(value: Boolean){
        this.pendingSpace = value
    }

    private fun setTorchOn(value: Boolean){
        this.torchOn = value
    }

    private fun setLineCount(lineCount: Int){
        this.lineCount = lineCount
    }

    /**
     * Runs on the main thread. A Reserved event interrupts any transmission, turns the light off
     * and releases billing, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: Any) {
        when (event) {
            is Reserved -> {
                stopTorch()
                billing?.release()
            }
        }

    }

    /**
     * Wraps the base context so that views inflated for this activity pass through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_morse_code)

        // for firebase analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        firebaseAnalytics.logEvent("morse_code_screen", bundle)


        // Registered here and unregistered in onDestroy, so events reach the activity for its
        // whole lifetime.
        EventBus.getDefault().register(this)

        blinkAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.animate_zoom_enter)
        // A purchase can start only after initialization has finished, and onBillingInitialized
        // reports that later.
        billing = BillingProcessor(this, resources.getString(R.string.in_app_key), this)
        billing!!.initialize()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        //Put title for the Morse Activity.
        app_name_for_lighter.text = "Morse Code"
        settings_img.visibility = View.GONE
        //For Back Arrow Button.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        on_btn.setOnClickListener(this)
        transmit_btn.setOnClickListener(this)
        pro_txt_for_lighter.setOnClickListener(this)

        //checking the flash availability.
        hasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        //Morse Code Flash Button.
        on_btn.isEnabled = false
        // Both buttons stay hidden until onTextChanged sees text, and the torch button stays
        // disabled until transmit has been pressed.
        on_btn.setBackgroundResource(R.drawable.ic_flashlight_on)
        transmit_btn.visibility = Button.INVISIBLE
        // Morse transmitting Flash Button.
        on_btn.visibility = Button.INVISIBLE

        // Morse Code Pad Layout.
        morse_edit_txt.filters = arrayOf<InputFilter>(MorseCharacterFilter)
        // The filter runs before this watcher, so onTextChanged only sees accepted characters.
        morse_edit_txt.addTextChangedListener(this)
        val movementMethod = ScrollingMovementMethod()
        morse_txt.movementMethod = movementMethod

        // stayon_switch is read only here, so a change to it reaches this screen only the next
        // time it is created.
        prefs = getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE)
        stayOnSwitch = prefs!!.getBoolean("stayon_switch", false)

        /*
        * Here we are fetching premium status from shared preferences if premium is true we are hiding the removing ads text view
        * otherwise we are showing removing ads text view.
        * */
        var preferences = AppPreferences.getInstance(this)
        // Premium users never see the remove-ads label; onResume checks the same flag before
        // starting the blink.
        if (preferences.preferences.getBoolean("is_premium", false)) {
            pro_txt_for_lighter.visibility = View.GONE
        }
        bannerAds = BannerAdManager(this)
        // The banner view is destroyed in onDestroy and again in onProductPurchased.
        bannerAds!!.loadBanner(moPubViewMorseCode)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing library gets the result first, and only results it does not handle reach the
        // default implementation.
        if (!billing!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Setting finishing before stopTorch lets onStop and onDestroy skip their own stop.
        // Without a flash only the toast is shown, and the screen closes either way.
        if (hasFlash) {
            finishing = true
            stopTorch()
        } else {
            Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show()
        }
        super.onBackPressed()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = currentFocus ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onClick(v: View?) {

        // The torch button toggles transmission. The first tap starts the worker thread and locks
        // the input, and the second tap restores the idle UI and interrupts the thread.
        if (on_btn == v) {
            if (!torchOn) {
                if (hasFlash) {
                    // If the light is already reported on, the first character ends with " / " and
                    // the word gap instead of the letter gap.
                    setSlashPending(FlashlightController.isTorchOn())
                    torch(on_btn)
                } else {
                    Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show()
                }
                // The UI switches to transmitting mode even without a flash, after the toast.
                on_btn.setBackgroundResource(R.drawable.ic_flashlight_off)
                torchOn = true
                transmit_btn.visibility = Button.INVISIBLE
                morse_edit_txt.isEnabled = false

            } else {
                torchOn = false
                on_btn.setBackgroundResource(R.drawable.ic_flashlight_on)
                // Resetting lineCount lets appendSymbol scroll again from the first line of the
                // next transmission.
                lineCount = 0
                transmit_btn.visibility = Button.VISIBLE
                morse_edit_txt.isEnabled = true
                if (hasFlash) {

                    stopTorch()
                }else {
                    Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show()
                }

            }

        } else if (transmit_btn == v) {
            // Shows the whole translation at once; starting the torch clears it and rebuilds it
            // symbol by symbol.
            morse_txt.text = MorseConverter.toMorse(morse_edit_txt.text.toString())

            on_btn.isEnabled = true
            on_btn.setBackgroundResource(R.drawable.ic_flashlight_on)

            hideKeyboard()

        }

        // The button cases above have already run, so the 2000 ms debounce only guards the
        // purchase label, yet any click that passes it updates lastClickTime. A torch tap at 0 ms
        // makes a label tap at 1500 ms be ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()


        if (v == pro_txt_for_lighter) {
            // Purchases are refused with a toast until billing reports that it is initialized.
            if(!billingReady) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show()
                return
            }
            AppConstants.Companion!!.getRemoveAdsKey()
            billing!!.purchase(this, "remove_ads")
        }

    }

    override fun onResume() {
        super.onResume()
        // Non-premium users get a blink every 3000 ms, starting 500 ms after resume. The runnable
        // reposts itself, and onPause removes it, so resuming again does not stack a second loop.
        if (!AppPreferences.getInstance(this).preferences.getBoolean("is_premium", false)) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    pro_txt_for_lighter.startAnimation(blinkAnimation)
                    handler.postDelayed(this, 3000)
                }
            }, 500)
        }

    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Only with a flash does Up go through onBackPressed and its torch stop; without a
            // flash it shows the toast and the default handling runs.
            android.R.id.home -> if (hasFlash) {
                onBackPressed()
            } else {
                Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun afterTextChanged(p0: Editable?) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Any text shows both buttons. Clearing the field hides them and wipes the Morse output.
     */
    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

        if (s!!.isNotEmpty()) {
            transmit_btn.visibility = Button.VISIBLE
            on_btn.visibility = Button.VISIBLE
        } else {
            transmit_btn.visibility = Button.INVISIBLE
            on_btn.visibility = Button.INVISIBLE
            morse_txt.text = ""
        }

    }


    /**
     * Starts sending the field's current text on a new thread, and the view argument is not read.
     * The text is copied to a String first, so edits made during a transmission do not change it.
     */
    fun torch(view: View) {
        morse_txt.text = ""
        // A stopped transmission may have left the space flag of its last letter set.
        setPendingSpace(false)
        var input = morse_edit_txt.text.toString()
        var chs = input.toCharArray()

        // Every sleep in flashSymbol and in the gaps blocks this thread, so the whole message
        // plays here and not on the main thread.
        torchThread = Thread {
            try {
                val len = input.length
                for (i in 0 until len) {
                    // Looks one character ahead. For "hi there", the "i" sets pendingSpace, so it
                    // ends with no " " and no letter gap, and the space after it writes " / " and
                    // waits 1500 ms.
                    if (i < input.length - 1 && chs[i + 1] == ' ') {
                        setPendingSpace(true)
                    }

                    when {
                        // Letters match in either case; digits and punctuation match only their
                        // exact character.
                        input[i] == 'A' || input[i] == 'a' -> for (x in morseA) playSymbol(x)
                        chs[i] == 'B' || chs[i] == 'b' -> for (x in morseB) playSymbol(x)
                        chs[i] == 'C' || chs[i] == 'c' -> for (x in morseC) playSymbol(x)
                        chs[i] == 'D' || chs[i] == 'd' -> for (x in morseD) playSymbol(x)
                        chs[i] == 'E' || chs[i] == 'e' -> for (x in morseE) playSymbol(x)
                        chs[i] == 'F' || chs[i] == 'f' -> for (x in morseF) playSymbol(x)
                        chs[i] == 'G' || chs[i] == 'g' -> for (x in morseG) playSymbol(x)
                        chs[i] == 'H' || chs[i] == 'h' -> for (x in morseH) playSymbol(x)
                        chs[i] == 'I' || chs[i] == 'i' -> for (x in morseI) playSymbol(x)
                        chs[i] == 'J' || chs[i] == 'j' -> for (x in morseJ) playSymbol(x)
                        chs[i] == 'K' || chs[i] == 'k' -> for (x in morseK) playSymbol(x)
                        chs[i] == 'L' || chs[i] == 'l' -> for (x in morseL) playSymbol(x)
                        chs[i] == 'M' || chs[i] == 'm' -> for (x in morseM) playSymbol(x)
                        chs[i] == 'N' || chs[i] == 'n' -> for (x in morseN) playSymbol(x)
                        chs[i] == 'O' || chs[i] == 'o' -> for (x in morseO) playSymbol(x)
                        chs[i] == 'P' || chs[i] == 'p' -> for (x in morseP) playSymbol(x)
                        chs[i] == 'Q' || chs[i] == 'q' -> for (x in morseQ) playSymbol(x)
                        chs[i] == 'R' || chs[i] == 'r' -> for (x in morseR) playSymbol(x)
                        chs[i] == 'S' || chs[i] == 's' -> for (x in morseS) playSymbol(x)
                        chs[i] == 'T' || chs[i] == 't' -> for (x in morseT) playSymbol(x)
                        chs[i] == 'U' || chs[i] == 'u' -> for (x in morseU) playSymbol(x)
                        chs[i] == 'V' || chs[i] == 'v' -> for (x in morseV) playSymbol(x)
                        chs[i] == 'W' || chs[i] == 'w' -> for (x in morseW) playSymbol(x)
                        chs[i] == 'X' || chs[i] == 'x' -> for (x in morseX) playSymbol(x)
                        chs[i] == 'Y' || chs[i] == 'y' -> for (x in morseY) playSymbol(x)
                        chs[i] == 'Z' || chs[i] == 'z' -> for (x in morseZ) playSymbol(x)

                        chs[i] == '1' -> for (x in morse1) playSymbol(x)
                        chs[i] == '2' -> for (x in morse2) playSymbol(x)
                        chs[i] == '3' -> for (x in morse3) playSymbol(x)
                        chs[i] == '4' -> for (x in morse4) playSymbol(x)
                        chs[i] == '5' -> for (x in morse5) playSymbol(x)
                        chs[i] == '6' -> for (x in morse6) playSymbol(x)
                        chs[i] == '7' -> for (x in morse7) playSymbol(x)
                        chs[i] == '8' -> for (x in morse8) playSymbol(x)
                        chs[i] == '9' -> for (x in morse9) playSymbol(x)
                        chs[i] == '0' -> for (x in morse0) playSymbol(x)

                        chs[i] == '.' -> for (x in morsePeriod) playSymbol(x)
                        chs[i] == ',' -> for (x in morseComma) playSymbol(x)
                        chs[i] == ':' -> for (x in morseColon) playSymbol(x)
                        chs[i] == '?' -> for (x in morseQuestion) playSymbol(x)
                        chs[i] == '!' -> for (x in morseExclamation) playSymbol(x)
                        chs[i] == '=' -> for (x in morseEquals) playSymbol(x)
                        chs[i] == '-' -> for (x in morseHyphen) playSymbol(x)
                        chs[i] == '"' -> for (x in morseQuote) playSymbol(x)
                        chs[i] == '\'' -> for (x in morseApostrophe) playSymbol(x)
                        chs[i] == '/' -> for (x in morseSlash) playSymbol(x)
                        chs[i] == '@' -> for (x in morseAt) playSymbol(x)
                        chs[i] == '(' -> for (x in morseOpenParen) playSymbol(x)
                        chs[i] == ')' -> for (x in morseCloseParen) playSymbol(x)
                        // A space lights nothing; it only sets slashPending, so the step below
                        // writes " / " and waits the word gap.
                        chs[i] == ' ' -> setSlashPending(true)

                        else -> appendSymbol("" + chs[i] + "err")
                    }

                    // Each character ends in one of three ways: a normal character writes " " and
                    // waits letterGap, a space writes " / ", waits wordGap and clears both flags,
                    // and a character before a space does neither.
                    if (!slashPending && !pendingSpace){
                        appendSymbol(" ")
                        FlashlightController.turnOff(this)
                        Thread.sleep(letterGap.toLong())
                    }

                    else if (slashPending){
                        appendSymbol(" / ")
                        FlashlightController.turnOff(this)
                        Thread.sleep(wordGap.toLong())
                        setSlashPending(false)
                        setPendingSpace(false)
                    }

                }

                // Reached only when the whole text has played, and view changes must run on the UI
                // thread. An interrupt skips this reset, so whoever called stopTorch restores the
                // UI.
                runOnUiThread{
                    setTorchOn(false)
                    on_btn.setBackgroundResource(R.drawable.ic_flashlight_on)
                    setLineCount(0)
                    transmit_btn.visibility = View.VISIBLE
                    morse_edit_txt.isEnabled = true
                }

            } catch (e: InterruptedException) {
                // Thread.sleep throws this when stopTorch interrupts the thread, which ends the
                // loop at once; an interrupt that arrives outside a sleep makes the next sleep
                // throw immediately.
                e.printStackTrace()
            }

        }
        torchThread!!.start()

    }

    /**
     * Touches no thread when none has started, but the light is turned off in every case.
     */
    private fun stopTorch() {
        torchThread?.interrupt()
        FlashlightController.turnOff(this)
    }



    /**
     * 0 plays a dot and 1 plays a dash, and any other value writes and flashes nothing. The symbol
     * is appended before the flash, so the display runs slightly ahead of the light.
     */
    private fun playSymbol(symbol: Int) {
        if (symbol == 0) {
            appendSymbol(".")
            flashSymbol(dotDuration)
        } else if (symbol == 1) {
            appendSymbol("-")
            flashSymbol(dashDuration)
        }

    }

    /**
     * The update runs on the UI thread, so the worker can call this directly; appends from the
     * worker are applied in the order they were called.
     */
    private fun appendSymbol(simbolo: String){
        runOnUiThread{
            morse_txt.append(simbolo)
            // The scroller is moved down only when the text gains a new line, not on every symbol.
            // The post defers the scroll until layout has measured the new
            // line.
            if(morse_txt.lineCount > lineCount){
                morse_txt_scroller.post{ morse_txt_scroller.fullScroll(View.FOCUS_DOWN) }
                lineCount = morse_txt.lineCount
            }
        }
    }

    /**
     * Lights for the given duration and then stays dark for gapDuration, so a dot takes 250 + 250
     * = 500 ms and a dash 750 + 250 = 1000 ms. It sleeps, so it must only run on the worker
     * thread.
     */
    @Throws(InterruptedException::class)
    private fun flashSymbol(duration: Int) {
        FlashlightController.turnOn(this)
        Thread.sleep(duration.toLong())
        FlashlightController.turnOff(this)
        Thread.sleep(gapDuration.toLong())
    }

    // Shows the power alert when the battery drops below the configured percentage.
    fun checkBatteryLevel(percentage: Float) {
        // The alert needs the power switch on, a battery percentage below the stored threshold and
        // no alert already shown. With a threshold of 20, a reading of 15.3 shows the dialog,
        // while the default threshold of 0 never does. The dialog cannot be cancelled.
        if (prefs!!.getBoolean("power_switch", false)) {
            if (percentage < prefs!!.getInt("percentage_seekbar", 0) && !FlashlightController.isPowerAlertShown()) {
                val dialog: DialogFragment = PowerControlDialogFragment(this)
                val transaction = supportFragmentManager.beginTransaction()
                dialog.isCancelable = false
                dialog.show(transaction, "power_alert")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the blink loop that onResume posted.
        handler.removeCallbacksAndMessages(null)

    }


    override fun onStart() {
        // When a transmission was running and onStop stopped it, this plays the text again from
        // the first character.
        if (torchOn && !stayOnSwitch) {
            torch(on_btn)
        }
        super.onStart()
    }

    override fun onStop() {

        // With stayOnSwitch on, the transmission keeps running in the background; finishing means
        // onBackPressed has already stopped it.
        if (!stayOnSwitch && !finishing) {
            stopTorch()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Releases billing and the banner, stops any transmission that onBackPressed has not
        // already stopped, and then unregisters from EventBus to match onCreate.
        billing?.release()
        moPubViewMorseCode.destroy()
        if(!finishing) {
            stopTorch()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPurchaseHistoryRestored() {}


    override fun onLightStateChanged(isTurnedOn: Boolean) {
        // When the light is reported off, the UI returns to the same idle state as a stop tap and
        // the thread is interrupted; an "on" report changes nothing.
        if(!isTurnedOn) {
            torchOn = false
            on_btn.setBackgroundResource(R.drawable.ic_flashlight_on)
            lineCount = 0
            transmit_btn.visibility = View.VISIBLE
            morse_edit_txt.isEnabled = true
            stopTorch()
        }
    }

    override fun onBatteryChanged(percentage: Float) {}

    override fun onScreenOff() {}

    // Purchase completed: store premium status and remove the ads.
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // The flag is stored first, so onCreate and onResume will find it the next time and skip
        // the label and the blink.
        AppPreferences.getInstance(this).putBoolean("is_premium", true)
        pro_txt_for_lighter.visibility = View.GONE
        moPubViewMorseCode.visibility = View.GONE
        moPubViewMorseCode.destroy()
        // Also stops the blink loop, which would otherwise keep animating the hidden label until
        // onPause.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {

    }

    // Billing is ready for purchases.
    override fun onBillingInitialized() {
        billingReady = true
    }




    //=========================================================================
    //  All Alphabets.

    private val morseA = intArrayOf(0, 1)
    /**
     * Each table lists one character's symbols in sending order, 0 for a dot and 1 for a dash as
     * playSymbol reads them. For example, morseB plays a 750 ms flash and then three 250 ms
     * flashes, each followed by a 250 ms gap.
     */
    private val morseB = intArrayOf(1, 0, 0, 0)
    private val morseC = intArrayOf(1, 0, 1, 0)
    private val morseD = intArrayOf(1, 0, 0)
    private val morseE = intArrayOf(0)
    private val morseF = intArrayOf(0, 0, 1, 0)
    private val morseG = intArrayOf(1, 1, 0)
    private val morseH = intArrayOf(0, 0, 0, 0)
    private val morseI = intArrayOf(0, 0)
    private val morseJ = intArrayOf(0, 1, 1, 1)
    private val morseK = intArrayOf(1, 0, 1)
    private val morseL = intArrayOf(0, 1, 0, 0)
    private val morseM = intArrayOf(1, 1)
    private val morseN = intArrayOf(1, 0)
    private val morseO = intArrayOf(1, 1, 1)
    private val morseP = intArrayOf(0, 1, 1, 0)
    private val morseQ = intArrayOf(1, 1, 0, 1)
    private val morseR = intArrayOf(0, 1, 0)
    private val morseS = intArrayOf(0, 0, 0)
    private val morseT = intArrayOf(1)
    private val morseU = intArrayOf(0, 0, 1)
    private val morseV = intArrayOf(0, 0, 0, 1)
    private val morseW = intArrayOf(0, 1, 1)
    private val morseX = intArrayOf(1, 0, 0, 1)
    private val morseY = intArrayOf(1, 0, 1, 1)
    private val morseZ = intArrayOf(1, 1, 0, 0)

    //=====================================================================
    private val morse1 = intArrayOf(0, 1, 1, 1, 1)
    /**
     * The digit and punctuation tables use the same 0/1 encoding. A table with five or six symbols
     * plays for longer: morse0, with five dashes, takes 5 × (750 + 250) = 5000 ms before its
     * letter gap.
     */
    private val morse2 = intArrayOf(0, 0, 1, 1, 1)
    private val morse3 = intArrayOf(0, 0, 0, 1, 1)
    private val morse4 = intArrayOf(0, 0, 0, 0, 1)
    private val morse5 = intArrayOf(0, 0, 0, 0, 0)
    private val morse6 = intArrayOf(1, 0, 0, 0, 0)
    private val morse7 = intArrayOf(1, 1, 0, 0, 0)
    private val morse8 = intArrayOf(1, 1, 1, 0, 0)
    private val morse9 = intArrayOf(1, 1, 1, 1, 0)
    private val morse0 = intArrayOf(1, 1, 1, 1, 1)
    private val morsePeriod = intArrayOf(0, 1, 0, 1, 0, 1)
    private val morseComma = intArrayOf(1, 1, 0, 0, 1, 1)
    private val morseColon = intArrayOf(1, 1, 1, 0, 0, 0)
    private val morseQuestion = intArrayOf(0, 0, 1, 1, 0, 0)
    private val morseExclamation = intArrayOf(1, 0, 1, 0, 1, 1)
    private val morseEquals = intArrayOf(1, 0, 0, 0, 1)
    private val morseHyphen = intArrayOf(1, 0, 0, 0, 0, 1)
    private val morseQuote = intArrayOf(0, 1, 0, 0, 1, 0)
    private val morseApostrophe = intArrayOf(0, 1, 1, 1, 1, 0)
    private val morseSlash = intArrayOf(1, 0, 0, 1, 0)
    private val morseAt = intArrayOf(0, 1, 1, 0, 1, 0)
    private val morseOpenParen = intArrayOf(1, 0, 1, 1, 0)
    private val morseCloseParen = intArrayOf(1, 0, 1, 1, 0, 1)

}
