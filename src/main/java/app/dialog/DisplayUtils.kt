package app.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager

class DisplayUtils {
    companion object {
        // function to get display width
        fun getScreenWidth(context: Context) : Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The full display width in pixels, read through the window manager.
            val width =  displayMetrics.widthPixels
            return width
        }

        // function to convert dp feed to real pixel to screen
        fun dipToPx(context: Context, dp: Int) : Int {
            val resources = context.getResources()
            val dip = dp
            // Scales by the screen density, so 10 dp on a 2.0 density screen gives 20 px; toInt
            // then drops any fraction.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip.toFloat(),
                resources.displayMetrics
            )
            return px.toInt()
        }

        // function used to set brightness according to value between 0 to 100
        fun setScreenBrightness(value: Int, window: Window) {
            val lp = window.attributes
            // Maps 0 to 100 onto the 0.0 to 1.0 window brightness, so 50 gives 0.5; values outside
            // that range are passed on unchanged.
            lp.screenBrightness = value.toFloat() / 100
            // The attributes are assigned back so that the window applies the new brightness.
            window.attributes = lp
        }
    }
}
