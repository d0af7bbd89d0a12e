/*
 * Binds LocalDocFragment's info icon and view pager fields, failing with the quoted field
 * description if either id is missing from the layout, and nulls both in unbind.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;

public class LocalDocFragment$$ViewBinder<T extends LocalDocFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mIvInfo = finder.castView(finder.findRequiredView(source, R.id.iv_info, "field 'mIvInfo'"), R.id.iv_info, "field 'mIvInfo'");
        target.mVpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
    }

    @Override
    public void unbind(T target)
    {
        target.mIvInfo = null;
        target.mVpContent = null;
    }
}
