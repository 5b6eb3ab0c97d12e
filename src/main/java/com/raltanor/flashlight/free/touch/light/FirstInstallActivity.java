/*
 * First-run screen with a start button and a privacy notice. Pressing start records
 * "isFirstInstall" as true in AppPreferences and moves on to SplashActivity. When that flag is
 * already true, onCreate forwards straight to SplashActivity and finishes, so later launches skip
 * this screen. The privacy text opens an external page through ACTION_VIEW.
 */
package com.raltanor.flashlight.free.touch.light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.mediation.AppPreferences;
import app.dialog.ViewIds;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FirstInstallActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Maps each view id to its View, filled lazily by getCachedView.
     */
    public HashMap viewCache;

    @Override
    public void attachBaseContext(Context newBase) {
        if (newBase == null) {
            Intrinsics.checkNotNullParameter(newBase, "newBase");
            throw null;
        } else {
            super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
        }
    }

    @Override
    public void onClick(View view) {
        // The flag is written before SplashActivity starts, and finish takes this screen off the
        // back stack so Back does not return to it.
        if (Intrinsics.areEqual(view, (Button) this.getCachedView(ViewIds.start_button))) {
            AppPreferences.getInstance(this).putBoolean("isFirstInstall", true);
            Intent intent = new Intent(this, SplashActivity.class);
            this.startActivity(intent);
            this.finish();

        }
        // A tap on the privacy text opens the policy page in whatever app handles ACTION_VIEW.
        if (Intrinsics.areEqual(view, (TextView) this.getCachedView(ViewIds.privacy_dec))) {
            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_first_install);
        ((Button) this.getCachedView(ViewIds.start_button)).setOnClickListener(this);
        ((TextView)this.getCachedView(ViewIds.privacy_dec)).setOnClickListener(this);
        int whiteColor = Color.parseColor("#ffffff");
        SpannableString policyText = new SpannableString("By proceeding you agree\nto Privacy Policy");
        // This is the same object as policyText, so both spans land on one string.
        SpannableString underlinedString = policyText;
        // underline and colour the "Privacy Policy" part
        policyText.setSpan(new UnderlineSpan(), 27, underlinedString.length(), 0);
        underlinedString.setSpan(new ForegroundColorSpan(whiteColor),27, underlinedString.length(), 0);
        TextView privacyText = (TextView)this.getCachedView(ViewIds.privacy_dec);
        Intrinsics.checkExpressionValueIsNotNull(privacyText, "privacy_dec");
        privacyText.setText((CharSequence)underlinedString);
        // The flag is checked only after the layout and listeners are set up, so the screen is
        // built even when it forwards at once.
        if (AppPreferences.getInstance(this).preferences.getBoolean("isFirstInstall", false)) {
            startActivity( new Intent(this, SplashActivity.class));
            finish();

        }
        // The fullscreen flag is added even on the path that has just called finish.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

}
