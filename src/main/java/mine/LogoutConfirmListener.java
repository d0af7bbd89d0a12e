package mine;

import com.veltatec.tyelib.reader.ui.mine.BaseMineSubFragment;

import dialog.AlertDialog2;
import dialog.DialogAction;

/**
 * Positive button of the logout dialog: shows the loading dialog and logs out through the page's
 * presenter.
 */
public class LogoutConfirmListener implements AlertDialog2.OnDialogClickListener {
    public final BaseMineSubFragment fragment;

    public LogoutConfirmListener(BaseMineSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(AlertDialog2 dialog, DialogAction action) {
        fragment.showLoading();
        ((MinePresenter) fragment.mPresenter).logout();
    }
}
