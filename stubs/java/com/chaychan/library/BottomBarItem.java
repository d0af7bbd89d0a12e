// Stand-in for chaychan's BottomBarItem (com.chaychan.library), not served by any registry. One tab of a
// BottomBarLayout: a TextView whose android:text, android:drawableTop and colour selectors show the tab;
// the selected tab is in the selected state.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class BottomBarItem extends AppCompatTextView {
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
