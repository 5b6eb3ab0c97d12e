/*
 * A dialog fragment that lets the user turn a low-battery warning on or off and choose its
 * threshold percentage, keeping both in the private "Flashlight_Pref" shared preferences.
 * onCreateView inflates the sheet, registers this object as the listener for the switch, the seek
 * bar and the OK button, then restores the saved values into the widgets and labels. A switch
 * change only enables or greys out the slider, and a slider move only rewrites the two labels.
 * Values are written only when OK is pressed, which saves both and dismisses, so closing the
 * dialog any other way discards the edits.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.raltanor.flashlight.free.touch.light.R;

import java.util.HashMap;

public final class PowerControlDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
  View.OnClickListener {
  public HashMap _$_findViewCache;
  public Button ok_btn;
  public TextView percentage_txt;
  public SeekBar percentage_seekbar;
  public TextView power_per_dec;
  public SwitchCompat power_switch;
  /**
   * Assigned in onCreateView, so onClick depends on the view having been created first.
   */
  public SharedPreferences preferences;

  public PowerControlDialog() {
  }

  public PowerControlDialog(Context context) {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onStart() {
    Window window;
    super.onStart();
    // Stretch the dialog to the full screen width
    Dialog dialog = this.getDialog();
    // getDialog() can return null when the fragment is not shown as a dialog, hence the guard
    // before touching the window.
    if (!(dialog == null || (window = dialog.getWindow()) == null)) {
      // The height stays WRAP_CONTENT, so the window is only as tall as the inflated sheet.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    // attachToRoot is false because the DialogFragment adds the returned view itself.
    View view = inflater.inflate(R.layout.power_control_dialog_sheet, viewGroup, false);
    this.power_switch = view.findViewById(R.id.power_switch);
    this.percentage_seekbar = view.findViewById(R.id.percentage_seekbar);
    this.percentage_txt = view.findViewById(R.id.percentage_txt);
    this.power_per_dec = view.findViewById(R.id.power_per_dec);
    this.ok_btn = view.findViewById(R.id.ok_btn);
    // Listeners are attached before the restore calls below, so restoring a stored value that
    // differs from the widget's current state also runs onCheckedChanged or onProgressChanged.
    this.power_switch.setOnCheckedChangeListener(this);
    this.percentage_seekbar.setOnSeekBarChangeListener(this);
    this.ok_btn.setOnClickListener(this);
    Context context = getContext();
    // getContext() is available here because onCreateView runs only while the fragment is
    // attached.
    this.preferences = context.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
    this.power_switch.setChecked(this.preferences.getBoolean("power_switch", false));
    // With nothing saved, the warning is off and the threshold is 0; a saved 20 gives the labels
    // "20%" and "Low battery warning below 20%.".
    this.percentage_seekbar.setProgress(this.preferences.getInt("percentage_seekbar", 0));
    this.percentage_txt.setText(String.valueOf(this.percentage_seekbar.getProgress()) + "%");
    StringBuilder sb = new StringBuilder();
    sb.append("Low battery warning below ");
    sb.append(String.valueOf(this.percentage_seekbar.getProgress()));
    sb.append("%.");
    this.power_per_dec.setText(sb.toString());
    // Sets the enabled state explicitly, because the switch listener does not fire when the
    // restored value matches the switch's existing state.
    setControlsEnabled(this.power_switch.isChecked());
    return view;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setStyle(STYLE_NO_TITLE, R.style.customDialog);
  }

  /**
   * Enables or disables the seek bar and its percentage label together, and swaps the thumb and
   * track drawables between the normal and disabled variants; the description label is left
   * enabled. It needs the views from onCreateView and an attached context.
   */
  public final void setControlsEnabled(boolean enabled) {
    if (!enabled) {
      this.percentage_seekbar.setEnabled(false);
      this.percentage_seekbar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.seek_thumb_background_disable));
      this.percentage_seekbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seek_bar_background_disable));
      this.percentage_txt.setEnabled(false);
    } else {
      this.percentage_seekbar.setEnabled(true);
      this.percentage_seekbar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.seek_thumb_background));
      this.percentage_seekbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seek_bar_background));
      this.percentage_txt.setEnabled(true);
    }
  }

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    setControlsEnabled(isChecked);
  }

  /**
   * Runs for user drags and for the programmatic setProgress in onCreateView alike, so the labels
   * follow the bar either way.
   */
  @Override // android.widget.SeekBar.OnSeekBarChangeListener
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The percentage and description must use the same format as the initial text in
    // onCreateView, or the label changes style on the first drag.
    this.percentage_txt.setText(String.valueOf(progress) + "%");
    StringBuilder sb = new StringBuilder();
    sb.append("Low battery warning below ");
    sb.append(String.valueOf(progress));
    sb.append("%.");
    this.power_per_dec.setText(sb.toString());
  }

  @Override // android.widget.SeekBar.OnSeekBarChangeListener
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override // android.widget.SeekBar.OnSeekBarChangeListener
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    // The only place the settings are persisted; commit writes synchronously before the dialog
    // closes. With the switch on and the bar at 15, this stores power_switch=true and
    // percentage_seekbar=15.
    SharedPreferences.Editor edit = this.preferences.edit();
    edit.putBoolean("power_switch", this.power_switch.isChecked());
    edit.commit();
    this.percentage_seekbar.getProgress();
    edit.putInt("percentage_seekbar", this.percentage_seekbar.getProgress());
    edit.commit();
    dismiss();
  }
}
