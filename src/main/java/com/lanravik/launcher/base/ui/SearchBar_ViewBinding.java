/*
 * ButterKnife binder for SearchBar. It looks up the required views, assigns them to the target's
 * fields, and attaches debounced click listeners that call the target's handler methods. The
 * clear, cancel and cover views are kept here only so that unbind can detach their listeners.
 * Unbinding clears every field and listener, and a second unbind throws.
 */
package com.lanravik.launcher.base.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class SearchBar_ViewBinding implements Unbinder {
  private SearchBar target;

  private View clearView;

  private View cancelView;

  private View coverView;

  public SearchBar_ViewBinding(final SearchBar target, View source) {
    this.target = target;

    View view;
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);
    // The clear view is fetched once as a plain View and then cast. One lookup serves both the
    // field and the click listener, and the error message names both uses if it is missing.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClearClicked'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onCancelClicked'");
    target.mSearchCancel = Utils.castView(view, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    target.mSearchRltTitle = Utils.findRequiredViewAsType(source, R.id.search_rlt_title, "field 'mSearchRltTitle'", TextView.class);
    target.mSearchRltRv = Utils.findRequiredViewAsType(source, R.id.search_rlt_rv, "field 'mSearchRltRv'", RecyclerView.class);
    target.mContactRv = Utils.findRequiredViewAsType(source, R.id.contacts_rv, "field 'mContactRv'", RecyclerView.class);
    // The cover has no field on SearchBar; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.cover, "method 'onCoverClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchBar target = this.target;
    // Unlike ImmersiveDialogOnTop_ViewBinding, which ignores a repeat call, unbinding twice here
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchIcon = null;
    target.mSearchInput = null;
    target.mClear = null;
    target.mSearchCancel = null;
    target.mSearchRltTitle = null;
    target.mSearchRltRv = null;
    target.mContactRv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound SearchBar.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
