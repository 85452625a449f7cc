/*
 * RecyclerView adapter over one flat list of AzItem rows, where each row's type (0 belong item, 1
 * shortcut ResolveInfo, 2 AppWidgetProviderInfo) is also its view type. Each loader clears the
 * list and refills it with a single type, so the panel shows one kind of row at a time. None of
 * the loaders notifies the adapter, so the caller must trigger a refresh. Click listeners are
 * attached once per holder and find their row through a position tag set at each bind. Belong-item
 * clicks go to the listener; shortcut and widget clicks only show a toast.
 */
package com.lanravik.launcher.dna.ui.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.model.AzItem;
import util.DensityUtils;
import com.lanravik.launcher.base.util.BitmapUtils2;
import com.lanravik.launcher.dna.IconRepository;
import com.lanravik.launcher.dna.icon.IconFetcher;
import com.lanravik.launcher.dna.model.widget.WidgetDetailInfo;
import com.lanravik.launcher.dna.model.widget.WidgetManager;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import message.toast.util.ToastMaker;

public class WidgetPanelAdapter extends RecyclerView.Adapter {

  /**
   * Shared by getItemViewType, binding and both click handlers; the type field chooses both the
   * holder class and the click behaviour.
   */
  private List<AzItem> items = new ArrayList<>();
  /**
   * May be null; belong-item clicks are then ignored.
   */
  private WidgetPanelListener listener;

  public void setListener(WidgetPanelListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces every row with WidgetManager's belong items, in their order, each tagged type 0.
   */
  public void loadBelongItems() {
    items.clear();
    List<WidgetDetailInfo> widgetDetailInfoList =
        WidgetManager.getInstance().getBelongItems();
    for (int i = 0; i < widgetDetailInfoList.size(); i++) {
      AzItem item = new AzItem();
      item.type = 0;
      item.data = widgetDetailInfoList.get(i);
      items.add(item);
    }
  }

  /**
   * Replaces every row with the given resolve infos as type 1; the list must not be null.
   */
  public void setShortcutItems(List<ResolveInfo> shortcutItems) {
    items.clear();
    for (int i = 0; i < shortcutItems.size(); i++) {
      AzItem item = new AzItem();
      item.type = 1;
      item.data = shortcutItems.get(i);
      items.add(item);
    }
  }

  /**
   * Replaces every row with the given provider infos as type 2.
   */
  public void setWidgetItems(List<AppWidgetProviderInfo> widgetItems) {
    items.clear();
    for (int i = 0; i < widgetItems.size(); i++) {
      AzItem item = new AzItem();
      item.type = 2;
      item.data = widgetItems.get(i);
      items.add(item);
    }
  }

  /**
   * Only view types 0, 1 and 2 create a holder. Listeners are set here once, not on each bind, so
   * they read the current position from the view tag instead of capturing a row.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder holder = null;
    if (viewType == 0) {
      holder = new WidgetBelongItemHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_belong_item, parent,
              false));
    } else if (viewType == 1) {
      holder = new WidgetShortcutItemHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_short_cut, parent,
              false));
    } else if (viewType == 2) {
      holder = new WidgetItemHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_item, parent, false));
    }

    if (holder != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tag holds the position from the latest bind, so a recycled holder reports the row
          // it shows now.
          int pos = (int) v.getTag();
          AzItem item = items.get(pos);
          if (item.type == 0) {
            WidgetDetailInfo widgetDetailInfo = (WidgetDetailInfo) item.data;
            if (listener != null) {
              // Hands over the belong item's own shortcut and widget lists so the listener can
              // show them.
              listener.onBelongItemClick(widgetDetailInfo, widgetDetailInfo.getShortcutItems(),
                  widgetDetailInfo.getWidgetItems());
            }
          } else if (item.type == 1) {
            ToastMaker.makeText(v.getContext(),
                "暂时无法添加小组件或者快捷方式，功能尚在开发中，敬请期待。").show();
          } else if (item.type == 2) {
            ToastMaker.makeText(v.getContext(),
                "暂时无法添加小组件或者快捷方式，功能尚在开发中，敬请期待。").show();
            WidgetPanelListener currentListener = listener;
          }
        }
      });
      // Always returns true, so a long press is consumed and no click follows it, even for type 0
      // rows, which do nothing here.
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          int pos = (int) v.getTag();
          AzItem item = items.get(pos);
          if (item.type == 1) {
            ToastMaker.makeText(v.getContext(),
                "暂时无法添加小组件或者快捷方式，功能尚在开发中，敬请期待。").show();
          } else if (item.type == 2 && listener != null) {
            ToastMaker.makeText(v.getContext(),
                "暂时无法添加小组件或者快捷方式，功能尚在开发中，敬请期待。").show();
          }
          return true;
        }
      });
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    Object data = items.get(position).data;
    // Stores the position that the click listeners read.
    holder.itemView.setTag(position);
    if (getItemViewType(position) == 0) {
      WidgetBelongItemHolder viewHolder = (WidgetBelongItemHolder) holder;
      WidgetDetailInfo widgetDetailInfo = (WidgetDetailInfo) data;
      // Each badge pair appears only when its list is non-empty and shows the count; three
      // shortcuts show "3", while an empty widget list hides the widget logo and tip.
      if (widgetDetailInfo.getShortcutItems().isEmpty()) {
        viewHolder.shortcutLogo.setVisibility(View.GONE);
        viewHolder.shortcutTip.setVisibility(View.GONE);
      } else {

        viewHolder.shortcutLogo.setVisibility(View.VISIBLE);
        viewHolder.shortcutTip.setVisibility(View.VISIBLE);
        viewHolder.shortcutTip.setText(String.valueOf(widgetDetailInfo.getShortcutItems().size()));
      }
      if (widgetDetailInfo.getWidgetItems().isEmpty()) {
        viewHolder.widgetLogo.setVisibility(View.GONE);
        viewHolder.widgetTip.setVisibility(View.GONE);
      } else {
        viewHolder.widgetLogo.setVisibility(View.VISIBLE);
        viewHolder.widgetTip.setVisibility(View.VISIBLE);
        viewHolder.widgetTip.setText(String.valueOf(widgetDetailInfo.getWidgetItems().size()));
      }

      // Tags the icon with this item so the asynchronous callback can tell whether the holder has
      // since been rebound.
      viewHolder.icon.setTag(widgetDetailInfo);
      // With no app info, the item's own drawable and title are shown and its error message is
      // logged.
      if (widgetDetailInfo.appInfo == null) {
        Log.d("widget_err", widgetDetailInfo.errorMessage);
        viewHolder.icon.setImageDrawable(widgetDetailInfo.icon);
        viewHolder.label.setText(widgetDetailInfo.title);
      } else {
        // Clears the previous bitmap so a recycled row doesn't show another item's icon while
        // loading.
        viewHolder.icon.setImageDrawable(null);
        IconRepository.getInstance()
            .loadIcon(widgetDetailInfo.appInfo.getComponentName().flattenToString(),
                widgetDetailInfo.appInfo.getUser().hashCode(),
                new IconFetcher.IconCallback() {
                  @Override
                  public void onIconLoaded(Bitmap bitmap) {
                    // Posting to the item view applies the bitmap on the UI thread, whichever
                    // thread the callback ran on.
                    viewHolder.itemView.post(new Runnable() {
                      @Override
                      public void run() {
                        // Identity check: if the holder was rebound to another item in the
                        // meantime, the tag differs and the bitmap is dropped.
                        if (viewHolder.icon.getTag() == widgetDetailInfo) {
                          viewHolder.icon.setImageBitmap(bitmap);
                        }
                      }
                    });
                  }

                  @Override
                  public void onIconReady(Bitmap bitmap) {
                    // A ready icon is handled exactly like a loaded one.
                    onIconLoaded(bitmap);
                  }
                });

        viewHolder.label.setText(widgetDetailInfo.appInfo.getLabel());
      }

    } else if (getItemViewType(position) == 1) {
      ResolveInfo shortcutItem = (ResolveInfo) data;
      WidgetShortcutItemHolder viewHolder = (WidgetShortcutItemHolder) holder;
      // The shortcut icon and label are loaded from the package manager during bind.
      Drawable drawable = shortcutItem.loadIcon(
          App.getContext().getPackageManager());
      viewHolder.shortcutIcon.setImageDrawable(drawable);
      viewHolder.shortcutLabel.setText(
          shortcutItem.loadLabel(App.getContext().getPackageManager()));
    } else if (getItemViewType(position) == 2) {
      // The provider's minimum width and height are converted from pixels to dp, passed through
      // BitmapUtils2.toBitmapSize, and then used for the size text.
      int minHeight = BitmapUtils2.toBitmapSize(
          DensityUtils.pxToDp(((AppWidgetProviderInfo) data).minHeight));
      int minWidth = BitmapUtils2.toBitmapSize(
          DensityUtils.pxToDp(((AppWidgetProviderInfo) data).minWidth));
      WidgetItemHolder viewHolder = (WidgetItemHolder) holder;
      AppWidgetProviderInfo widgetItem = (AppWidgetProviderInfo) data;
      Drawable widgetPreviewDrawable = widgetItem.loadPreviewImage(App.getContext(),
          DensityUtils.getIconDensity());
      // Providers without a preview image fall back to their icon at the same density.
      if (widgetPreviewDrawable == null) {
        widgetPreviewDrawable = widgetItem.loadIcon(App.getContext(),
            DensityUtils.getIconDensity());
      }
      viewHolder.widgetPreview.setImageDrawable(widgetPreviewDrawable);
      // Insets the preview by 20dp on every side.
      viewHolder.widgetPreview.setPadding(DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F),
          DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));
      viewHolder.widgetLabel.setText(
          widgetItem.loadLabel(App.getContext().getPackageManager()));
      // Width comes first, so the text reads as width × height.
      viewHolder.widgetSizeDesc.setText(minWidth + " × " + minHeight);
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  /**
   * Holder for belong-item rows; ButterKnife.bind fills the annotated fields through the matching
   * _ViewBinding class.
   */
  public static class WidgetBelongItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    ShapeableImageView icon;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.shortcut_logo)
    ImageView shortcutLogo;
    @BindView(R.id.shortcut_tip)
    TextView shortcutTip;
    @BindView(R.id.widget_logo)
    ImageView widgetLogo;
    @BindView(R.id.widget_tip)
    TextView widgetTip;

    public WidgetBelongItemHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holder for shortcut rows, with an icon and a label bound from the row layout.
   */
  public static class WidgetShortcutItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.shortcut_icon)
    ShapeableImageView shortcutIcon;
    @BindView(R.id.shortcut_label)
    TextView shortcutLabel;

    public WidgetShortcutItemHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holder for widget rows: a preview image, a label and the size text.
   */
  public static class WidgetItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.widget_preview)
    ShapeableImageView widgetPreview;
    @BindView(R.id.widget_label)
    TextView widgetLabel;
    @BindView(R.id.widget_size_desc)
    TextView widgetSizeDesc;

    public WidgetItemHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
