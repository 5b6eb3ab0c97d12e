package app.dialog;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import f.m.a.i_2;
import l.q.c.g_2;

public final class TabPagerAdapter extends f.m.a.o {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(i_2 fm) {
        // Mode 1 limits resume to the visible fragment.
        super(fm, 1);
        if (fm == null) {
            g_2.a("fm");
            throw null;
        }
    }

    @Override
    public int a() {
        // The page count follows the fragments list, which callers fill directly.
        return this.fragments.size();
    }

}
