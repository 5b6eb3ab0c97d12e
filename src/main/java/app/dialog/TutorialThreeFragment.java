/*
 * Shows the third tutorial page. It inflates tutorial_fragment_three without attaching it to the
 * container, because the fragment host attaches the returned view itself.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raltanor.flashlight.free.touch.light.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialThreeFragment extends Fragment {
    public HashMap viewCache;


    /**
     * Clears the view cache map if one exists, so it keeps no views once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.tutorial_fragment_three, viewGroup, false);
        // Throws an exception naming the inflate call if inflation returned null.
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026_three, container, false)");
        return inflate;
    }
}
