/*
 * Shows a full-width loading dialog with a transparent window background and an animated label.
 * When its view is created it opens the Flashlight_Pref preferences and calls
 * TaskRunner.getInstance if the isLightersDownloaded flag is false. It then schedules a
 * LoadingDotsRunnable on a main-thread Handler to run 300 ms later. That runnable reads and writes
 * dotsState, loadingText and handler directly on this fragment, and onDestroyView removes every
 * pending callback on the handler.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.raltanor.flashlight.free.touch.light.R;

import java.util.HashMap;

import app.lighter.effects.TaskRunner;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {
    public HashMap viewCache;
    public boolean pendingShow;
    /**
     * Holds the next label step, from 1 to 3, and is advanced by LoadingDotsRunnable. It is not
     * reset when the view is recreated, so the animation continues from where it stopped.
     */
    public int dotsState = 1;
    /**
     * A new Handler is made in each onCreateView on the main looper, so the dots runnable always
     * touches the label on the UI thread.
     */
    public Handler handler;
    public TextView loadingText;
    public SharedPreferences prefs;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        // Stops the dots loop; onCreateView starts it again with the next view.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed && pendingShow) {
            resumed = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_loading, viewGroup, false);
        this.loadingText = view.findViewById(R.id.loading_txt);
        // getDialog() returns non-null only while this fragment is shown as a dialog; used as a
        // plain fragment, this throws.
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }
        // Removes the default dialog background, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.handler = new Handler(Looper.getMainLooper());
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        this.prefs = context.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwNpe();
        }
        // The default of false means a missing key counts as not downloaded, so the first show
        // calls TaskRunner.getInstance.
        if (!sharedPreferences.getBoolean("isLightersDownloaded", false)) {
            TaskRunner.getInstance(this.getContext());
        }
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwNpe();
        }
        // The first tick comes after 300 ms, the same interval the runnable uses to repost itself.
        handler.postDelayed(new LoadingDotsRunnable(this), 300);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is MATCH_PARENT and height WRAP_CONTENT. This is applied on
                // start, once the window exists.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Cleared on pause, and set again on resume only while pendingShow is true.
     */
    public boolean resumed;

    /**
     * Both arguments must be non-null, but neither one is kept by the fragment.
     */
    public LoadingDialogFragment(Context context, ScreenEventListener screenEventListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(screenEventListener, "listener");
    }

}
