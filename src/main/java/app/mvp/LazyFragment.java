package app.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Calls {@link #onFragmentFirstVisible()} once, the first time the fragment is visible: when a
 * pager adapter marks it visible (setUserVisibleHint(true)) after its view exists, or in onResume
 * while its visible hint is set (a fragment outside a pager, or a pager's current page).
 */
public abstract class LazyFragment extends Fragment {
    private boolean viewCreated;
    private boolean firstVisibleDone;

    public abstract void onFragmentFirstVisible();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void dispatchFirstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }
}
