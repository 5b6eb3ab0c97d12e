/*
 * Asks the user whether the light should turn off or stay on. Both buttons share one click
 * handler. It writes the choice to FlashlightController.Companion.setStayOn, reports it to the
 * ScreenEventListener given at construction through onLightStateChanged, and then dismisses the
 * dialog. The dialog uses the customDialog style without a title and is stretched to full width
 * once it starts.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.raltanor.flashlight.free.touch.light.R;

import java.util.HashMap;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PowerControlDialogFragment extends DialogFragment implements View.OnClickListener {
    public HashMap viewCache;
    public ScreenEventListener listener;
    public Button turnOffButton;
    public Button stayOnButton;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // With attachToRoot true and a non-null container, inflate returns the container rather
        // than the layout's root. The button lookups below still find the inflated children inside
        // it.
        View view = layoutInflater.inflate(R.layout.power_control_dialog, viewGroup, true);
        this.turnOffButton = view.findViewById(R.id.turn_off);
        Button button = this.turnOffButton;
        // A layout without these ids makes view creation throw here.
        if (button == null) {
            Intrinsics.throwNpe();
        }
        button.setOnClickListener(this);
        this.stayOnButton = view.findViewById(R.id.stay_on);
        Button button2 = this.stayOnButton;
        if (button2 == null) {
            Intrinsics.throwNpe();
        }
        button2.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No-title style with the custom dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.customDialog);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the turn-off button, including the stay-on button, takes the else
        // branch and keeps the light on.
        if (Intrinsics.areEqual(view, this.turnOffButton)) {

            // The stay-on flag is set before the listener is told, so a listener that reads it
            // sees the new value.
            FlashlightController.Companion.setStayOn(false);
            ScreenEventListener screenEventListener = this.listener;
            if (screenEventListener == null) {
                Intrinsics.throwNpe();
            }
            screenEventListener.onLightStateChanged(false);
        } else {

            FlashlightController.Companion.setStayOn(true);
            ScreenEventListener screenEventListener2 = this.listener;
            if (screenEventListener2 == null) {
                Intrinsics.throwNpe();
            }
            screenEventListener2.onLightStateChanged(true);
        }
        // Either button ends in dismissal, after both updates.
        dismiss();
    }

    /**
     * The listener must be non-null and is kept for every later click.
     */
    public PowerControlDialogFragment(ScreenEventListener screenEventListener) {
        Intrinsics.checkParameterIsNotNull(screenEventListener, "listener");
        this.listener = screenEventListener;
    }


}
