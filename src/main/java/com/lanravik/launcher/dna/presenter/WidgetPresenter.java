/*
 * Runs the widget picker as two bottom sheets, each over its own scrim: a list sheet and a detail
 * sheet. showWidgetPanel slides the list in and, on its first call only, sets up the recycler with
 * an adapter that is filled on a background executor and refreshed on the UI thread; later calls
 * reload only after markRefreshPending. showWidgetDetail shrinks the list behind it and opens the
 * detail sheet, whose shortcut and widget rows are filled by showShortcuts and showWidgetList.
 * Tapping a scrim or calling handleBack hides the top sheet and restores the list's scale. The
 * view fields are injected by binding, so they must be bound before any method here runs.
 */
package com.lanravik.launcher.dna.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.executor.AppExecutors;
import util.DensityUtils;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.IconLoader;
import com.lanravik.launcher.dna.icon.IconFetcher.IconCallback;
import com.lanravik.launcher.dna.layout.WidgetLayoutInfo;
import com.lanravik.launcher.dna.model.widget.WidgetDetailInfo;
import com.lanravik.launcher.dna.model.widget.WidgetManager;
import com.lanravik.launcher.dna.presenter.base.BasePresenter;
import com.lanravik.launcher.dna.ui.widget.WidgetPanel;
import com.lanravik.launcher.dna.ui.widget.WidgetPanelAdapter;
import com.lanravik.launcher.dna.ui.widget.WidgetPanelListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class WidgetPresenter extends BasePresenter {
    /**
     * Scrim behind the list sheet; tapping it closes that sheet.
     */
    @BindView(R.id.widget_panel)
    WidgetPanel widgetPanel;
    /**
     * Scrim behind the detail sheet; tapping it closes only the detail sheet.
     */
    @BindView(R.id.widget_detail_panel)
    WidgetPanel widgetDetailPanel;
    /**
     * Sliding sheet that holds widgetPanelRv; shrinkPanel and restorePanel scale it while the
     * detail sheet is open.
     */
    @BindView(R.id.widget_panel_list)
    ConstraintLayout widgetPanelList;
    @BindView(R.id.widget_detail_layout)
    ConstraintLayout widgetDetailLayout;
    @BindView(R.id.belonged_app_icon)
    ShapeableImageView belongedAppIcon;
    @BindView(R.id.belonged_app_label)
    TextView belongedAppLabel;
    @BindView(R.id.belonged_app_group)
    Group belongedAppGroup;
    @BindView(R.id.shortcut_group)
    Group shortcutGroup;
    @BindView(R.id.widget_group)
    Group widgetGroup;
    /**
     * Shown while the first widget load runs in the background, and hidden when the result is
     * posted back.
     */
    @BindView(R.id.widget_loading_bar)
    ContentLoadingProgressBar contentLoadingProgressBar;
    /**
     * A null layout manager on this view marks that showWidgetPanel has not yet set it up.
     */
    @BindView(R.id.widget_panel_rv)
    RecyclerView widgetPanelRv;
    @BindView(R.id.shortcut_rv)
    RecyclerView shortcutRv;
    @BindView(R.id.widget_rv)
    RecyclerView widgetRv;
    /**
     * Detail sheet; handleBack checks its visibility first.
     */
    @BindView(R.id.widget_detail_scroll_layout)
    ScrollView widgetDetailScrollView;

    public WidgetPresenter(BaseActivity context) {
        super(context);
    }

    @OnClick(R.id.widget_panel)
    public void onClickWidgetPanelCover() {
        hidePanel(widgetPanelList, widgetPanel);
    }

    @OnClick(R.id.widget_detail_panel)
    public void onClickWidgetDetailPanelCover() {
        hidePanel(widgetDetailScrollView, widgetDetailPanel);
    }

    /**
     * Set by markRefreshPending and cleared by the next showWidgetPanel call that finds the list
     * already set up.
     */
    private boolean refreshPending;

    public void markRefreshPending() {
        refreshPending = true;
    }

    /**
     * Slides the sheet down by its own height over 500 ms and then marks it GONE, while the scrim
     * fades from black_30 to transparent over 200 ms and is then marked GONE. restorePanel runs
     * first, so closing the detail sheet brings the list back to full size.
     */
    private void hidePanel(View panel, View cover) {
        restorePanel();

        // A ViewPropertyAnimator keeps its listener across animations, so setListener(null) drops
        // the slide-in listener; otherwise its onAnimationStart would make the sheet visible again
        // as it hides.
        panel.animate()
                .translationY(panel.getHeight())
                .setDuration(500)
                .setListener(null)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Marking it GONE at the end lets handleBack see the sheet as closed.
                        panel.setVisibility(View.GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator(2))
                .start();

        ValueAnimator animator = ObjectAnimator
                .ofInt(cover, "backgroundColor", context
                        .getResources()
                        .getColor(R.color.black_30), context.getResources().getColor(R.color.transparent));
        animator.setDuration(200);
        // ofInt on its own would blend the packed colour as one plain number and mix channels;
        // ArgbEvaluator blends alpha, red, green and blue separately.
        animator.setEvaluator(new ArgbEvaluator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cover.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Moves the view from its current translationY back to 0 over 500 ms, and makes it visible
     * when the animation starts. The listener set here stays on the view's animator until
     * hidePanel replaces it.
     */
    private void slideInPanel(View view) {
        view.animate()
                .translationY(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * Mirror of the scrim fade in hidePanel: transparent to black_30 over 200 ms, with the view
     * made visible as the fade begins.
     */
    private void fadeInScrim(View view) {
        ValueAnimator animator = ObjectAnimator
                .ofInt(view, "backgroundColor", context
                        .getResources()
                        .getColor(R.color.transparent), context.getResources().getColor(R.color.black_30));
        animator.setDuration(200);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Reloads WidgetManager on the executor, then refreshes the adapter on the UI thread. It
     * expects the adapter that the first showWidgetPanel call set on widgetPanelRv.
     */
    public void reloadWidgets() {
        final WidgetPanelAdapter adapter = (WidgetPanelAdapter) widgetPanelRv.getAdapter();
        AppExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                WidgetManager.getInstance().reload(true);
                // Posting to the view moves the adapter refresh and the progress bar change back
                // onto the UI thread.
                widgetPanelRv.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadBelongItems();
                        contentLoadingProgressBar.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The sheet and scrim animate in on every call. The recycler, adapter, decoration and listener
     * are set up only on the first call; after that, a pending refresh triggers reloadWidgets.
     */
    public void showWidgetPanel(WidgetPanelListener listener, final WidgetLayoutInfo workspaceInfo) {
        widgetPanel.setVisibility(View.VISIBLE);
        slideInPanel(widgetPanelList);
        fadeInScrim(widgetPanel);

        if (widgetPanelRv.getLayoutManager() == null) {
            widgetPanelRv.setLayoutManager(new LinearLayoutManager(context));
            final WidgetPanelAdapter adapter = new WidgetPanelAdapter();
            contentLoadingProgressBar.setVisibility(View.VISIBLE);

            // Loading and building the item list run off the UI thread; only the final refresh is
            // posted back to the view.
            AppExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    WidgetManager.getInstance().load();
                    adapter.loadBelongItems();
                    widgetPanelRv.post(new Runnable() {
                        @Override
                        public void run() {
                            contentLoadingProgressBar.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            // The adapter is attached at once, so the list exists empty until the background load
            // posts its update.
            widgetPanelRv.setAdapter(adapter);

            widgetPanelRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Each item gets 5 dp on every side. The last item also gets the workspace
                    // bottom inset, so it is not covered. For example, if dpToPx(5) gives 15 and
                    // the inset is 63, that item's bottom offset is 78.
                    int position = parent.getChildAdapterPosition(view);
                    int padding = DensityUtils.dpToPx(5);
                    outRect.bottom = outRect.top = outRect.right = outRect.left = padding;
                    // the last item leaves room for the bottom inset
                    if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = DensityUtils.dpToPx(5) + workspaceInfo.getBottomInset();
                    }
                }
            });
            adapter.notifyDataSetChanged();
            adapter.setListener(listener);
        } else if (refreshPending) {
            reloadWidgets();
            refreshPending = false;
        }
    }

    /**
     * The list sheet is shrunk before the detail sheet and its scrim animate in on top. The app
     * row is hidden when the widget has no belonged app.
     */
    public void showWidgetDetail(WidgetDetailInfo widget) {
        shrinkPanel();
        widgetDetailPanel.setVisibility(View.VISIBLE);
        slideInPanel(widgetDetailScrollView);
        fadeInScrim(widgetDetailPanel);

        if (widget.belongedApp == null) {
            belongedAppGroup.setVisibility(View.GONE);
        } else {
            belongedAppGroup.setVisibility(View.VISIBLE);
            // Posting to the icon view makes setImageBitmap run on the UI thread, whichever thread
            // delivers the callback.
            IconLoader.getInstance().loadIcon(widget.belongedApp, new IconCallback() {
                @Override
                public void onIconLoaded(final Bitmap bitmap) {
                    belongedAppIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            belongedAppIcon.setImageBitmap(bitmap);
                        }
                    });
                }

                @Override
                public void onIconUpdated(Bitmap bitmap) {
                    // An updated icon replaces the shown one in the same way.
                    onIconLoaded(bitmap);
                }
            });
            belongedAppLabel.setText(widget.belongedApp.getLabel());
        }
    }

    /**
     * Scales the list to 95% and lifts it by 5% of its height over 300 ms. For a height of 1000
     * px, it moves up 50 px. restorePanel undoes both.
     */
    private void shrinkPanel() {
        widgetPanelList.animate().scaleX(0.95f).scaleY(0.95f).translationY(-widgetPanelList.getHeight() * 0.05f).setDuration(300).start();
    }

    private void restorePanel() {
        widgetPanelList.animate().scaleX(1f).scaleY(1f).translationY(0).setDuration(300).start();
    }

    /**
     * A null or empty list hides the shortcut row. Otherwise the first call builds a horizontal
     * recycler with its decoration and adapter, later calls reuse that adapter, and each call
     * replaces its items and refreshes.
     */
    public void showShortcuts(List<ResolveInfo> shortcuts) {
        if (shortcuts == null || shortcuts.isEmpty()) {
            shortcutGroup.setVisibility(View.GONE);
        } else {
            shortcutGroup.setVisibility(View.VISIBLE);
            final WidgetPanelAdapter adapter;
            if (shortcutRv.getLayoutManager() == null) {
                adapter = new WidgetPanelAdapter();
                shortcutRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                shortcutRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        // Inner items get 5 dp on each side, while the first and last get 15 dp on
                        // each side. A single item is at position 0, so it gets 15 dp.
                        if (position != 0 && position != parent.getAdapter().getItemCount() - 1) {
                            outRect.left = outRect.right = DensityUtils.dpToPx(5);
                        } else {
                            outRect.left = outRect.right = DensityUtils.dpToPx(15);
                        }
                    }
                });
                shortcutRv.setAdapter(adapter);
            } else {
                adapter = (WidgetPanelAdapter) shortcutRv.getAdapter();
            }
            adapter.setShortcutItems(shortcuts);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same build-once, reuse-later pattern as showShortcuts, for the widget row; the listener is
     * set again on every non-empty call.
     */
    public void showWidgetList(List<AppWidgetProviderInfo> widgets, WidgetPanelListener listener) {
        if (widgets == null || widgets.isEmpty()) {
            widgetGroup.setVisibility(View.GONE);
        } else {
            widgetGroup.setVisibility(View.VISIBLE);
            final WidgetPanelAdapter adapter;
            if (widgetRv.getLayoutManager() == null) {
                adapter = new WidgetPanelAdapter();
                widgetRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                widgetRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        // Same edge spacing as the shortcut row: 15 dp at both ends and 5 dp
                        // between items.
                        if (position != 0 && position != parent.getAdapter().getItemCount() - 1) {
                            outRect.left = outRect.right = DensityUtils.dpToPx(5);
                        } else {
                            outRect.left = outRect.right = DensityUtils.dpToPx(15);
                        }
                    }
                });
                widgetRv.setAdapter(adapter);
            } else {
                adapter = (WidgetPanelAdapter) widgetRv.getAdapter();
            }
            adapter.setWidgetItems(widgets);
            adapter.notifyDataSetChanged();
            adapter.setListener(listener);
        }
    }

    @Override
    public void setPanelHeight(int height) {
        // Both sheets get 90% of the given height, truncated. For example, 2000 gives 1800.
        int panelHeight = (int) (height * 0.9f);
        ViewGroup.LayoutParams params = widgetPanelList.getLayoutParams();
        params.height = panelHeight;
        widgetPanelList.setLayoutParams(params);

        params = widgetDetailScrollView.getLayoutParams();
        params.height = panelHeight;
        widgetDetailScrollView.setLayoutParams(params);
    }

    /**
     * Closes the top sheet first: the detail sheet if visible, otherwise the list. It returns
     * false only when neither is visible, so the caller can handle back itself.
     */
    public boolean handleBack() {
        if (widgetDetailScrollView.getVisibility() == View.VISIBLE) {
            onClickWidgetDetailPanelCover();
            return true;
        }
        if (widgetPanelList.getVisibility() == View.VISIBLE) {
            onClickWidgetPanelCover();
            return true;
        }
        return false;
    }
}
