/*
 * Finds the tier fragment's recycler view in the given root view and stores it in the fragment's
 * field; unbind clears that field and throws if called twice.
 */
package com.lanravik.launcher.wallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class WallPaperTierFragment_ViewBinding implements Unbinder {
  private WallPaperTierFragment target;

  public WallPaperTierFragment_ViewBinding(WallPaperTierFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WallPaperTierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the null check above fail on any later call.
    this.target = null;

    target.recyclerView = null;
  }
}
