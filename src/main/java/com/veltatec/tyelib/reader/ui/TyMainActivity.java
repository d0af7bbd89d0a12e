/*
 * Main screen that adds nothing; initAfterPermission only calls the base.
 */
package com.veltatec.tyelib.reader.ui;

public class TyMainActivity extends TyBaseMainActivity {
    @Override
    public final void initAfterPermission() {
        super.initAfterPermission();
    }
}
