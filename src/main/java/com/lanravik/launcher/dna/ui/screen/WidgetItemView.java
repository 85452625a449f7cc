/*
 * Shows one app widget on a home screen grid and handles its touches, menu and layout. setupView
 * looks up the widget's provider and hands binding to WidgetBindTask, which posts HostViewLoader
 * to put the host view into itemContainer; the loading bar spins until that fade-in ends. Touch
 * dispatch tracks its own long press, and when it fires showMenu opens a popup with resize, span
 * settings and delete actions. longPressed then makes this view intercept the rest of the gesture.
 * updateLayout sizes the container from the item's spans through spanToWidth and spanToHeight.
 */
package com.lanravik.launcher.dna.ui.screen;

import util.BitmapUtils;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.ContentLoadingProgressBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.dna.DnaHomeActivity;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.WidgetItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.WidgetItemContainer;
import com.lanravik.launcher.dna.ui.WidgetsBoard;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.Set;

import adapter.SpanAdapter;
import itemview.ItemPreviewListener;
import gridchild.ScreenContainer;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import drag.DragInfo;
import executor.AsyncExecutor;
import grid.GridConfig;
import grid.GridConfigProvider;
import grid.WidgetRegistry;
import itemdata.ItemDataManager;
import screen.ScreenManager;
import layout.ItemLayoutHelper;

public class WidgetItemView
    extends BaseScreenItemView<WidgetItem>
    implements ScreenContainer, ItemPreviewListener, View.OnLongClickListener {

  /**
   * Holds the host view once HostViewLoader adds it; getLocationX/Y, getPreviewBitmap and
   * updateLayout all work on this container.
   */
  public WidgetItemContainer itemContainer;
  public TextView labelView;
  /**
   * Null until HostViewLoader runs; until then isPressable returns false, because hitTestChildren
   * rejects a null parent.
   */
  public AppWidgetHostView hostView;
  /**
   * Position of the last ACTION_DOWN in view coordinates, used to cancel the pending long press
   * once a move exceeds the touch slop.
   */
  public float touchDownX;
  public float touchDownY;
  /**
   * Set when the long-press menu opens and cleared 100 ms after the gesture ends; while true,
   * onInterceptTouchEvent takes events away from the widget's own views.
   */
  public boolean longPressed = false;
  /**
   * Posted on ACTION_DOWN with the system long-press timeout and removed on a move past the slop,
   * on UP or on CANCEL, so it only runs for a finger held still.
   */
  public Runnable longPressRunnable = new Runnable() {
    @Override
    public void run() {
      showMenu();
      longPressed = true;
    }
  };

  public WidgetItemView(Context context) {
    super(context);
    itemContainer = findViewById(R.id.itemContainer);
    labelView = findViewById(R.id.labelView);
    // Long clicks handled by this view itself also open the menu, through onLongClick.
    setOnLongClickListener(this);
    setVerticalBias(0f);
    // The bar spins from construction until AnimationEndListener hides it and removes it after the
    // host view fades in.
    loadingBar = findViewById(R.id.widget_item_loading_bar);
    loadingBar.show();
  }

  public ContentLoadingProgressBar loadingBar;

  public View getContentView() {
    return itemContainer;
  }

  // True when the point lies on an overflowing list, or the widget holds a flipper with several pages.
  public final boolean hitTestChildren(ViewGroup parent, float x, float y) {
    if (parent == null) return false;
    boolean result = false;

    for (int i = 0; i < parent.getChildCount(); i++) {
      View childView = parent.getChildAt(i);

      // A list counts only when its adapter has items and its laid-out rows overflow the inner
      // height; e.g. inner height 300 with rows of 120 overflows on the third row (360 > 300).
      if ((childView instanceof ListView) || (childView instanceof AdapterView)) {
        Adapter a;
        if (childView instanceof ListView) a = ((ListView) childView).getAdapter();
        else a = ((AdapterView) childView).getAdapter();

        if (a != null && a.getCount() > 0) {
          int childTotalHeight = 0;
          ViewGroup listVg = (ViewGroup) childView;
          for (int j = 0; j < listVg.getChildCount(); j++) {
            childTotalHeight += listVg.getChildAt(j).getHeight();
            if (childTotalHeight > listVg.getHeight() - listVg.getPaddingTop() - listVg.getPaddingBottom()) {
              Rect bound = new Rect();
              // The point is tested against the list's global visible rect, so x and y must be in
              // that same coordinate space.
              childView.getGlobalVisibleRect(bound);
              if (bound.contains((int) x, (int) y)) {
                return true;
              } else {
                // An overflowing list that misses the point ends the row sum without further
                // checks.
                break;
              }
            }
          }
          // A non-empty list is never recursed into, whatever the result above; an empty or
          // adapterless one falls through to the checks below.
          continue;
        }
      }

      // A flipper with more than one page claims the touch wherever the point lies, with no bounds
      // check.
      if (childView instanceof ViewFlipper && ((ViewFlipper) childView).getChildCount() > 1) {
        return true;
      }

      // Other groups are searched depth-first, and the first true result ends the whole search.
      if (childView instanceof ViewGroup) {
        result = hitTestChildren((ViewGroup) childView, x, y);
        if (result) {
          return result;
        }
      }
    }
    return result;
  }

  public void setLabelText(CharSequence title) {
    labelView.setText(title);
  }

  public DragInfo getDragInfo() {
    return new DragInfo(itemData, null, null);
  }

  /**
   * Container top in the parent's coordinates: this view's Y plus the container's offset inside
   * it; getLocationX does the same horizontally.
   */
  public float getLocationY() {
    return getY() + itemContainer.getY();
  }

  public void showMenu() {
    // The view is hidden and marked dragging while the popup shows its snapshot; the popup's
    // onStart callback below undoes both.
    setVisibility(GONE);
    dragging = true;
    MenuPopWindow menuPopWindow = new MenuPopWindow(getContext());
    menuPopWindow.setMenuListener(
        new MenusView.MenuItemBuilder()
            .title(getContext().getString(R.string.modular_resize))
            .icon(R.drawable.icon_resize)
            .padded()
            .action(
                new MenusView.MenuAction() {
                  @Override
                  public void run() {
                    ((DnaHomeActivity) getContext()).enterEditMode();
                  }
                })
            .build());

    menuPopWindow.setMenuListener(
        new MenusView.MenuItemBuilder()
            .title(getContext().getString(R.string.modular_settings_title))
            .icon(R.drawable.icon_setting)
            .padded()
            .textColor(R.color.primary)
            .action(
                new MenusView.MenuAction() {
                  @Override
                  public void run() {
                    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.modular_span_setting, null);

                    AppCompatSpinner verticalSpinner = dialogView.findViewById(R.id.spannerV);
                    AppCompatSpinner horizontalSpinner = dialogView.findViewById(R.id.spannerH);

                    // Vertical choices are capped at twice the horizontal capacity, e.g. vCapacity
                    // 8 and hCapacity 3 give min(8, 6) = 6 options.
                    verticalSpinner.setAdapter(new SpanAdapter(getContext(),
                        Math.min(getScreenConfig().getGrid().vCapacity, getScreenConfig().getGrid().hCapacity * 2)));
                    horizontalSpinner.setAdapter(new SpanAdapter(getContext(), getScreenConfig().getGrid().hCapacity));

                    // Spinner position 0 stands for span 1, so a span of 2 selects position 1; the
                    // confirm handler adds the 1 back.
                    verticalSpinner.setSelection(screenItem.spanV() - 1);
                    horizontalSpinner.setSelection(screenItem.spanH() - 1);

                    new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.modular_settings_title)
                        .setView(dialogView)
                        .setPositiveButton(
                            R.string.yes,
                            new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                // Each chosen span is clamped to the grid capacity before it is
                                // stored; the item is then refreshed and the screen config saved
                                // through AsyncExecutor rather than inline.
                                screenItem.setSpanV(
                                    Math.min(verticalSpinner.getSelectedItemPosition() + 1, getScreenConfig().getGrid().vCapacity));
                                screenItem.setSpanH(Math.min(horizontalSpinner.getSelectedItemPosition() + 1,
                                    getScreenConfig().getGrid().hCapacity));
                                getItemForUpdate(WidgetItemView.this).updateScreenItem();
                                AsyncExecutor.getInstance().execute(new Runnable() {
                                  @Override
                                  public void run() {
                                    ScreenManager.getInstance().saveScreen(getScreenConfig());
                                  }
                                });
                              }
                            })
                        .setNegativeButton(
                            R.string.close,
                            new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {}
                            })
                        .show();
                  }
                })
            .build());

    menuPopWindow.setMenuListener(
        new MenusView.MenuItemBuilder()
            .title(getContext().getString(R.string.modular_delete))
            .icon(R.drawable.icon_delete)
            .padded()
            .textColor(R.color.warning)
            .action(
                new MenusView.MenuAction() {
                  @Override
                  public void run() {
                    // Deletion clears the item from the screen, the widget registry, the host's
                    // widget id and the item data store, in that order.
                    ScreenManager.getInstance().removeItem(getItemForRemove(WidgetItemView.this));
                    WidgetRegistry.getInstance().remove(getItemForWidgetRemove(WidgetItemView.this));
                    App.getAppWidgetHost().deleteAppWidgetId(screenItem.widgetId);
                    ItemDataManager.getInstance().deleteItem(getItemForProviderRemove(WidgetItemView.this));
                  }
                })
            .build());

    ((ViewGroup) getRootView()).addView(menuPopWindow);

    // Inside a scrolled WidgetsBoard, the stored location is shifted up by the scroll so the popup
    // lines up with what is on screen.
    RectF widgetLocationInfo = itemData.checkScreenItem().locationInfo();
    int dyDrift = 0;
    if ((getParent() instanceof WidgetsBoard)) {
      dyDrift = ((WidgetsBoard) getParent()).getScrollY();
      widgetLocationInfo.offset(0, -dyDrift);
    }
    menuPopWindow.show(
        widgetLocationInfo,
        BitmapUtils.fromView(this),
        getWidth(),
        getHeight(),
        1.0f);
    // Reverses the shift above so the rect keeps its original values after show.
    widgetLocationInfo.offset(0, dyDrift);

    menuPopWindow.setIListener(new MenuPopWindow.MenuListener() {
      @Override
      public void onStart() {
        // Clears the dragging flag and shows the view again, undoing the first two steps of
        // showMenu.
        setMenuShowing(WidgetItemView.this, false);
        setVisibility(View.VISIBLE);
      }

      @Override
      public void onOutsideClick() {

      }

      @Override
      public void onEnd() {

      }
    });
  }

  @Override
  public boolean isPressable(float touchX, float touchY) {
    // A widget is pressable only where its host view has an overflowing list under the point, or
    // where it holds a multi-page flipper.
    return hitTestChildren(hostView, touchX, touchY);
  }

  public boolean isEditable() {
    return false;
  }

  @Override
  public ItemType getItemType() {
    return ItemType.TYPE_WIDGET;
  }

  public float getLocationX() {
    return getX() + itemContainer.getX();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      touchDownX = ev.getX();
      touchDownY = ev.getY();
      // Scheduling here sees every DOWN, even one that a child of the host view consumes, which
      // the view's own long-click handling does not.
      postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      // Moving beyond the scaled touch slop on either axis counts as a drag or scroll and cancels
      // the pending menu.
      if (Math.abs(ev.getX() - touchDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
          || Math.abs(ev.getY() - touchDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
        removeCallbacks(longPressRunnable);
      }
    } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
      removeCallbacks(longPressRunnable);
      // The reset is posted rather than done at once, so the UP or CANCEL passed to super below is
      // still intercepted while longPressed is true.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          longPressed = false;
        }
      }, 100);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void updateLayout() {
    super.updateLayout();
    // Width is spans times cell width, e.g. spanH 2 with 150 px cells gives 300 px.
    int width = spanToWidth(itemData.checkScreenItem().spanH());
    int height;
    // With a label the height comes from spanToHeight; without one it is plain spanV cell heights.
    // Both branches set the bias to 0.
    if (labelView.getVisibility() == VISIBLE) {
      setVerticalBias(0f);
      height = spanToHeight(itemData.checkScreenItem().spanV(), getVerticalBias());
    } else {
      setVerticalBias(0f);
      height = itemData.checkScreenItem().spanV() * GridConfig.getInstance().getCellHeight();
    }

    ItemLayoutHelper.layoutContent(itemContainer, getVerticalBias(), width, height);
    if (labelView.getVisibility() == VISIBLE) {
      // The label is placed against the full spanV cell height, not against the content height
      // computed above.
      ItemLayoutHelper.layoutLabel(labelView, getVerticalBias(), itemData.checkScreenItem().spanV() * GridConfig.getInstance().getCellHeight(), width, getLabelMaxLines());
    }
  }

  @Override
  public void setupView(WidgetItem item) {
    // When no provider info is found, the item data is removed after 3 s and nothing is bound.
    AppWidgetProviderInfo providerInfo =
        AppWidgetManager.getInstance(App
            .getInstance()
            .getApplicationContext()).getAppWidgetInfo(item.widgetId);
    if (providerInfo == null) {
      postDelayed(new Runnable() {
        @Override
        public void run() {
          ((DnaHomeActivity) getContext()).removeItemData(getItemForSetup(WidgetItemView.this));
        }
      }, 3000);
      return;
    }
    // Binding continues in WidgetBindTask on the executor, which posts HostViewLoader back to this
    // view's UI thread.
    AsyncExecutor.execute("WidgetItem", new WidgetBindTask(this, item, providerInfo));
  }

  @Override
  public int getLayoutId() {
    return R.layout.modular_widget_item;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Intercepts only after the long-press menu has opened, taking the rest of the gesture from
    // the widget's views.
    return longPressed;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Claims every event that reaches this view, so a DOWN that no child takes still keeps the
    // gesture here.
    return true;
  }

  @Override
  public boolean onLongClick(View view) {
    if (view == this) {
      showMenu();
      return true;
    }
    return false;
  }

  @Override
  public void setIconVisibility(boolean visible) {

  }

  @Override
  public void setLabelVisibility(boolean visible) {
    // A widget one cell tall never shows its label, whatever is requested.
    if (itemData.checkScreenItem().spanV() == 1) {
      labelView.setVisibility(GONE);
    } else {
      labelView.setVisibility(visible ? VISIBLE : GONE);
    }
  }

  public Bitmap getPreviewBitmap() {
    // The preview comes from the container's drawing cache, built here on demand.
    itemContainer.buildDrawingCache();
    return itemContainer.getDrawingCache();
  }

  /**
   * Returns the item data's own set, not a copy.
   */
  @Override
  public Set getAppKeys() {
    return itemData.appKeys;
  }

  public static int spanToWidth(int spanH) {
    return spanH * GridConfig.getInstance().getCellWidth();
  }

  // With adaptive height the first row is interpolated between the min and max height by the bias.
  public static int spanToHeight(int spanV, float bias) {
    if (UserSettings.getInstance().isAdaptiveHeight()) {
      // Example: min 100, max 160, icon top ratio 0.5, bias 0, cell height 120 and spanV 2 give
      // 100 + (int)(0.5 × 60) + 120 = 250; without adaptive height the result is 160 × 2 = 320.
      int h = GridConfigProvider.getInstance().getMaxHeight() - GridConfigProvider.getInstance().getMinHeight();
      return GridConfigProvider.getInstance().getMinHeight() + (int) ((GridConfigProvider.getInstance().getIconTopRatio() - bias) * h) + (GridConfig.getInstance().getCellHeight()) * (spanV - 1);
    } else {
      return GridConfigProvider.getInstance().getMaxHeight() * spanV;
    }
  }

  /**
   * Each getItemFor helper returns the same itemData; the name only marks which call site uses it.
   */
  public static CommonItemData getItemForProviderRemove(WidgetItemView view) {
    return view.itemData;
  }

  public static CommonItemData getItemForWidgetRemove(WidgetItemView view) {
    return view.itemData;
  }

  public static CommonItemData getItemForUpdate(WidgetItemView view) {
    return view.itemData;
  }

  public static CommonItemData getItemForOrder(WidgetItemView view) {
    return view.itemData;
  }

  public static CommonItemData getItemForSetup(WidgetItemView view) {
    return view.itemData;
  }

  public static CommonItemData getItemForRemove(WidgetItemView view) {
    return view.itemData;
  }

  /**
   * Writes the dragging flag and returns the value just written.
   */
  public static boolean setMenuShowing(WidgetItemView view, boolean b) {
    return view.dragging = b;
  }

}
