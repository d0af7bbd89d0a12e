/*
 * Supplies a ViewPager with a fixed list of BaseFragment pages by index, without page titles.
 */
package app.reader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(List<BaseFragment> list, FragmentManager fragmentManager) {
        super(fragmentManager);
        // A null list keeps the empty default; otherwise the caller's list is held by reference,
        // so later edits to it change getCount.
        if (list != null) {
            this.fragments = list;
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
