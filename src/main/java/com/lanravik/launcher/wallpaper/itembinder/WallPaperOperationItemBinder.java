/*
 * Both buttons share one path: the click stores an action string on the bound info object and
 * passes it to performAction, which disables the button, animates it, posts the info on the event
 * bus, calls the optional listener and logs the action. Because the action is written into the
 * shared payload, the last button tapped decides what every receiver reads. Binding resets both
 * buttons to enabled, which is what lets a recycled or rebound row be tapped again.
 */
package com.lanravik.launcher.wallpaper.itembinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.wallpaper.model.WallPaperOperationInfo;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventTracker;

/**
 * Binds the operation row, whose two buttons post the bound info object on the default event bus
 * and hand it to the listener, if one is given.
 */
public class WallPaperOperationItemBinder extends ItemViewBinder<WallPaperOperationInfo, RecyclerView.ViewHolder> {

  public interface OperationListener {
    void onOperation(WallPaperOperationInfo info);
  }

  private final OperationListener listener;

  public WallPaperOperationItemBinder(OperationListener listener) {
    this.listener = listener;
  }

  public WallPaperOperationItemBinder() {
    this(null);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    return createViewHolder(inflater, parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, WallPaperOperationInfo payload) {
    bindOperation((WallPaperOprationHolder) holder, payload);
  }

  protected WallPaperOprationHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.wall_paper_operation_item, parent, false);
    WallPaperOprationHolder holder = new WallPaperOprationHolder(itemView);
    return holder;
  }

  protected void bindOperation(final WallPaperOprationHolder holder, final WallPaperOperationInfo info) {
    // performAction disables the tapped button, so without this reset a recycled holder would keep
    // a dead button.
    holder.mSetView.setEnabled(true);
    holder.mAddToFavor.setEnabled(true);
    holder.mSetView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The action is written into the payload just before dispatch, so subscribers and the
        // listener learn which button fired from info.oprAction.
        info.oprAction = "reset_wallpaper";
        performAction(v, info);
      }
    });
    holder.mAddToFavor.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        info.oprAction = "favor_wallpaper";
        performAction(v, info);
      }
    });
  }

  private void performAction(View view, WallPaperOperationInfo info) {
    // Disabling first blocks repeat taps on this row until it is bound again.
    view.setEnabled(false);
    ViewAnimator.animateClick(view);
    // Subscribers get the same info instance the listener receives next.
    EventBus.getDefault().post(info);
    if (listener != null) {
      listener.onOperation(info);
    }
    EventTracker.logEvent(info.oprAction);
  }

  static class WallPaperOprationHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.set_view)
    LinearLayout mSetView;

    @BindView(R.id.add_to_favor)
    LinearLayout mAddToFavor;

    public WallPaperOprationHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
