/*
 * Shows one app's notifications in a popup over a parent layout, darkening the background while
 * the content card scales and fades in, and reversing this on close. initViews needs the layout
 * that initData2 inflates, and setPackageName needs the adapter that postInit creates. While
 * attached, the popup subscribes to its package's PageTouchHelper entry, so content changes
 * refresh the list and an empty list closes it.
 */
package com.lanravik.launcher.home.notification.view;

import util.DensityUtils;
import util.ViewHitUtil;

import helper.PageTouchHelper;

import itemtouch.RecyclerItemTouchListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.FadingRecyclerView;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

import folder.FolderHost;

import util.LayoutUtils;

import anim.Interpolators;

import carddrop.LayoutHelper;

import adapter.NotificationAdapter;

public class NotificationPopupMenu extends BaseFrameLayout implements FolderHost, View.OnClickListener, PageTouchHelper.Listener {
    public String packageName;
    public TextView appNameView;
    public View backgroundView;
    public View content;
    public View clearAllButton;
    public FadingRecyclerView recyclerView;
    public NotificationAdapter adapter;
    /**
     * showAnimator is never cleared after the first show, so each instance opens at most once.
     * hideAnimator is kept so that repeated close requests are ignored while one is running.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    public NotificationPopupMenu(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        content = findViewById(R.id.content);
        backgroundView = findViewById(R.id.background_view);
        appNameView = findViewById(R.id.app_name);
        recyclerView = findViewById(R.id.notification_recyclerview);
        clearAllButton = findViewById(R.id.clear_all);


        LayoutUtils.setOnClickListener(this, this,
                backgroundView, clearAllButton);
    }

    @Override
    public void initData2() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.notification_popup_menu, this);
    }

    @Override
    public void postInit() {
        adapter = new NotificationAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Neighbouring offsets add up: two rows sit 30dp apart, while the first and last
                // rows sit 15dp from the list edges.
                outRect.left = outRect.right = DensityUtils.dpToPx(10);
                outRect.top = outRect.bottom = DensityUtils.dpToPx(15);
            }
        });
        recyclerView.setSpanPixel(DensityUtils.dpToPx(10));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RecyclerItemTouchListener.ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // A tap on an item without a content intent does nothing. A PendingIntent
                    // cancelled by its owner throws CanceledException, which is only printed.
                    PendingIntent contentIntent = adapter.getItem(position).getNotification().contentIntent;
                    if (contentIntent != null) {
                        contentIntent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        adapter.setData(PageTouchHelper.getInstance().find(packageName));
    }

    public void hidePopup() {
        // There is nothing to close when the popup is not attached, and a close already running is
        // not restarted.
        if (getParent() == null) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isStarted()) {
            return;
        }

        // ArgbEvaluator blends each colour channel; animating the packed colour as a plain int
        // would pass through unrelated colours. The 350 ms duration matches the content animation,
        // so both finish together.
        hideAnimator = ObjectAnimator.ofInt(this, "backgroundColor",
                new int[]{getContext().getResources().getColor(R.color.black_64),
                        getContext().getResources().getColor(R.color.transparent)});
        hideAnimator.setDuration(350);
        hideAnimator.setEvaluator(new ArgbEvaluator());
        hideAnimator.setInterpolator(Interpolators.STANDARD);
        hideAnimator.start();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The popup leaves its parent only after the fade ends, and the listener then
                // removes itself from the animator.
                LayoutHelper.detach(NotificationPopupMenu.this, getParent());
                hideAnimator.removeListener(this);
            }
        });

        content.animate()
                .scaleX(0f).scaleY(0f).alpha(0f)
                .setDuration(350)
                .setInterpolator(Interpolators.STANDARD)
                .start();
    }

    public void showPopup(BaseFrameLayout parent) {
        if (showAnimator != null) {
            return;
        }

        parent.addViewDefault(this);
        showAnimator = ObjectAnimator.ofInt(this, "backgroundColor",
                new int[]{getContext().getResources().getColor(R.color.transparent),
                        getContext().getResources().getColor(R.color.black_64)});
        showAnimator.setDuration(350);
        showAnimator.setEvaluator(new ArgbEvaluator());
        showAnimator.setInterpolator(Interpolators.STANDARD);
        showAnimator.start();

        ViewHitUtil.setScale(0f, content);
        content.setAlpha(0f);
        content.animate()
                .scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(350)
                .setInterpolator(Interpolators.STANDARD)
                .start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PageTouchHelper.getInstance().find(packageName).subscribe(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the popup itself closes it. Clear all empties the adapter and then closes.
        if (v == this) {
            hidePopup();
        } else if (v == clearAllButton) {
            adapter.clearAll();
            hidePopup();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PageTouchHelper.Subscriber subscriber = PageTouchHelper.getInstance().find(packageName);
        if (subscriber != null) {
            subscriber.unsubscribe(this);
        }
    }

    @Override
    public void onContentChanged() {
        // Once the last notification is gone, the popup closes itself.
        adapter.refresh();
        if (adapter.getItemCount() == 0) {
            hidePopup();
        }
    }

    public void setAppName(String name) {
        appNameView.setText(name);
    }
}
