/*
 * Supplies a ViewPager with fragments appended through addFrag, reporting the list size as the
 * page count and returning pages in insertion order. The resume-only-current behavior lets just
 * the visible page reach the resumed state.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fm == null) {
            Intrinsics.checkNotNullParameter(fm, "fm");
            throw null;
        }
    }

    @Override
    public int getCount() {
        // The page count follows the fragments list, which callers fill with addFrag.
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Does not call notifyDataSetChanged, so a caller who adds fragments after the pager already
     * has this adapter must make that call.
     */
    public final void addFrag(Fragment fragment) {
        this.fragments.add(fragment);
    }

}
