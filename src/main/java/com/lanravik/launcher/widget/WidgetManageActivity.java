/*
 * Lists the widgets stored in the WidgetCardLayoutInfo table and lets the user add, configure,
 * resize, reorder and remove them. Adding runs chooseWidgets, which opens the system picker as
 * request 0. onActivityResult then hands off to configureWidget, which either launches the
 * provider's configure activity as request 1 or opens the resize panel directly. The panel is
 * committed by saveResizedWidget, which inserts or updates the row and refreshes the list.
 * addedWidgets backs the adapter and is shared by every step, and onPause writes each item's list
 * position back as its stored index. An alpha of 1 on widgetResizePanel is read as "panel open".
 */
package com.lanravik.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drakeet.multitype.MultiTypeAdapter;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.data.WidgetCardLayoutInfo;
import com.lanravik.launcher.base.util.BitmapUtils2;
import util.DensityUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.base.ui.WidgetResizePanel;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.greendao.gen.WidgetCardLayoutInfoDao;
import com.lanravik.launcher.home.anim.Anims;
import com.lanravik.launcher.setting.dock.ItemDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WidgetManageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.added_items_rv)
    RecyclerView addedItemsRv;

    /**
     * Given addedWidgets as its items in setupView, so every change to that list is followed by a
     * notify call on this adapter.
     */
    MultiTypeAdapter widgetAdapter =
            new MultiTypeAdapter();

    /**
     * Holds only WidgetCardLayoutInfo objects, because onPause and the listeners cast every
     * element; list order is display order.
     */
    ArrayList<Object> addedWidgets = new ArrayList<>();

    @BindView(R.id.empty_rv_desc)
    TextView emptyDesc;

    @BindView(R.id.widget_add_desc)
    TextView widgetAddDesc;

    @BindView(R.id.widget_resize_panel)
    WidgetResizePanel widgetResizePanel;

    @BindView(R.id.blurred_bg)
    ImageView blurredBg;

    // The id allocated in chooseWidgets, kept until its pick or configure result arrives.
    private int pendingWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @OnClick
    void backPressed() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the prompt that chooseWidgets swapped for the loading text before launching the
        // picker.
        widgetAddDesc.setText(R.string.add_widget_desc);

        if (addedWidgets.isEmpty()) {
            emptyDesc.setVisibility(View.VISIBLE);
        } else {
            emptyDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen while the panel is open commits the resize instead of dropping it.
        if (widgetResizePanel.getAlpha() == 1) {
            saveResizedWidget();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Rewrites each item's index to its current position, e.g. after dragging the third item
        // to the top it is saved with index 0, so restoreWidgets' ascending Index order reproduces
        // the arrangement.
        List<WidgetCardLayoutInfo> list = new ArrayList<>();

        for (int i = 0; i < addedWidgets.size(); i += 1) {
            WidgetCardLayoutInfo info = (WidgetCardLayoutInfo) addedWidgets.get(i);
            info.index = i;
            list.add(info);
        }

        App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().updateInTx(list);
    }

    @Override
    public void

    onBackPressed() {
        // With the panel open, back saves and closes the panel rather than finishing the activity.
        if (widgetResizePanel.getAlpha() == 1) {
            saveResizedWidget();
        } else {
            super.onBackPressed();
        }
    }

    private void saveResizedWidget() {

        ViewAnimator.hidePanel(widgetResizePanel, blurredBg);

        // The panel supplies the layout info for the widget it loaded; the index placeholder is
        // the list end, and the next onPause overwrites it with the real position.
        WidgetCardLayoutInfo info = widgetResizePanel.getAppWidgetHostViewHeight();
        info.index = addedWidgets.size();

        // Looks up the row by appWidgetId: a new widget has none and is inserted and appended,
        // while a widget resized through onResize already has one, so its row is updated and the
        // list is only refreshed.
        WidgetCardLayoutInfo dbWidget = App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().queryBuilder().where(
                WidgetCardLayoutInfoDao.Properties.AppWidgetId.eq(info.appWidgetId)).build().unique();

        if (dbWidget == null) {
            App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().insert(info);
            addWidget(info, true);
        } else {
            App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().update(info);
            addWidget(info, false);
        }

        // Undoes the fullscreen mode entered by showResizePanel.
        BitmapUtils2.exitFullscreen(this);
        BitmapUtils2.setLightStatusBar(this, false);
    }

    @Override
    public void setupView() {
        super.setupView();

        WidgetAdapter adapter = new WidgetAdapter();
        // On selection the card is flattened and its actions shown; each move step swaps two list
        // entries so the list keeps the order seen on screen.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new WidgetDragCallback(new ItemDragListener() {
            @Override
            public void onSelected(RecyclerView.ViewHolder viewHolder) {
                viewHolder.itemView.setZ(0f);
                ((WidgetAdapter.WidgetViewHolder) viewHolder).actionsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMove(int fromPosition, int toPosition) {
                Collections.swap(addedWidgets, fromPosition, toPosition);
                widgetAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }));

        // A position of -1 is ignored before it can index addedWidgets.
        adapter.a(new WidgetActionListener() {
            @Override
            public void onRemove(int position) {
                if (position == -1) {
                    return;
                }

                WidgetCardLayoutInfo widget = (WidgetCardLayoutInfo) addedWidgets.get(position);
                // The host id is released before the row is deleted, so the removed widget leaves
                // neither a bound id nor a stored row.
                App.getAppWidgetHost().deleteAppWidgetId(widget.appWidgetId);

                addedWidgets.remove(position);
                widgetAdapter.notifyItemRemoved(position);
                emptyDesc.setVisibility(addedWidgets.isEmpty() ? View.VISIBLE : View.GONE);
                App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().delete(widget);
            }

            @Override
            public void onResize(int position) {
                if (position == -1) {
                    return;
                }

                WidgetCardLayoutInfo widget = (WidgetCardLayoutInfo) addedWidgets.get(position);
                showResizePanel(widget.appWidgetId);
            }

            @Override
            public void onDragEnd(RecyclerView.ViewHolder viewHolder) {
                // Starts the drag on this holder, hides its action buttons and lifts it 37 dp so
                // it draws above its neighbours.
                itemTouchHelper.startDrag(viewHolder);
                ((WidgetAdapter.WidgetViewHolder) viewHolder).actionsLayout.setVisibility(View.GONE);
                viewHolder.itemView.setZ(DensityUtils.dpToPx(37));
            }
        });
        widgetAdapter.register(WidgetCardLayoutInfo.class, adapter);

        itemTouchHelper.attachToRecyclerView(addedItemsRv);
        widgetAdapter.setItems(addedWidgets);
        addedItemsRv.setAdapter(widgetAdapter);
        addedItemsRv.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        // Runs after the adapter is attached so the notify calls in addWidget reach it.
        restoreWidgets();

        // A tap on the panel's proxy commits the resize the same way back does.
        widgetResizePanel.setOnProxyClickListener(new WidgetResizePanel.OnProxyClickListener() {
            @Override
            public void onClick() {
                saveResizedWidget();
            }
        });
        applyBottomMargin();
    }

    /**
     * Also sets the title; the bottom margin is the navigation bar height plus 10 dp, e.g. a 126
     * px bar gives 126 px plus 10 dp converted to pixels, keeping the add prompt above the bar.
     */
    protected void applyBottomMargin() {
        title.setText(R.string.widget_manager);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) widgetAddDesc.getLayoutParams();
        param.bottomMargin = DensityUtils.getNavigationBarHeight() + DensityUtils.dpToPx(10);
        widgetAddDesc.setLayoutParams(param);
    }

    private void restoreWidgets() {

        List<WidgetCardLayoutInfo> savedWidgets = App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().queryBuilder().orderAsc(WidgetCardLayoutInfoDao.Properties.Index).build().list();

        // Stored widgets whose ids the host no longer knows are dropped from the database
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Collected into a set so each stored row is checked against the host's live ids
            // without rescanning the array.
            Set<Integer> widgetIdSet = new HashSet<>();
            int[] activeWidgetIds = App.getAppWidgetHost().getAppWidgetIds();
            for (int i = 0; i < activeWidgetIds.length; i += 1) {
                widgetIdSet.add(activeWidgetIds[i]);
            }

            for (WidgetCardLayoutInfo widget : savedWidgets) {
                if (widgetIdSet.contains(widget.appWidgetId)) {
                    addWidget(widget, true);
                } else {
                    App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().delete(widget);
                }
            }

        } else {
            // Below Android O the host's ids can't be listed, so a row is dropped only when
            // addWidget throws; a row whose provider info is missing is skipped without being
            // deleted.
            for (WidgetCardLayoutInfo widget : savedWidgets) {
                try {
                    addWidget(widget, true);
                } catch (Exception exception) {
                    App.getInstance().getDaoSession().getWidgetCardLayoutInfoDao().delete(widget);
                }
            }
        }
    }

    @OnClick
    void chooseWidgets() {
        // Bound to the widget_add_click view; the id is kept in pendingWidgetId so it can be
        // released if the picker returns no intent.
        widgetAddDesc.setText(R.string.loading_widget_desc);
        int id = App.getAppWidgetHost().allocateAppWidgetId();
        pendingWidgetId = id;
        Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        startActivityForResult(pickIntent, 0);
    }

    private void configureWidget(int widgetId) {
        // Records the id so a configure result without an id extra still resolves to this widget.
        pendingWidgetId = widgetId;
        AppWidgetProviderInfo info = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
        if (info != null && info.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(info.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                // When the configure activity can't be started, a toast is shown and no resize
                // panel opens.
                Toast.makeText(getBaseContext(), R.string.configure_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Providers without a configure activity go straight to sizing.
            showResizePanel(widgetId);
        }
    }

    /**
     * Does nothing when the manager has no provider info for the id; otherwise it loads the
     * provider icon at the device density. When add is true the item is appended. The whole list
     * is then redrawn and the empty-state text is updated.
     */
    private void addWidget(final WidgetCardLayoutInfo info, final boolean add) {
        if (App.getAppWidgetManager().getAppWidgetInfo(info.appWidgetId) != null) {
            info.icon = App.getAppWidgetManager().getAppWidgetInfo(info.appWidgetId).loadIcon(this, DensityUtils.getDensityDpi());
            if (add) {
                addedWidgets.add(info);
            }
            widgetAdapter.notifyDataSetChanged();
            emptyDesc.setVisibility(addedWidgets.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void showResizePanel(int widgetId) {
        // The screen goes fullscreen before capture, and saveResizedWidget reverses this.
        BitmapUtils2.enterFullscreen(this);

        // The current screen is captured, scaled by BLUR_SCALE, blurred and placed behind the
        // panel as its backdrop.
        Bitmap blurred = BitmapUtils2.captureView(rootLayout);
        Bitmap filtered = BitmapUtils2.scale(blurred, Anims.BLUR_SCALE);
        blurredBg.setImageBitmap(BitmapUtils2.blur(getBaseContext(), filtered, 20.0f, 2));

        ViewAnimator.showPanel(widgetResizePanel, blurredBg);
        widgetResizePanel.loadAppWidget(widgetId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays 0 if the picker result lacks an id extra.
        int widgetId = 0;
        if (requestCode == 0) {
            // A null result intent releases the id allocated in chooseWidgets.
            if (data != null) {
                if (data.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    widgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                }

                // A confirmed pick moves on to configuration, and a cancelled one releases the
                // returned id.
                if (resultCode == RESULT_OK) {
                    configureWidget(widgetId);
                } else {
                    App.getAppWidgetHost().deleteAppWidgetId(widgetId);
                }
            } else {
                App.getAppWidgetHost().deleteAppWidgetId(pendingWidgetId);
            }
        } else if (requestCode == 1) {
            // A missing result intent or id extra reads as the id passed to the configure activity.
            widgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId) : pendingWidgetId;
            // A successful configure opens the resize panel; a cancel releases the id so no unused
            // binding is left in the host.
            if (resultCode == RESULT_OK) {
                showResizePanel(widgetId);
            } else {
                App.getAppWidgetHost().deleteAppWidgetId(widgetId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_manage_layout;
    }

    @Override
    public boolean isSystemUiHidden() {
        return true;
    }
}
