/*
 * Base fragment for the MVP screens. It creates its presenter in onCreate, inflates its layout
 * only once and returns that same view each time the view is recreated, and detaches the presenter
 * in onDestroy. On the first inflation it binds views, attaches a StateView with loading and retry
 * layouts, then calls initView, initData and initListener in that order. loadData is called from
 * onFragmentFirstVisible. A non-cancelable loading dialog is shown and hidden through showLoading
 * and dismissLoading.
 */
package app.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import com.veltatec.tyelib.reader.R;
import dialog.AlertDialog2;

@SuppressWarnings("rawtypes")
public abstract class BaseFragment<T extends BasePresenter> extends LazyFragment {
    /**
     * Set in onAttach by casting the context, so the host context must be an Activity or the cast
     * throws ClassCastException.
     */
    public Activity mActivity;
    /**
     * Non-null only while a dialog is showing; showLoading checks it so repeated calls don't stack
     * dialogs.
     */
    public AlertDialog2 mLoadingDialog = null;
    public T mPresenter;
    public StateView mStateView;
    /**
     * 根布局
     */
    private View rootView;

    public abstract T createPresenter();

    public void initData() {
    }

    public void initListener() {
    }

    public void initView(View view) {
    }

    public abstract int provideContentViewId();

    public abstract void loadData();

    public void onClickMainIcon() {
    }

    /**
     * 切换进来时触发
     */
    public void onSwitchIn(){
    };

    /**
     * 切换出去时触发
     */
    public void onSwitchOut(){
    };

    /**
     * Does nothing when no dialog is showing; clearing the field lets the next showLoading build a
     * fresh dialog.
     */
    public void dismissLoading() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.cancel();
            this.mLoadingDialog = null;
        }
    }

    /**
     * Subclasses may override this to host the StateView elsewhere; a view that is not a ViewGroup
     * hands the job to its parent.
     */
    public View getStateViewRoot() {
        return this.rootView;
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext());
            builder.content(R.string.doc_detail_dialog_loading);
            builder.progress();
            builder.cancelable = false;
            mLoadingDialog = new AlertDialog2(builder);
            mLoadingDialog.show();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSDCardPermissionGranted() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView outlives the view being torn down, so on recreation the cached view is returned
        // and the init hooks do not run again.
        if (this.rootView == null) {
            // attachToRoot is false because the returned view is added to the container by the
            // fragment machinery, not here.
            this.rootView = layoutInflater.inflate(provideContentViewId(), viewGroup, false);
            ButterKnife.bind(this, this.rootView);
            // The state view is attached to the root itself or, failing that, to its parent
            View stateViewRoot = getStateViewRoot();
            StateView stateView;
            if (stateViewRoot instanceof ViewGroup) {
                stateView = StateView.inject((ViewGroup) stateViewRoot);
            } else {
                ViewParent parent = stateViewRoot.getParent();
                if (!(parent instanceof ViewGroup)) {
                    throw new ClassCastException("view or view.getParent() must be ViewGroup");
                }
                stateView = StateView.inject((ViewGroup) parent);
            }
            this.mStateView = stateView;
            this.mStateView.setLoadingResource(R.layout.state_loading);
            this.mStateView.setRetryResource(R.layout.state_retry);
            // The hooks run after binding and StateView setup so subclasses can use bound fields
            // and mStateView.
            initView(this.rootView);
            initData();
            initListener();
        } else {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned for re-adding.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onFragmentFirstVisible() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView clears the presenter's view reference and unsubscribes its pending requests.
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
            this.mPresenter = null;
        }
        this.rootView = null;
    }

}
