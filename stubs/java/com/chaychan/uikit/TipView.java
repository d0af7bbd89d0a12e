// Stand-in for chaychan's TipView (com.chaychan.uikit), not served by any registry. A tip line (its
// android:text from the layout) that stays hidden until show() and hides itself again after two seconds.
package com.chaychan.uikit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TipView extends AppCompatTextView {
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show() {
        removeCallbacks(hide);
        setVisibility(VISIBLE);
        postDelayed(hide, 2000);
    }
}
