/*
 * A FrameLayout subclass whose getDate returns null and whose protected constructor passes a null
 * context.
 */
package com.veltatec.tyelib.reader.ui.mine.view;

import android.widget.FrameLayout;

import java.util.Date;

public class DateReadRecordView extends FrameLayout {

    public Date getDate() {
        return null;
    }

    protected DateReadRecordView() {
        super(null);
    }

}
