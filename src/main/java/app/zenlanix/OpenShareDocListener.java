/*
 * Handles the share dialog's positive button. It closes the dialog, records the share code as
 * answered so the same clipboard code is not offered again, and opens the document detail screen
 * for the fetched document.
 */
package app.zenlanix;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailResp;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;
import dialog.AlertDialog2;
import dialog.DialogAction;

public final class OpenShareDocListener implements AlertDialog2.OnDialogClickListener {

    public final String shareCode;
    public final Activity activity;
    public final ShareDocDetailResp shareDoc;

    public OpenShareDocListener(String shareCode, Activity activity, ShareDocDetailResp shareDoc) {
        this.shareCode = shareCode;
        this.activity = activity;
        this.shareDoc = shareDoc;
    }

    @Override
    public final void onClick(AlertDialog2 dialog, DialogAction which) {
        dialog.dismiss();
        // Passing false makes SPUtils apply the write asynchronously instead of committing it.
        SPUtils.getInstance().put("last_share_code", shareCode, false);
        // The file size is passed as text by concatenating it with an empty string.
        TyDocDetailActivity.start(activity, shareDoc.getDocMd5(), shareDoc.getZlibPageUrl(),shareDoc.getDocName(), shareDoc.getAuthor(), shareDoc.getDocFileType(),shareDoc.getDocFileSize() + "");
    }
}
