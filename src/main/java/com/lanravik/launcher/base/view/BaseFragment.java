/*
 * Base for fragments that inflate a layout id, fill it through initData and then initView, and may
 * join their host BaseActivity's listener list. When shouldRegister returns true the fragment adds
 * itself in onCreate and removes itself in onDestroy. getHandler shares the host's handler, or
 * keeps one of its own while detached.
 */
package com.lanravik.launcher.base.view;

import activityhooks.ActivityListener;
import activityhooks.HandlerProvider;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements HandlerProvider, ActivityListener {
    public View rootView;
    public Handler handler;

    public BaseFragment() {
    }

    /**
     * 获取 handler
     */
    public Handler getHandler() {
        // Detached, the fragment lazily creates one main-looper handler and reuses it. Attached,
        // the host is cast unchecked, so it must be a BaseActivity, and its handler is null until
        // its onCreate has run.
        if (getActivity() == null) {
            if (handler == null)
                handler = new Handler(Looper.getMainLooper());
            return handler;
        } else
            return ((BaseActivity) getActivity()).getHandler2();
    }

    public abstract int getLayoutId();

    public boolean shouldRegister() {
        return false;
    }

    public final void registerListener() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).addListener(this);
    }

    public final void unregisterListener() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).removeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shouldRegister is read again in onDestroy, so it must return the same value in both
        // callbacks or a registered fragment is never removed.
        if (shouldRegister())
            registerListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the XML root's layout params against the container.
        // initData and initView run before the view is returned.
        rootView = View.inflate(container.getContext(), getLayoutId(), null);
        initData();
        initView();
        return rootView;
    }

    /** Hooks the pages fill: their data first, then their views (rootView is set). */
    public void initData() {
    }

    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldRegister())
            unregisterListener();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
