/*
 * Shows a full-width dialog for choosing when the flashlight turns itself off. onCreateView reads
 * the switch state, the chosen tick label and its progress from the Flashlight_Pref preferences
 * and wires up the views. The listeners can only run after that, because they dereference the
 * fields it sets. The switch decides whether the seekbar and the touch layout around it accept
 * input. Dragging on that layout moves the bar directly and snaps it to one of five ticks on
 * release, while onSeeking records the tick label and progress. Pressing OK writes all three
 * values back under the same keys and dismisses; closing any other way saves nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.raltanor.flashlight.free.touch.light.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TimerDialogFragment extends DialogFragment implements OnSeekChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    public HashMap viewCache;
    public SwitchCompat timerSwitch;
    public IndicatorSeekBar seekBar;
    public Button okButton;
    public IndicatorStayLayout sliderLayout;
    public SharedPreferences prefs;
    public TextView descText;
    public boolean timerEnabled = true;
    /**
     * Text of the chosen tick, shown in the description and saved under rb_selected; it starts as
     * the stored value, or Never if nothing is stored.
     */
    public String selectedOption;
    /**
     * Progress of the chosen tick, saved under rb_selected_progress and restored into the seekbar
     * on the next open.
     */
    public float selectedProgress;
    /**
     * tickWidth, touchX and progressValue hold the latest values computed in onTouch, and only
     * onTouch reads them.
     */
    public float tickWidth;
    public float touchX;
    public float progressValue;

    /**
     * The framework recreates fragments through this public no-argument constructor, for example
     * after a configuration change.
     */
    public TimerDialogFragment() {
    }

    /**
     * Only checks the argument; the context is not stored, and onCreateView uses getContext
     * instead.
     */
    public TimerDialogFragment(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Stretches the dialog window to full width with wrap-content height each time it starts.
     */
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.fragment_rounded_bottom_sheet_dialog, container, false);
        Context context = getContext();
        if(context == null){
            Intrinsics.throwNpe();
            throw null;
        }
        // These are the file and keys that onClick writes, so the dialog reopens with the last
        // saved choice. With nothing saved, the bar starts at 0, the switch is off and the label
        // is Never.
        prefs = context.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
        SharedPreferences prefs = this.prefs;
        if(prefs == null){
            Intrinsics.throwNpe();
            throw null;
        }
        float f = prefs.getFloat("rb_selected_progress", 0.0F);
        okButton = view.findViewById(R.id.timer_ok_btn);
        Button okButton = this.okButton;
        if(okButton == null){
            Intrinsics.throwNpe();
            throw null;
        }
        okButton.setOnClickListener(this);
        timerSwitch = view.findViewById(R.id.timer_switch);
        SwitchCompat timerSwitch = this.timerSwitch;
        if(timerSwitch == null){
            Intrinsics.throwNpe();
            throw null;
        }
        SharedPreferences prefs2 = this.prefs;
        if(prefs2 == null){
            Intrinsics.throwNpe();
            throw null;
        }
        timerSwitch.setChecked(prefs2.getBoolean("timer_switch", false));
        SwitchCompat timerSwitch2 = this.timerSwitch;
        if(timerSwitch2 == null){
            Intrinsics.throwNpe();
            throw null;
        }
        timerSwitch2.setOnCheckedChangeListener(this);
        seekBar = (IndicatorSeekBar) view.findViewById(R.id.timer_seekbar);
        IndicatorSeekBar seekBar = this.seekBar;
        if(seekBar == null){
            Intrinsics.throwNpe();
            throw null;
        }
        // The progress is restored before the seek listener is attached further down, so this call
        // cannot reach onSeeking; selectedOption comes from the stored label instead.
        seekBar.setProgress(f);
        sliderLayout = view.findViewById(R.id.timer_seekbar_layout);
        SharedPreferences prefs3 = this.prefs;
        if(prefs3 == null){
            Intrinsics.throwNpe();
            throw null;
        }
        selectedOption = prefs3.getString("rb_selected", "Never");
        selectedProgress = f;
        descText = view.findViewById(R.id.timer_dec);
        TextView descText = this.descText;
        if(descText == null){
            Intrinsics.throwNpe();
            throw null;
        }
        String desc = ("Flashlight will be turn off " + selectedOption + ".");
        descText.setText(desc);
        // The ${TICK_TEXT} placeholder makes the indicator show the current tick's text rather
        // than the numeric progress.
        seekBar.setIndicatorTextFormat("${TICK_TEXT}");
        IndicatorSeekBar seekBar2 = this.seekBar;
        if(seekBar2 == null){
            Intrinsics.throwNpe();
            throw null;
        }
        seekBar2.setOnSeekChangeListener(this);

        SwitchCompat timerSwitch3 = this.timerSwitch;
        if(timerSwitch3 == null){
            Intrinsics.throwNpe();
            throw null;
        }
        // Must come after seekBar and sliderLayout are assigned, because setSliderEnabled
        // dereferences both and throws if either is still null.
        setSliderEnabled(timerSwitch3.isChecked());
        return view;
    }

    /**
     * setStyle only takes effect before the dialog is created, which is why it runs here and not
     * in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the custom dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.customDialog);
    }

    /**
     * Both parts are switched together. Disabling only the seekbar would still let the layout's
     * onTouch move it through setProgress, so the touch listener is removed as well.
     */
    public final void setSliderEnabled(boolean enabled) {

        if(!enabled){
            IndicatorSeekBar seekBar = this.seekBar;
            if(seekBar == null){
                Intrinsics.throwNpe();
                throw null;
            }
            seekBar.setEnabled(false);
            LinearLayout sliderLayoutTemp = this.sliderLayout;
            if(sliderLayoutTemp == null){
                Intrinsics.throwNpe();
                throw null;
            }
            sliderLayoutTemp.setOnTouchListener(null);
        }
        else{
            IndicatorSeekBar seekBar = this.seekBar;
            if(seekBar == null){
                Intrinsics.throwNpe();
                throw null;
            }
            seekBar.setEnabled(true);
            LinearLayout sliderLayoutTemp = this.sliderLayout;
            if(sliderLayoutTemp == null){
                Intrinsics.throwNpe();
                throw null;
            }
            sliderLayoutTemp.setOnTouchListener(this);
        }
    }

    public void onSeeking(SeekParams seekParams) {
        // Records the chosen tick and shows it in the description; both values are saved when OK
        // is pressed.
        selectedOption = seekParams.tickText;
        selectedProgress = seekParams.progress;
        descText.setText("Flashlight will be turn off " + selectedOption + ".");
    }

    public void onStartTrackingTouch(IndicatorSeekBar seekbar) {
    }

    public void onStopTrackingTouch(IndicatorSeekBar seekbar) {
    }

    /**
     * The switch gates the slider at once, but its checked state reaches preferences only when OK
     * is pressed.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setSliderEnabled(isChecked);
    }

    public void onClick(View v) {
        // Each value is committed on its own, so a failure partway can leave the stored settings
        // partly updated. selectedOption and selectedProgress hold the last tick reported by
        // onSeeking, or the loaded values when the bar was not moved.
        SharedPreferences.Editor editor = prefs.edit();
        CompoundButton switchButton = timerSwitch;
        if(switchButton == null){
            Intrinsics.throwNpe();
            throw null;
        }
        boolean checked = switchButton.isChecked();
        editor.putBoolean("timer_switch", checked);
        editor.commit();
        editor.putString("rb_selected", selectedOption);
        editor.commit();
        editor.putFloat("rb_selected_progress", selectedProgress);
        editor.commit();
        // Dismissing only after the commits means the next open reads the values just saved.
        dismiss();
    }

    /**
     * Returning true consumes every event, including ACTION_DOWN, which keeps the layout receiving
     * the MOVE and UP events that follow.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if(v == null){
            Intrinsics.throwNpe();
            throw null;
        }
        else {
            // Width of one percent of the slider
            tickWidth = v.getWidth() / 100f;
            if (event == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                touchX = event.getX();
                // On a 250 px layout, tickWidth is 2.5, so a touch at x=120 gives progress 48.
                progressValue = touchX / tickWidth;
                IndicatorSeekBar seekBar = this.seekBar;
                if (seekBar == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Every event moves the bar to the finger, so the bar tracks the drag before the
                // release snaps it.
                seekBar.setProgress(progressValue);
                // On release, snap to the nearest of the five ticks
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // viewSection is a quarter of the width by integer division, and the bands are
                    // centered on the ticks. On a 250 px layout, viewSection is 62 and dragWidth
                    // 31. That gives 0 below 31, 25 up to 93, 50 up to 155, 75 up to 217 and 100
                    // from 217 on, so the touch at x=120 snaps to 50.
                    float viewSection = (float) (v.getWidth() / 4);
                    float dragWidth = viewSection / (float) 2;
                    // A release at or left of x=0 matches no band, so the bar keeps the unsnapped
                    // progress set above.
                    if (touchX > (float) 0 && touchX < dragWidth) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        seekBar2.setProgress(0.0F);
                    } else if (touchX >= dragWidth && touchX < (dragWidth + viewSection)) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        seekBar2.setProgress(25.0F);
                    } else if (touchX >= (dragWidth + viewSection) && touchX < (dragWidth + viewSection) + viewSection) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        seekBar2.setProgress(50.0F);
                    } else if (touchX >= ((dragWidth + viewSection) + viewSection) && touchX < ((dragWidth + viewSection) + viewSection) + viewSection) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        seekBar2.setProgress(75.0F);
                    } else if (touchX >= (((dragWidth + viewSection) + viewSection) + viewSection)) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        seekBar2.setProgress(100.0F);
                    }
                }

                return true;
            }
        }
    }
}
