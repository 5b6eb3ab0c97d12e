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

import com.raltanor.flashlight.free.touch.light.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import java.util.HashMap;

import g.m.a.f_2;
import l.q.c.g_2;

/**
 * Bottom-sheet dialog that lets the user switch the flashlight auto-off timer on or off and pick
 * one of five slider ticks. The choices are written to "Flashlight_Pref" only when OK is pressed.
 */
public final class TimerDialogFragment extends f.m.a.b implements f_2, View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    public HashMap viewCache;
    public SwitchCompat timerSwitch;
    public IndicatorSeekBar seekBar;
    public Button okButton;
    public IndicatorStayLayout sliderLayout;
    public SharedPreferences prefs;
    public TextView descText;
    /**
     * Never read in the shown code; the switch state comes from "timer_switch".
     */
    public boolean timerEnabled = true;
    public String selectedOption;
    public float selectedProgress;
    /**
     * Pixels per one percent of slider progress, recomputed on every touch from the layout width.
     */
    public float tickWidth;
    public float touchX;
    public float progressValue;

    public TimerDialogFragment(Context context) {
        if (context == null) {
            g_2.a("context");
            throw null;
        }
    }

    public void H() {
        super.H();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Stretches the dialog window to full width (-1) with wrap-content height (-2) each time it
     * resumes.
     */
    public void L() {
        super.L();
        Dialog f0 = this.f0;
        if (f0 != null) {
            Window window = f0.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            g_2.a("inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.fragment_rounded_bottom_sheet_dialog, container, false);
        Context context = s();
        if(context == null){
            g_2.a();
            throw null;
        }
        // Mode 0 opens the preferences file as private to this app.
        prefs = (SharedPreferences) context.getSharedPreferences("Flashlight_Pref", 0);
        SharedPreferences prefs = this.prefs;
        if(prefs == null){
            g_2.a();
            throw null;
        }
        // The saved progress is read once, then used for both the seek bar position and
        // selectedProgress.
        float f = prefs.getFloat("rb_selected_progress", 0.0F);
        okButton = view.findViewById(R.id.timer_ok_btn);
        Button okButton = this.okButton;
        if(okButton == null){
            g_2.a();
            throw null;
        }
        okButton.setOnClickListener(this);
        timerSwitch = view.findViewById(R.id.timer_switch);
        SwitchCompat timerSwitch = this.timerSwitch;
        if(timerSwitch == null){
            g_2.a();
            throw null;
        }
        SharedPreferences prefs2 = this.prefs;
        if(prefs2 == null){
            g_2.a();
            throw null;
        }
        timerSwitch.setChecked(prefs2.getBoolean("timer_switch", false));
        SwitchCompat timerSwitch2 = this.timerSwitch;
        if(timerSwitch2 == null){
            g_2.a();
            throw null;
        }
        timerSwitch2.setOnCheckedChangeListener(this);
        seekBar = (IndicatorSeekBar) view.findViewById(R.id.timer_seekbar);
        IndicatorSeekBar seekBar = this.seekBar;
        if(seekBar == null){
            g_2.a();
            throw null;
        }
        seekBar.setProgress(f);
        sliderLayout = view.findViewById(R.id.timer_seekbar_layout);
        SharedPreferences prefs3 = this.prefs;
        if(prefs3 == null){
            g_2.a();
            throw null;
        }
        // Defaults to "Never" when no option was saved. The value is pasted straight into the
        // description sentence.
        selectedOption = prefs3.getString("rb_selected", "Never");
        selectedProgress = f;
        descText = view.findViewById(R.id.timer_dec);
        TextView descText = this.descText;
        if(descText == null){
            g_2.a();
            throw null;
        }
        String desc = ("Flashlight will be turn off " + selectedOption + ".");
        descText.setText(desc);
        seekBar.setIndicatorTextFormat("${TICK_TEXT}");
        IndicatorSeekBar seekBar2 = this.seekBar;
        if(seekBar2 == null){
            g_2.a();
            throw null;
        }
        seekBar2.setOnSeekChangeListener(this);

        SwitchCompat timerSwitch3 = this.timerSwitch;
        if(timerSwitch3 == null){
            g_2.a();
            throw null;
        }
        // Must run after seekBar and sliderLayout are assigned, or setSliderEnabled throws on the
        // null check.
        setSliderEnabled(timerSwitch3.isChecked());
        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Style 1 is the no-title dialog style, used with the custom dialog theme.
        a(1, R.style.customDialog);
    }

    /**
     * Enables the seek bar and routes layout touches to onTouch only while the timer is on.
     * Disabling clears the touch listener, so taps on the layout no longer move the bar.
     */
    public final void setSliderEnabled(boolean enabled) {

        if(!enabled){
            IndicatorSeekBar seekBar = this.seekBar;
            if(seekBar == null){
                g_2.a();
                throw null;
            }
            seekBar.setEnabled(false);
            LinearLayout sliderLayoutTemp = this.sliderLayout;
            if(sliderLayoutTemp == null){
                g_2.a();
                throw null;
            }
            sliderLayoutTemp.setOnTouchListener(null);
        }
        else{
            IndicatorSeekBar seekBar = this.seekBar;
            if(seekBar == null){
                g_2.a();
                throw null;
            }
            seekBar.setEnabled(true);
            LinearLayout sliderLayoutTemp = this.sliderLayout;
            if(sliderLayoutTemp == null){
                g_2.a();
                throw null;
            }
            sliderLayoutTemp.setOnTouchListener(this);
        }
    }

    public void a(IndicatorSeekBar seekbar) {
    }

    public void b(IndicatorSeekBar seekbar) {
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setSliderEnabled(isChecked);
    }

    public void onClick(View v) {
        // Each value is committed on its own, so a failure partway can leave the stored settings
        // partly updated. selectedOption and selectedProgress are saved as loaded, because no
        // shown code changes them.
        SharedPreferences.Editor editor = prefs.edit();
        CompoundButton switchButton = timerSwitch;
        if(switchButton == null){
            g_2.a();
            throw null;
        }
        boolean checked = switchButton.isChecked();
        editor.putBoolean("timer_switch", checked);
        editor.commit();
        editor.putString("rb_selected", selectedOption);
        editor.commit();
        editor.putFloat("rb_selected_progress", selectedProgress);
        editor.commit();
        // Dismisses the dialog after saving.
        a(false, false);
    }

    public boolean onTouch(View v, MotionEvent event) {
        if(v == null){
            g_2.a();
            throw null;
        }
        else {
            // Width of one percent of the slider, using integer division
            tickWidth = (float) (v.getWidth() / 100);
            if (event == null) {
                g_2.a();
                throw null;
            } else {
                touchX = event.getX();
                // On a 250 px layout, tickWidth is 2, so a touch at x=120 gives progress 60. If
                // the width is under 100 px, tickWidth becomes 0 and the division gives Infinity
                // or NaN.
                progressValue = touchX / tickWidth;
                IndicatorSeekBar seekBar = this.seekBar;
                if (seekBar == null) {
                    g_2.a();
                    throw null;
                }
                seekBar.setProgress(progressValue);
                // On release, snap to the nearest of the five ticks
                if (event.getAction() == 1) {
                    // For width 400, viewSection is 100 and dragWidth is 50. The snap bands are
                    // then 0–50→0, 50–150→25, 150–250→50, 250–350→75 and ≥350→100. A release at x
                    // ≤ 0 matches no band and keeps the raw progress.
                    float viewSection = (float) (v.getWidth() / 4);
                    float dragWidth = viewSection / (float) 2;
                    if (touchX > (float) 0 && touchX < dragWidth) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            g_2.a();
                            throw null;
                        }
                        seekBar2.setProgress(0.0F);
                    } else if (touchX >= dragWidth && touchX < (dragWidth + viewSection)) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            g_2.a();
                            throw null;
                        }
                        seekBar2.setProgress(25.0F);
                    } else if (touchX >= (dragWidth + viewSection) && touchX < (dragWidth + viewSection) + viewSection) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            g_2.a();
                            throw null;
                        }
                        seekBar2.setProgress(50.0F);
                    } else if (touchX >= ((dragWidth + viewSection) + viewSection) && touchX < ((dragWidth + viewSection) + viewSection) + viewSection) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            g_2.a();
                            throw null;
                        }
                        seekBar2.setProgress(75.0F);
                    } else if (touchX >= (((dragWidth + viewSection) + viewSection) + viewSection)) {
                        IndicatorSeekBar seekBar2 = this.seekBar;
                        if (seekBar2 == null) {
                            g_2.a();
                            throw null;
                        }
                        seekBar2.setProgress(100.0F);
                    }
                }

                // Consumes every event so the layout keeps receiving the whole gesture.
                return true;
            }
        }
    }
}
