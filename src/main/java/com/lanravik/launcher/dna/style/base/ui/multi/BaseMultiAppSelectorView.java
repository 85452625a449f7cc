/*
 * Shows apps grouped by alphabetic bucket in a list with multi-select and one batch action button.
 * postInit creates the ItemList and the adapter over it, then registers a callback with
 * EventLogger that loads every bucket on AsyncExecutor and posts the results back to the UI
 * thread. Apps per bucket come only from the injected loader, so setIMultiAppLoader must precede
 * that load. Selection changes recolor the batch button and report the selected count to the
 * adapter's item operator; a batch click commits the selection, then clears it.
 */
package com.lanravik.launcher.dna.style.base.ui.multi;

import apps.AppListManager;
import callback.ActionCallback;
import selector.IMultiAppLoader;
import selector.ItemOperator;
import executor.AsyncExecutor;
import util.EventLogger;
import model.ItemList;

import screen.ScreenMetrics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.style.base.BaseConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多应用选择视图
 * 包含应用列表和批量操作按钮
 */
public class BaseMultiAppSelectorView extends BaseConstraintLayout implements View.OnClickListener {
    public TextView batchButton; // 批量操作按钮
    public RecyclerView recyclerView; // 应用列表视图
    public MultiAppAdapter adapter; // 应用列表适配器
    public ItemList dataManager; // 数据管理器
    public LinearLayoutManager layoutManager; // 布局管理器
    /**
     * Supplies the apps for each bucket label; getAppsForBucket cannot work without it.
     */
    public IMultiAppLoader loader;

    public BaseMultiAppSelectorView(Context context) {
        super(context);
    }

    public BaseMultiAppSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载所有分组数据
     */
    private void loadBuckets() {
        // Results are gathered on the calling thread and handed to dataManager in one posted
        // runnable, so the list is only changed on the UI thread.
        final List<String> bucketLabels = new ArrayList<>();
        final List<List> bucketApps = new ArrayList<>();
        for (String bucketLabel : AppListManager.getInstance().getAlphabeticIndex().getBucketLabels()) {
            // 加载分组内的所有 app
            List apps = getAppsForBucket(bucketLabel);
            bucketLabels.add(bucketLabel);
            bucketApps.add(apps);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bucketLabels.size(); i++) {
                    dataManager.putBucket(bucketLabels.get(i), bucketApps.get(i));
                }
                // Hook for subclasses after all buckets are stored; it does nothing here.
                onDataChanged();
            }
        });
    }

    @Override
    public void initData() {
        recyclerView = findViewById(R.id.recycler_view);
        batchButton = findViewById(R.id.opr_button);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dna_base_multiapp_selector, this);
    }

    @Override
    public void postInit() {
        dataManager = new ItemList();

        // 创建适配器
        adapter = createAdapter();

        adapter.setOnSelectionListener(new MultiAppAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged() {
                updateBatchButton();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // When the callback fires, buckets load off the UI thread.
        EventLogger.register(this, new ActionCallback() {
            @Override
            public void onAction() {
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadBuckets();
                        // Posted after loadBuckets has queued its own runnable from this same
                        // thread, so the buckets are stored before this notify runs.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });

        // Sets the button color and operator count from the selection as it stands after setup.
        updateBatchButton();
    }

    /**
     * The list changes on the UI thread when the posted runnable runs, and the adapter is
     * notified right after.
     */
    public void addApps(final List recommendApps) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dataManager.addAll(recommendApps);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Any value clears the selection and redraws every row.
     */
    public void updateSelection(int button) {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    public void triggerBatchOpr() {
        // performClick reaches onClick only once applyLayoutMargins has attached the listener,
        // which first happens after a size change.
        batchButton.performClick();
    }

    /**
     * Runs on the background thread from loadBuckets; with no loader it throws, so nothing is
     * posted to dataManager.
     */
    public List getAppsForBucket(final String bucketLabel) {
        // 优先使用外部注入的 loader
        if (loader != null) {
            return loader.loadApps(bucketLabel);
        } else {
            // 未注入 loader 时无法加载
            DnaDatabase.getDatabase().recentResultDao();
            throw new NullPointerException();
        }
    }

    /**
     * Subclasses can return another adapter; it wraps dataManager, so it must be created after
     * that list exists, as postInit does.
     */
    public MultiAppAdapter createAdapter() {
        return new MultiAppAdapter(dataManager);
    }

    public void onDataChanged() {
    }

    /**
     * Runs posted from onSizeChanged, so margins follow the current insets, and the batch button's
     * click listener is attached here as well.
     */
    public final void applyLayoutMargins() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMarginEnd(ScreenMetrics.getInstance().getEdgeMargin());
        recyclerView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) batchButton.getLayoutParams();
        layoutParams1.bottomMargin = ScreenMetrics.getInstance().getInset(4);
        batchButton.setLayoutParams(layoutParams1);
        batchButton.setOnClickListener(this);
    }

    /**
     * True only when row 0 is completely visible; an empty or unlaid-out list gives -1, so false.
     */
    public boolean isFirstItemVisible() {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public void onClick(View view) {
        if (view == batchButton) {
            // 批量操作应用
            adapter.commitSelection();
            updateSelection(-1);
            updateBatchButton();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                applyLayoutMargins();
            }
        });
    }

    public void scrollToPosition(int pos) {
        // Only rebinds the row at pos through the adapter.
        adapter.notifyItemChanged(pos);
    }

    public void replaceApps(final List recommendApps) {
        // Same thread hop as addApps, but the list's contents are replaced instead of extended.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dataManager.replaceAll(recommendApps);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void disableSelection() {
        adapter.setSelectable(false);
    }

    public void hideBatchButton() {
        batchButton.setVisibility(GONE);
    }

    public void setBatchOprTitle(String title) {
        batchButton.setText(title);
    }

    public void setIMultiAppLoader(IMultiAppLoader loader) {
        this.loader = loader;
    }

    /**
     * The adapter is created in postInit, so this must be called after it; the operator then
     * receives selection counts from updateBatchButton.
     */
    public void setonItemOperator(ItemOperator listener) {
        adapter.setItemOperator(listener);
    }

    public void updateBatchButton() {
        // The disabled color is used whenever no items are selected, the enabled one otherwise.
        batchButton.setTextColor(getContext().getColor(adapter.getSelectedItems().isEmpty() ? R.color.multi_app_selector_txt_multi_opr_disabled : R.color.multi_app_selector_txt_multi_opr_enabled));
        if (adapter.itemOperator != null) {
            adapter.itemOperator.onCountChanged(adapter.getSelectedItems().size());
        }
    }
}
