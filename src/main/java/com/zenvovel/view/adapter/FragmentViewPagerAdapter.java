/*
 * Pages a caller-supplied list of fragments in a view pager, with optional tab titles. Both lists
 * are public fields set through the setters, and a null fragment list gives zero pages.
 */
package com.zenvovel.view.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void finishUpdate(View container) {
        super.finishUpdate(container);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the superclass title when titles is null or has no entry at position, so
        // titles may be shorter than fragments.
        if (titles != null && titles.size() > position && position >= 0) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
