// Stands in for the removed Kotlin synthetic-views compiler plugin (kotlin-android-extensions),
// which generated this package from res/layout/activity_morse_code.xml. Written by hand: one
// extension property on Activity per view MorseCodeActivity uses, each a findViewById of its id.
package kotlinx.android.synthetic.main.activity_morse_code

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.mopub.mobileads.MoPubView
import com.raltanor.flashlight.free.touch.light.R

/**
 * Every read calls findViewById again and nothing is cached. The result follows whichever layout
 * the activity has set at that moment, so a read before setContentView finds no view.
 */
val Activity.app_name_for_lighter: TextView get() = findViewById(R.id.app_name_for_lighter)
val Activity.settings_img: ImageView get() = findViewById(R.id.settings_img)
val Activity.pro_txt_for_lighter: TextView get() = findViewById(R.id.pro_txt_for_lighter)
val Activity.on_btn: Button get() = findViewById(R.id.on_btn)
val Activity.transmit_btn: Button get() = findViewById(R.id.transmit_btn)
val Activity.morse_edit_txt: EditText get() = findViewById(R.id.morse_edit_txt)
val Activity.morse_txt: TextView get() = findViewById(R.id.morse_txt)
val Activity.morse_txt_scroller: ScrollView get() = findViewById(R.id.morse_txt_scroller)
val Activity.moPubViewMorseCode: MoPubView get() = findViewById(R.id.moPubViewMorseCode)
