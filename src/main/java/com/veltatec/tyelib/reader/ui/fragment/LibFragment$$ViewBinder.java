/*
 * Wires LibFragment's tab layout, search icon and view pager to its fields, and routes search icon
 * clicks to the fragment's onClick. Each view is found with findRequiredView, so a missing id
 * fails with the quoted description, and is then cast to the field type. unbind nulls the three
 * fields but leaves the click listener on the view.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltatec.tyelib.reader.R;

public class LibFragment$$ViewBinder<T extends LibFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        target.mTabChannel = finder.castView(finder.findRequiredView(source, R.id.tablayout_channel, "field 'mTabChannel'"), R.id.tablayout_channel, "field 'mTabChannel'");
        view = finder.findRequiredView(source, R.id.iv_search_doc, "field 'ivSearchDoc' and method 'onClick'");
        target.ivSearchDoc = finder.castView(view, R.id.iv_search_doc, "field 'ivSearchDoc'");
        // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable
        // runs, then hands the click to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.mVpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
    }

    @Override
    public void unbind(T target)
    {
        target.mTabChannel = null;
        target.ivSearchDoc = null;
        target.mVpContent = null;
    }
}
