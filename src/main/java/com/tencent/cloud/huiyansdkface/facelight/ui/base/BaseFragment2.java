/*
 * Base fragment that inflates a shared frame holding a title bar and a content LinearLayout, then
 * lets subclasses fill the content. onCreateView stores the inflater, inflates the frame, finds
 * the container and title bar, and then calls the abstract initViews. findView,
 * findViewAndBindClick, addLayout and hideTitleBar all depend on fields set there, so they only
 * work from initViews onward. The resource helpers log and return a fallback when the fragment is
 * detached, and lifecycle and click callbacks are forwarded to Tracker.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.applog.tracker.Tracker;
import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TitleBar;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * Basic fragment of the SDK.Provide some basic functions，such as title bar etc.
 */
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

    private LinearLayout contentLayout;
    private TitleBar titleBar;
    private LayoutInflater layoutInflater;

    @SuppressWarnings("unchecked")
    public <T> T findView(int id) {
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException where the
        // caller assigns the result.
        return (T) contentLayout.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewAndBindClick(int id) {
        // If the id is not under the content layout, findViewById returns null and the next line
        // throws.
        View view = contentLayout.findViewById(id);
        // Clicks go to this fragment's onClick, which here only reports to Tracker; subclasses
        // override it to act on the click.
        view.setOnClickListener(this);
        return (T) view;
    }

    /**
     * Add layout to content layout
     *
     * @param layoutId layout resource
     * @return content layout
     */
    public View addLayout(int layoutId) {
        // With a null parent, the layout params from the XML root are not applied, so full-size
        // LinearLayout params are set by hand.
        View layout = layoutInflater.inflate(layoutId, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.addView(layout);
        // The container is returned, not the newly inflated layout.
        return contentLayout;
    }

    /**
     * Get color by source id.
     */
    public int getColorById(int id) {
        // isAdded guards the resource lookup; when detached, the method logs and returns 0
        // instead.
        if (isAdded()) {
            return getResources().getColor(id);
        }
        WLogger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return 0;
    }

    /**
     * Get string by source id.
     */
    public String getStringById(int id) {
        if (isAdded()) {
            return getString(id);
        }
        WLogger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        // The empty string is the fallback when the fragment is not attached.
        return "";
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        View rootView = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.wbcf_contain);
        // The title bar is looked up inside the content container, so the frame layout must place
        // it under the wbcf_contain view.
        titleBar = findView(R.id.wbcf_title_bar);
        // initViews runs only after contentLayout, titleBar and layoutInflater are set, so
        // subclasses can call the helpers from it.
        initViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Tracker.onHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Tracker.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        Tracker.onResume(this);
        super.onResume();
    }

    public abstract void initViews();

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Tracker.setUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
