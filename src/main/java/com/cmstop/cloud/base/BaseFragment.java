/*
 * Base fragment whose onCreateView runs a fixed order: store the hosting activity, initData,
 * inflate getLayoutId, initView, then afterViewInit.
 */
package com.cmstop.cloud.base;

import android.app.*;
import android.os.Bundle;
import android.view.*;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity currentActivity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentActivity = getActivity();
        initData(savedInstanceState);
        // Passing false leaves attaching the view to the fragment manager.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        afterViewInit();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initView(View view);

    protected void afterViewInit() {
    }

    /**
     * Valid only once the layout is inflated, since it searches the root view.
     */
    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void onTabResumeFragment() {
    }
}
