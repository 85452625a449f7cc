/*
 * A LinearLayoutCompat row that can be dragged through SavableView. saveState builds item metadata
 * from typeInfo.type and dragItem and pairs it with a bitmap of the drag view; createSavedState
 * also stores that view's on-screen location. refresh hides the row and reset makes it visible
 * again. typeInfo must be set before saveState, createSavedState or getIndex are called, as each
 * one reads it.
 */
package com.lanravik.adapter.ui.list.applist.adapter.viewholder;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.LauncherAppItem;
import unnamed.BackupUtils2;
import unnamed.ViewFinder2;
import unnamed.BitmapParcelable;
import unnamed.CommonUtils3;
import unnamed.LauncherItemEntity;
import unnamed.PageContainer2;
import unnamed.ParcelableState4;
import unnamed.SavableView;
import unnamed.ThemeUtils2;
import unnamed.DragTypeInfo;
import unnamed.ViewUtils;

public class DraggableLinearContainer extends LinearLayoutCompat implements SavableView {

	public DragTypeInfo typeInfo;

	public LauncherAppItem dragItem;

	// The child whose picture and place stand for the row while it is dragged; null means the
	// whole row.
	public View dragProxyView;

	// Hidden rows keep their space (INVISIBLE) instead of collapsing (GONE).
	public boolean hideKeepsSpace;

	public DraggableLinearContainer(@NonNull Context context) {
		super(context);
	}

	public DraggableLinearContainer(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DraggableLinearContainer(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final PageContainer2 getLayoutInfo() {
		return ThemeUtils2.getParentContainer(this);
	}

	@Override
	public final Parcelable saveState() {
		LauncherItemEntity launcherItemEntity = ViewFinder2.createAppMetadata(typeInfo.type,
				dragItem);
		// The captured picture comes from dragView(), so a proxy child, if set, is what the drag
		// shows.
		return new ParcelableState4(1,
				new BitmapParcelable(launcherItemEntity, ViewUtils.captureBitmap(dragView())));
	}


	@Override
	public final View getView() {
		return this;
	}

	@Override
	public final void onDragStart() {

	}

	@Override
	public final void reset() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public final int getIndex() {
		// The drag index is the id carried by typeInfo, not this view's position among its
		// siblings.
		return typeInfo.id;
	}


	@Override
	public final int getCount() {
		// Each row stands for exactly one item.
		return 1;
	}

	public void setTypeInfo(DragTypeInfo typeInfo) {
		this.typeInfo = typeInfo;
	}

	public void setDragProxyView(View proxyView) {
		this.dragProxyView = proxyView;
	}

	public void setHideKeepsSpace(boolean keepsSpace) {
		this.hideKeepsSpace = keepsSpace;
	}

	private View dragView() {
		return dragProxyView != null ? dragProxyView : this;
	}

	@Override
	public final Parcelable createSavedState() {
		Parcelable parcelable = saveState();
		// The location is read from the same view whose bitmap was captured, so the picture and
		// its starting position match.
		CommonUtils3.saveViewLocation(dragView(), parcelable);
		return parcelable;
	}

	@Override
	public final void refresh() {
		// Whichever way it is hidden, reset later restores VISIBLE.
		setVisibility(hideKeepsSpace ? View.INVISIBLE : View.GONE);
	}

	@Override
	public final void onDragEnd() {

	}


}
