/*
 * A dialog fragment that asks the user to pick a smiley and then uses one action button whose
 * label text decides what a press does. onSmileySelected rewrites that label, and onClick reads it
 * back to choose between just closing, opening an email compose screen for feedback, or opening
 * the app's store page; the cross icon closes the dialog. The label is the only state the two
 * callbacks share, so before any smiley is chosen the button's text from the layout decides the
 * outcome.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.hsalf.smilerating.SmileRating;
import com.raltanor.flashlight.free.touch.light.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.lighter.effects.AppConstants;

public final class RateUsDialog extends DialogFragment implements SmileRating.OnSmileySelectionListener, View.OnClickListener {
  public HashMap _$_findViewCache;
  /**
   * Held from construction and used to reach the application's assets for the smiley font.
   */
  public Context mContext;
  public ImageView cross_rate_us;
  public Button rate_us;
  public SmileRating smilly_seekbar;

  public RateUsDialog(Context context) {
    this.mContext = context;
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
    if (!(dialog == null || (window = dialog.getWindow()) == null)) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    View view = inflater.inflate(R.layout.rate_us_dialog_fragment, viewGroup, false);
    this.smilly_seekbar = view.findViewById(R.id.smilly_seekbar);
    this.rate_us = view.findViewById(R.id.rate_us);
    this.cross_rate_us = view.findViewById(R.id.cross_rate_us);
    this.smilly_seekbar.setOnSmileySelectionListener(this);
    this.rate_us.setOnClickListener(this);
    this.cross_rate_us.setOnClickListener(this);
    Context applicationContext = this.mContext.getApplicationContext();
    AssetManager assets = applicationContext.getAssets();
    // Builds the asset path "fonts/SF-Pro-Display-Medium.otf"; Typeface.createFromAsset throws if
    // that asset is not bundled.
    this.smilly_seekbar.setTypeface(Typeface.createFromAsset(assets, String.format(Locale.US, "fonts/%s", "SF-Pro-Display-Medium.otf")));
    return view;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setStyle(STYLE_NO_TITLE, R.style.customDialog);
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    // The three label checks run in sequence without else, but a label can equal only one of them,
    // so at most one action runs per press.
    if (Objects.equals(view, this.rate_us)) {
      if (Objects.equals(this.rate_us.getText(), "Not Now")) {
        dismiss();
      }
      if (Objects.equals(this.rate_us.getText(), "Feedback")) {
        StringBuilder sb = new StringBuilder();
        sb.append("mailto:");
        sb.append("feedback@app.example");
        sb.append("?cc=");
        sb.append("");
        sb.append("&subject=");
        sb.append(Uri.encode("Your valuable feedback . " + "Flashlight"));
        sb.append("&body=");
        sb.append(Uri.encode(""));
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the subject is
        // passed through Uri.encode so its spaces and dot stay valid inside the query, and the cc
        // and body are empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(sb.toString()));
        try {
          startActivity(intent);
          dismiss();
        } catch (ActivityNotFoundException unused) {
          dismiss();
        }
      }
      if (Objects.equals(this.rate_us.getText(), "Rate Us")) {
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        // The returned value is not used; the store link below is fixed
        AppConstants.Companion.getStoreUrl();
        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.raltanor.flashlight.free.touch.light"));
        startActivity(intent2);
        dismiss();
      }
    }
    if (Objects.equals(view, this.cross_rate_us)) {
      dismiss();
    }
  }

  // Smileys 0 to 4: the lowest asks to skip, the low ones ask for feedback, the high ones for a store rating
  @Override // com.hsalf.smilerating.SmileRating.OnSmileySelectionListener
  public void onSmileySelected(int i, boolean z) {
    // For example, i = 2 sets "Feedback", so the next press composes an email, while i = 4 sets
    // "Rate Us"; values outside 0 to 4 leave the label as it was.
    if (i != 0) {
      if (i != 1) {
        if (i != 2) {
          if (i != 3) {
            if (i == 4) {
              this.rate_us.setText("Rate Us");
            }
          } else {
            this.rate_us.setText("Rate Us");
          }
        } else {
          this.rate_us.setText("Feedback");
        }
      } else {
        this.rate_us.setText("Feedback");
      }
    } else {
      this.rate_us.setText("Not Now");
    }
  }
}
