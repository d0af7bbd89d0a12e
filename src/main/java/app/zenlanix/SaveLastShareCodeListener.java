/*
 * Handles the share dialog's negative button. It closes the dialog and records the share code, so
 * the same clipboard code is not offered again and nothing is opened.
 */
package app.zenlanix;

import com.blankj.utilcode.util.SPUtils;

import dialog.AlertDialog2;
import dialog.DialogAction;

public final class SaveLastShareCodeListener implements AlertDialog2.OnDialogClickListener {

    public final String shareCode;

    public SaveLastShareCodeListener(String shareCode) {
        this.shareCode = shareCode;
    }

    @Override
    public final void onClick(AlertDialog2 dialog, DialogAction which) {
        dialog.dismiss();
        SPUtils.getInstance().put("last_share_code", shareCode, false);
    }
}
