/*
 * Carries one of many posted actions and runs it on run(), choosing the branch by id: kinds 0 to
 * 18 are handled inline, 19 to 28 go to private helpers, and any other id selects an option on an
 * options sheet. Each instance holds a final id and target and a mutable payload. The three
 * constructors differ only in which fields they fill; the second adds the generation, position and
 * icon that kind 3 checks before it shows a row icon. Every case casts target and payload to the
 * types that kind expects, so a caller must pair an id with matching objects, and any throwable
 * from a case leaves run() unchecked through sneakyThrow.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.ui.wrap.IconShapeDisplayView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable6 implements Runnable {

	/**
	 * Selects the branch in run(); because it is final, one instance always performs the same
	 * kind.
	 */
	public final int id;
	/**
	 * The object the action works on; its required type depends on id, for example a
	 * ResourceHolder for kind 0 and an IconPackRegistry for kind 6.
	 */
	public final Object target;
	/**
	 * Not final because kind 17 replaces it with each next queued task while draining; in the
	 * other kinds it carries the data handed to the target, such as a list, a dialog or a key.
	 */
	public Object payload;

	/**
	 * Plain form used by most kinds; generation, position and icon keep their defaults of 0, 0 and
	 * null.
	 */
	public ActionRunnable6(int id, Object target, Object payload) {
		this.id = id;
		this.target = target;
		this.payload = payload;
	}

	// The row-icon form (TaggedHolder2.handleItem): target is the IconHost, payload the row's
	// ViewHolder2; the host's generation at the load, the row's position and the loaded icon.
	public int generation;
	public int position;
	public ShapedIconDrawable icon;

	/**
	 * Only this constructor sets icon, and a non-null icon is what sends kind 3 to showRowIcon
	 * instead of to the rebuild notice.
	 */
	public ActionRunnable6(Object target, int generation, Object payload, int position, ShapedIconDrawable icon, int id) {
		this.id = id;
		this.target = target;
		this.generation = generation;
		this.payload = payload;
		this.position = position;
		this.icon = icon;
	}

	/**
	 * Same fields as the first constructor with the argument order swapped; the boolean is not
	 * stored anywhere.
	 */
	public ActionRunnable6(Object payload, Object target, boolean ignored, int id) {
		this.id = id;
		this.payload = payload;
		this.target = target;
	}

	@Override
	public final void run() {
		// The try wraps the whole switch so a throwable from any case leaves through sneakyThrow
		// unchanged.
		try {
			switch (id) {
				case 0: {
					ColumnGridView dockGrid;
					// The labelled block is left by break only when the dock is not destroyed, its
					// dockView is the grid held in first, and its pendingTarget has the id of the
					// entity held in third. Every other path returns while still inside the lock,
					// so a stale result is dropped without touching the grid.
					checkTarget:
					{
						synchronized (((DockSearchLayout) ((ResourceHolder) target).second).stateLock) {
							ResourceHolder resourceHolder = (ResourceHolder) target;
							DockSearchLayout dock = (DockSearchLayout) resourceHolder.second;
							if (!dock.destroyed2) {
								ColumnGridView gridView = dock.dockView;
								dockGrid = (ColumnGridView) resourceHolder.first;
								if (gridView == dockGrid) {
									LauncherItemEntity info = dock.pendingTarget;
									if (info != null && info.id == ((LauncherItemEntity) resourceHolder.third).id) break checkTarget;
								}
							}
							return;
						}
					}
					// The grid is emptied and refilled outside the lock. batchUpdating is true
					// only around removeAllViews, and the finally clears it even if the removal
					// throws.
					List arrayList = (ArrayList) payload;
					ScrollableGrid columnView = dockGrid.grid;
					columnView.batchUpdating = true;
					try {
						columnView.removeAllViews();
					} finally {
						dockGrid.grid.batchUpdating = false;
					}
					ScrollableGrid columnView2 = dockGrid.grid;
					columnView2.batchUpdating = false;
					// Each entity becomes a view from the workspace's item factory. Null results
					// are skipped but i still advances, so the first value given to
					// MetricsValues.create is the list position, and a skipped entity leaves a gap
					// in that numbering.
					for (int i = 0; i < arrayList.size(); i++) {
						LauncherItemEntity meta = (LauncherItemEntity) arrayList.get(i);
						Deletable card = ((BaseLauncherActivity) dockGrid.host).getWorkspace().getLauncherItemFactory().createItem(meta);
						if (card != null) {
							View view = card.getView();
							// IconLabelView items get display mode 2, hide-label type 2 and a new
							// AnimationConfig built from ColumnGridView.ITEM_SCALE, which
							// applyConfig then applies.
							if (view instanceof IconLabelView) {
								IconLabelView chipView = (IconLabelView) view;
								chipView.setDisplayMode(2);
								chipView.animationConfig = new AnimationConfig(ColumnGridView.ITEM_SCALE, 0.17F, true, false);
								chipView.setHideLabelType(2);
								chipView.applyConfig(chipView.animationConfig, null);
							}
							GridLayoutParams params = new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, MetricsValues.create(i, 0.9F, 1), MetricsValues.create(0, 0.9F, 1));
							columnView2.addView(card.getView(), params);
						}
					}
					ScrollableGrid columnView3 = dockGrid.grid;
					// itemCount and the column count both follow the list size. The clamp keeps
					// the column count at least 1, so an empty list gives itemCount 0 and one
					// column.
					int count = arrayList.size();
					columnView3.itemCount = Math.max(0, count);
					columnView3.rebuildCells();
					columnView3.requestLayout();
					dockGrid.grid.setColumnCount(ClampUtils.clamp(arrayList.size(), 1, Integer.MAX_VALUE));
					columnView2.setPadding(0, 0, 0, 0);
					columnView2.finishBinding();
					// The lock is taken again because the dock may have been destroyed while the
					// views were built. Only a dock that is still live records each non-null
					// entity under the id of the entity in third.
					synchronized (((DockSearchLayout) ((ResourceHolder) target).second).stateLock) {
						if (!((DockSearchLayout) ((ResourceHolder) target).second).destroyed2) {
							for (LauncherItemEntity childMeta : (ArrayList<LauncherItemEntity>) payload) {
								if (childMeta != null) {
									((DockSearchLayout) ((ResourceHolder) target).second).getWorkspaceManager().putItem(((LauncherItemEntity) ((ResourceHolder) target).third).id, childMeta);
								}
							}
						}
					}
					return;
				}
				case 1: {
					PreviewHolder holder = (PreviewHolder) target;
					// The result is applied only while the holder's index still equals the view's
					// loadRequestId, so a later load request makes this one a no-op.
					if (holder.index == ((HoloSettingsPreviewView) holder.previewView).loadRequestId) {
						Carousel animator = ((HoloSettingsPreviewView) holder.previewView).animator;
						// The wheel's items and turn are cleared before the new items are set, so
						// no motion carries over from the previous set.
						animator.registry.handlers.clear();
						animator.setOffset(0.0F, 0.0F);
						((HoloSettingsPreviewView) holder.previewView).setItems((ArrayList) payload);
					}
					break;
				}
				case 2:
					// The end of a return flight (ReturnAnimationController's finish step).
					synchronized (((ReturnAnimationController) target).lock) {
						ReturnAnimationController state = (ReturnAnimationController) target;
						// The current contract is reset only if it is the same contract as the
						// payload, matched by bits. The snapshot is released after the lock is released.
						ChainedBitSet req = state.currentContract;
						if (req != null) {
							if (req.bits == ((ChainedBitSet) payload).bits) {
								state.reset();
							}
						}
					}
					((ReturnAnimationController) target).releaseSnapshot();
					break;
				case 3: {
					// A non-null icon marks the row-icon form built by the second constructor; the
					// plain forms leave icon null and go on to the rebuild notice.
					if (icon != null) {
						showRowIcon();
						return;
					}
					ClassicHomeView view = ((HostWrapper) target).homeView;
					RebuildCallback state2 = (RebuildCallback) payload;
					// The notice is shown only while the home view is attached and has a window
					// token; otherwise the action is dropped without a message.
					if (!view.isAttachedToWindow() || view.getWindowToken() == null) {
						return;
					}
					// The dialog goes through the launcher's window manager as a window container
					// change carrying 10002. A RuntimeException from that path is logged and not
					// rethrown.
					try {
						((LocalWindowManager) ((BaseLauncherActivity) view.presenter).getLauncherModel().windowManager)
								.dispatchOperation(new WindowContainerChange(16, 10002, 1, new OverlayEvent(0, view.createRebuildNoticeDialog(state2))));
					} catch (RuntimeException exception) {
						Logger5.logMessage("LegacyV2ClassicAppendOffer", "show failed: " + exception.getMessage(), false);
					}
					return;
				}
				case 4: {
					// The page view, if there is one, is closed before the PendingAction runs.
					BaseSpace space = ((ClassicHomeView) target).pageView;
					if (space == null) {
						space = null;
					}
					if (space != null) {
						space.close();
					}
					((PendingAction) payload).run();
					break;
				}
				case 5: {
					// LauncherOpsHolder pairs the PreviewHost in first with the HostWrapper in
					// second; the payload list is handed on unchanged to showPreview.
					LauncherOpsHolder holder2 = (LauncherOpsHolder) target;
					PreviewHost task = (PreviewHost) holder2.first;
					List list = (List) payload;
					task.showPreview((HostWrapper) holder2.second, list);
					break;
				}
				case 6: {
					IconPackRegistry provider = (IconPackRegistry) target;
					// The flag is set back to false in finally, whether load returns or throws.
					AtomicBoolean flag = provider.running;
					try {
						provider.load((String) payload);
					} finally {
						flag.set(false);
					}
					break;
				}
				case 7: {
					// Icon pack rows are read in name order. Each column index is resolved once
					// before the loop, and text columns are read only when not NULL, so a NULL
					// becomes a Java null.
					IconPackDao dao = (IconPackDao) ((IconPackVersionStore) target).store;
					SqliteStatement2 statement2 = SqliteStatement2.acquire(0, "SELECT * FROM icon_packs ORDER BY name ASC");
					RoomDatabase db = dao.database;
					db.assertReady();
					Cursor cursor = LauncherCompatUtils.queryCursor(db, statement2);
					ArrayList packs;
					try {
						int pkgNameIdx = ActionDispatcher.getColumnIndex(cursor, "pkg_name");
						int activityNameIdx = ActionDispatcher.getColumnIndex(cursor, "activity_name");
						int nameIdx = ActionDispatcher.getColumnIndex(cursor, "name");
						int versionIdx = ActionDispatcher.getColumnIndex(cursor, "version");
						int enabledIdx = ActionDispatcher.getColumnIndex(cursor, "is_enable");
						int priorityIdx = ActionDispatcher.getColumnIndex(cursor, "priority");
						int allCountIdx = ActionDispatcher.getColumnIndex(cursor, "all_count");
						int matchedCountIdx = ActionDispatcher.getColumnIndex(cursor, "matched_count");
						int appliedBackgroundIdx = ActionDispatcher.getColumnIndex(cursor, "applied_background");
						int backgroundsIdx = ActionDispatcher.getColumnIndex(cursor, "backgrounds");
						int maskIdx = ActionDispatcher.getColumnIndex(cursor, "mask");
						int overlayIdx = ActionDispatcher.getColumnIndex(cursor, "overlay");
						// The list is sized to the row count and gets one IconPackEntity per row;
						// is_enable is read as an int, and any non-zero value means enabled.
						packs = new ArrayList<IconPackEntity>(cursor.getCount());
						while (cursor.moveToNext()) {
							IconPackEntity pack = new IconPackEntity();
							if (cursor.isNull(pkgNameIdx)) {
								pack.pkgName = null;
							} else {
								pack.pkgName = cursor.getString(pkgNameIdx);
							}
							if (cursor.isNull(activityNameIdx)) {
								pack.activityName = null;
							} else {
								pack.activityName = cursor.getString(activityNameIdx);
							}
							if (cursor.isNull(nameIdx)) {
								pack.name = null;
							} else {
								pack.name = cursor.getString(nameIdx);
							}
							pack.version = cursor.getLong(versionIdx);
							pack.enabled = cursor.getInt(enabledIdx) != 0;
							pack.priority = cursor.getInt(priorityIdx);
							pack.allCount = cursor.getInt(allCountIdx);
							pack.matchedCount = cursor.getInt(matchedCountIdx);
							pack.appliedBackground = cursor.getLong(appliedBackgroundIdx);
							// backgrounds may be NULL, in which case Converters.toList receives
							// null.
							pack.backgrounds = Converters.toList(cursor.isNull(backgroundsIdx) ? null : cursor.getString(backgroundsIdx));
							pack.mask = cursor.getLong(maskIdx);
							pack.overlay = cursor.getLong(overlayIdx);
							packs.add(pack);
						}
					} catch (Throwable th) {
						cursor.close();
						statement2.release();
						throw th;
					}
					cursor.close();
					statement2.release();
					((PackageStatusListener) payload).onListChanged(packs);
					break;
				}
				case 8: {
					PendingLoad load = (PendingLoad) target;
					ImageLoadRequest holder3 = (ImageLoadRequest) load.holder;
					// The bitmap is applied only if the loader's generation is unchanged and the
					// holder is still bound to the same entry key. A null payload clears the image
					// instead.
					if (load.generation == ((PendingLoadHolder) load.loader).generation) {
						if (TextUtils.equals(holder3.boundKey, ((IconEntry) load.entry).key)) {
							if (payload == null) {
								((ImageView) holder3.binding.iconView).setImageDrawable(null);
							} else {
								((ImageView) holder3.binding.iconView).setImageBitmap((Bitmap) payload);
							}
						}
					}
					break;
				}
				case 9: {
					IconShapeDisplayView displayView = (IconShapeDisplayView) target;
					// The old shape and custom-shape rows are deselected before the selection
					// changes. Only selectedShape is replaced; selectedCustomKey stays as it was.
					IconShapeDisplayView.setRowSelected((RadioChoiceViews) displayView.shapeRows.get(displayView.selectedShape), false);
					IconShapeDisplayView.setRowSelected((RadioChoiceViews) displayView.customRows.get(displayView.selectedCustomKey), false);
					displayView.selectedShape = (String) payload;
					IconShapeDisplayView.selectCurrentRow(displayView);
					break;
				}
				case 10: {
					// The fragment receives the loaded shapes together with the pending dialog's
					// selection and title.
					PendingDialog pending = (PendingDialog) ((LoadResult) target).dialog;
					((IconShapePickerFragment) pending.fragment).onShapesLoaded(pending.selection, (String) pending.title, (ArrayList) payload);
					break;
				}
				case 11:
					// Nothing happens once the settings holder is detached. A null payload is
					// handled as an empty list.
					if (!(((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).detached)) {
						List widgetList = (List) payload;
						if (widgetList == null) {
							widgetList = Collections.EMPTY_LIST;
						}
						((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).iconPacks.clear();
						Iterator iterator = widgetList.iterator();
						while (iterator.hasNext()) {
							IconPackEntity entry = (IconPackEntity) iterator.next();
							if (entry != null) {
								if (!TextUtils.isEmpty(entry.pkgName)) {
									((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).iconPacks.put(entry.pkgName, entry);
								}
							}
						}
						// Emptiness is judged on the raw list, so a list holding only null or
						// nameless entries still counts as non-empty: the content view shows but
						// no radio button is added.
						boolean availableIconPacks = widgetList.isEmpty();
						((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).panel.emptyView
								.setVisibility(availableIconPacks ? View.VISIBLE : View.GONE);
						((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).panel.contentView
								.setVisibility(!availableIconPacks ? View.VISIBLE : View.GONE);
						if (availableIconPacks) {
							LauncherSettingsHolder.updateSelection((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate);
						} else {
							// Each pack becomes a radio button tagged with its IconPackEntity,
							// with its first launcher activity's badged icon at 30dp square on the
							// end side. idx counts only added buttons, so they go into the group
							// at positions 0, 1, 2 in list order.
							int iconSizePx = AppUtils5.dpToPx(30.0F);
							int idx = 0;
							Iterator packIterator = widgetList.iterator();
							while (packIterator.hasNext()) {
								IconPackEntity item = (IconPackEntity) packIterator.next();
								if (item != null) {
									if (!TextUtils.isEmpty(item.pkgName)) {
										MaterialRadioButton radioButton = (MaterialRadioButton) LayoutInflater
												.from(((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).getHostContext())
												.inflate(R.layout.radio_button_wrapper, ((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).radioGroup, false);
										LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
										p2.setMarginStart(AppUtils5.getDimenPixels(R.dimen.primary_item_icon_padding_h));
										p2.setMarginEnd(AppUtils5.getDimenPixels(R.dimen.primary_item_icon_padding_h));
										radioButton.setText(item.name);
										radioButton.setId(View.generateViewId());
										radioButton.setTag(item);
										// getLauncherActivities may return null or an empty list,
										// and then the button has no icon.
										List list2 = AppUtils.getLauncherActivities(item.pkgName, null, true);
										Drawable icon = null;
										if (list2 != null) {
											if (!list2.isEmpty()) {
												LauncherActivityInfo info = (LauncherActivityInfo) list2.get(0);
												if (info != null) {
													icon = info.getBadgedIcon(AppUtils5.getDensityDpi());
												}
											}
										}
										if (icon != null) {
											icon.setBounds(0, 0, iconSizePx, iconSizePx);
											radioButton.setCompoundDrawablesRelative(null, null, icon, null);
										}
										ColorStateList colors = ((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).getHostContext().getColorStateList(R.color.panel_title_color);
										radioButton.setTextColor(colors);
										radioButton.setButtonTintList(colors);
										((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate).radioGroup.addView(radioButton, idx, p2);
										++idx;
									}
								}
							}
							// updateSelection runs in both branches, here after the group has been
							// filled.
							LauncherSettingsHolder.updateSelection((LauncherSettingsHolder) ((WidgetStackHandler) ((RowHolder) target).handler).delegate);
						}
					}
					break;
				case 12: {
					ClickActionListener2 listener = (ClickActionListener2) target;
					// The loading view is dismissed before any check, so it closes even when the
					// dialog is null or the index is invalid.
					Loadable holder4 = (Loadable) listener.payload;
					holder4.dismiss();
					DeleteDialog dialog = (DeleteDialog) payload;
					if (dialog == null) return;
					int index = listener.index;
					int[] actions = dialog.actions;
					String packageName = dialog.packageName;
					LauncherItemEntity meta = dialog.meta;
					// index comes from the listener and picks an action from the dialog's array; a
					// missing array or an out-of-range index is logged and nothing else happens.
					// For example, actions {1, 2} with index 1 selects type 2.
					if (actions == null || index < 0 || index >= actions.length) {
						Logger5.logMessage("ItemRemoveDialogContent", "invalid action index: " + index, false);
						return;
					}
					int type = actions[index];
					// Type 1 deletes the on-screen item found for the entity, type 2 uninstalls
					// the package when its name is non-empty, and any other type is only logged.
					// The finally clears the cached delete target in all three cases, even if the
					// action throws.
					try {
						if (type == 1) {
							Deletable card = DeleteDialogUtils.findDeleteTarget(holder4.getLauncherWindow(), meta, null);
							if (card == null) {
								Logger5.logMessage("ItemRemoveDialogContent", "delete target missing for meta id: " + meta.id, false);
							} else {
								card.delete();
							}
						} else if (type == 2) {
							if (!TextUtils.isEmpty(packageName)) {
								AppUtils.uninstallApp(holder4.getContext(), packageName);
							}
						} else {
							Logger5.logMessage("ItemRemoveDialogContent", "unsupported action type: " + type, false);
						}
					} finally {
						DeleteDialogUtils.removeCachedTarget(meta);
					}
					break;
				}
				case 13: {
					// complete() runs in finally, so the holder completes whether the continuation
					// returns or throws.
					ContinuationHolder holder5 = (ContinuationHolder) target;
					try {
						((Runnable) payload).run();
					} finally {
						holder5.complete();
					}
					break;
				}
				case 14: {
					// Reads enabled label rows whose freq is above 1, with the same
					// close-and-release order as kind 7: on failure before rethrowing, on success
					// before the consumer gets the list.
					Consumer3 consumer = (Consumer3) payload;
					AppLabelDao_Impl dao2 = (AppLabelDao_Impl) ((AppLabelRepository) target).store;
					SqliteStatement2 statement = SqliteStatement2.acquire(0, "SELECT * FROM app_labels WHERE is_enabled = 1 AND freq > 1");
					RoomDatabase db = dao2.__db;
					db.assertReady();
					Cursor cursor = LauncherCompatUtils.queryCursor(db, statement);
					ArrayList apps;
					try {
						int labelIdx = ActionDispatcher.getColumnIndex(cursor, "label");
						int customLabelIdx = ActionDispatcher.getColumnIndex(cursor, "custom_label");
						int customIconIdx = ActionDispatcher.getColumnIndex(cursor, "custom_icon_path");
						int langIdx = ActionDispatcher.getColumnIndex(cursor, "lang");
						int sortKeyIdx = ActionDispatcher.getColumnIndex(cursor, "sort_key");
						int categoryIdx = ActionDispatcher.getColumnIndex(cursor, "category");
						int categoryTimeIdx = ActionDispatcher.getColumnIndex(cursor, "category_check_time");
						int customCategoryIdx = ActionDispatcher.getColumnIndex(cursor, "custom_category");
						int colorIdx = ActionDispatcher.getColumnIndex(cursor, "color");
						int customColorIdx = ActionDispatcher.getColumnIndex(cursor, "custom_color");
						int isEnabledIdx = ActionDispatcher.getColumnIndex(cursor, "is_enabled");
						int isLockedIdx = ActionDispatcher.getColumnIndex(cursor, "is_locked");
						int freqIdx = ActionDispatcher.getColumnIndex(cursor, "freq");
						int installTimeIdx = ActionDispatcher.getColumnIndex(cursor, "install_time");
						int isMainIdx = ActionDispatcher.getColumnIndex(cursor, "is_main");
						int isSingleIdx = ActionDispatcher.getColumnIndex(cursor, "is_single");
						int visibilityIdx = ActionDispatcher.getColumnIndex(cursor, "visibility");
						int keyIdx = ActionDispatcher.getColumnIndex(cursor, "app_key");
						int componentIdx = ActionDispatcher.getColumnIndex(cursor, "component");
						int pkgIdx = ActionDispatcher.getColumnIndex(cursor, "pkg");
						int activityIdx = ActionDispatcher.getColumnIndex(cursor, "activity");
						int userIdx = ActionDispatcher.getColumnIndex(cursor, "user");
						int versionIdx = ActionDispatcher.getColumnIndex(cursor, "version");
						apps = new ArrayList(cursor.getCount());
						while (cursor.moveToNext()) {
							LauncherAppItem item = new LauncherAppItem();
							if (cursor.isNull(labelIdx)) {
								item.label = null;
							} else {
								item.label = cursor.getString(labelIdx);
							}
							if (cursor.isNull(customLabelIdx)) {
								item.customLabel = null;
							} else {
								item.customLabel = cursor.getString(customLabelIdx);
							}
							if (cursor.isNull(customIconIdx)) {
								item.customIconPath = null;
							} else {
								item.customIconPath = cursor.getString(customIconIdx);
							}
							if (cursor.isNull(langIdx)) {
								item.language = null;
							} else {
								item.language = cursor.getString(langIdx);
							}
							if (cursor.isNull(sortKeyIdx)) {
								item.searchKey = null;
							} else {
								item.searchKey = cursor.getString(sortKeyIdx);
							}
							item.category = cursor.getInt(categoryIdx);
							item.categoryCheckTime = cursor.getLong(categoryTimeIdx);
							if (cursor.isNull(customCategoryIdx)) {
								item.customCategory = null;
							} else {
								item.customCategory = cursor.getString(customCategoryIdx);
							}
							// Fields are filled by column name, not field name: color goes into
							// rank, and is_locked, is_main, is_single and visibility go into
							// hidden, excluded, blocked and flags.
							item.rank = cursor.getInt(colorIdx);
							item.customColor = cursor.getInt(customColorIdx);
							item.enabled = cursor.getInt(isEnabledIdx) != 0;
							item.hidden = cursor.getInt(isLockedIdx) != 0;
							item.freq = cursor.getInt(freqIdx);
							item.firstInstallTime = cursor.getLong(installTimeIdx);
							item.excluded = cursor.getInt(isMainIdx) != 0;
							item.blocked = cursor.getInt(isSingleIdx) != 0;
							item.flags = cursor.getInt(visibilityIdx);
							if (cursor.isNull(keyIdx)) {
								item.appKey = null;
							} else {
								item.appKey = cursor.getString(keyIdx);
							}
							if (cursor.isNull(componentIdx)) {
								item.component = null;
							} else {
								item.component = cursor.getString(componentIdx);
							}
							if (cursor.isNull(pkgIdx)) {
								item.pkg = null;
							} else {
								item.pkg = cursor.getString(pkgIdx);
							}
							if (cursor.isNull(activityIdx)) {
								item.activity = null;
							} else {
								item.activity = cursor.getString(activityIdx);
							}
							item.user = cursor.getLong(userIdx);
							item.version = cursor.getLong(versionIdx);
							apps.add(item);
						}
					} catch (Throwable th) {
						cursor.close();
						statement.release();
						throw th;
					}
					cursor.close();
					statement.release();
					consumer.accept(apps);
					break;
				}
				case 15:
					((AppLabelRepository) target).loadLabel((String) payload, new WidgetStackHandler(5, this));
					break;
				case 16: {
					// A 5dp padding is set on every side of the cell before the payload view gets
					// the cell's edgeInset, truncated to int, and the resize is finished with
					// false.
					int px5 = AppUtils5.dpToPx(5.0F);
					GridCellView cellView = (GridCellView) target;
					cellView.setPadding(px5, px5, px5, px5);
					FutureUtil.applyInset((View) payload, (int) cellView.edgeInset, 0);
					cellView.finishResize(false);
					break;
				}
				case 17: {
					BoundedDispatcher configHolder = (BoundedDispatcher) target;
					CoroutineDispatcherBase handler = configHolder.dispatcher;
					int runs = 0;
					// Drain queued tasks; after 16 runs hand the rest back to the dispatcher when it asks for it.
					do {
						try {
							((Runnable) payload).run();
						} catch (Throwable th) {
							ProviderUtils.handleCoroutineException(EmptyContext.INSTANCE, th);
						}
						// A null result ends the action here; otherwise the next task replaces
						// payload.
						Runnable next = configHolder.obtainTaskOrDeallocateWorker();
						if (next == null) {
							return;
						}
						payload = next;
					} while (++runs < 16 || !handler.isDispatchNeeded(configHolder));
					handler.dispatch(configHolder, this);
					break;
				}
				case 18: {
					LockedAppsAddPage fragment = (LockedAppsAddPage) target;
					ImageRequestKey key = (ImageRequestKey) payload;
					AppLabelRepository repo = fragment.pickerHost;
					// The repository's loadIfNewer gets the key's title and userId; its callback
					// is an AppController of kind 12 wrapping a UiActionRunnable of kind 9 for
					// this fragment and key.
					UiActionRunnable listener = new UiActionRunnable(fragment, key, false, 9);
					repo.loadIfNewer(key.title, key.userId, new AppController(listener, false, repo, 12));
					break;
				}
				case 19:
					applyPinnedItems();
					break;
				case 20:
					filterItems();
					break;
				case 21:
					launchPendingIntent();
					break;
				case 22:
					persistItemList();
					break;
				case 23:
					groupLabelsByKey();
					break;
				case 24:
					showPinAppsDialog();
					break;
				case 25:
					applySearchResults();
					break;
				case 26:
					restoreWallpaper();
					break;
				case 27:
					applyIgnoreStoreSetting();
					break;
				case 28:
					dispatchEvent();
					break;
				default:
					// Any id above 28 or below 0 lands here, so target must then be an
					// OptionsSheetHolder and payload a SheetOption.
					OptionsSheet.onOptionSelected(((OptionsSheetHolder) target).sheet, (SheetOption) payload);
					break;
			}
		} catch (Throwable tt) {
			throw sneakyThrow(tt);
		}
	}

	/**
	 * The row-icon form's kind 3: the icon is set only while the host's load is still current
	 * and the row still shows the position it was loaded for.
	 */
	private void showRowIcon() {
		ViewHolder2 holder = (ViewHolder2) payload;
		ImageView view = holder.getIconView();
		// The view may be null, and getBindingAdapterPosition stops matching once the holder is
		// bound to another row, so an icon that arrives late is dropped.
		if (((IconHost) target).currentGeneration == generation && holder.getBindingAdapterPosition() == position && view != null) {
			view.setImageDrawable(icon);
		}
	}

	/**
	 * Builds a mode 0 batch request for the item held in owner: its id and label, three titles
	 * from the activity's strings, the theme color and a fresh list copied from the payload ids,
	 * then adds it as window 10001. A null payload leaves the list empty.
	 */
	private void showPinAppsDialog() {
		final BatchActionData request = new BatchActionData();
		request.mode = 0;
		GridWrapper task17 = (GridWrapper) target;
		// GridWrapper 29 (HomeScreenOptionsCallbacks.onDelete): the item its owner, the callbacks
		// its grid. The 10001 window reads this version's BatchActionData, filled as the holo
		// apps picker (GridWrapper 2) fills it.
		LauncherItemEntity meta = (LauncherItemEntity) task17.owner;
		request.ownerId = meta.id;
		request.ownerLabel = meta.packageLabel;
		LauncherHost host = (LauncherHost) ((HomeScreenOptionsCallbacks) task17.grid).host;
		request.pickerTitle = ((BaseLauncherActivity) host).getString(R.string.select_apps_to_pin);
		request.title = ((BaseLauncherActivity) host).getString(R.string.pin_apps);
		request.reorderTitle = ((BaseLauncherActivity) host).getString(R.string.reorder_pinned_apps);
		request.color = LauncherPrefs.getThemeColor();
		request.items = new ArrayList();
		List itemIds = (List) payload;
		if (itemIds != null) {
			request.items.addAll(itemIds);
		}
		((LocalWindowManager) ((BaseLauncherActivity) host).getLauncherModel().windowManager).addWindow(new WindowContainerChange(16, 10001, 1, new OverlayEvent(0, request)));
	}

	private void applySearchResults() {
		// Built by TaggedHolder2 25 (the overlay's label load): the fragment in secondary, the query
		// revision in size and the query in primary.
		TaggedHolder2 holder6 = (TaggedHolder2) target;
		final SearchResultsFragment2 overlay = (SearchResultsFragment2) holder6.secondary;
		int q = holder6.size;
		final String key2 = (String) holder6.primary;
		final List list = (List) payload;
		// Both blocks run only while the query revision and the trimmed keywords still match those
		// of the load, so results for an outdated query are dropped; the check is repeated before
		// the contact search.
		if (q == overlay.queryRevision && TextUtils.equals(key2, overlay.searchField.getSearchKeywords().trim())) {
			overlay.adapter.clear();
			// At most 10 apps are shown. They are added under an application header in reverse
			// list order, from index min(size, 10) - 1 down to 0; for example, 12 apps add items 9
			// down to 0.
			boolean hasApps = (list == null ? 0 : Math.min(list.size(), 10)) > 0;
			if (hasApps) {
				overlay.adapter.add(LegacyRebuildHelper.createNamedEntry(((Context) overlay.hostContext).getString(R.string.application)));
				for (int s = (list != null ? Math.min(list.size(), 10) : 0) - 1; s >= 0; --s) {
					LauncherAppItem app = (LauncherAppItem) list.get(s);
					// The row type is the list style (maxResults) biased as AppLibraryAdapter.setPageSize
					// does; the int addition wraps. For example, 5 gives -2147483643.
					overlay.adapter.add(LegacyRebuildHelper.createEntry(app, overlay.maxResults + Integer.MIN_VALUE));
				}
			}
			overlay.adapter.notifyDataSetChanged();
			overlay.setPanelVisible(true);
			// The panel is shown even with no apps, and the empty view then appears.
			overlay.setEmptyVisible(!hasApps);
		}
		if (q == overlay.queryRevision && TextUtils.equals(key2, overlay.searchField.getSearchKeywords().trim())) {
			// Contacts are searched for the same query with the number 5 and an ItemFilter of kind
			// 24 wrapping this runnable.
			ThemeUtils2.searchContacts((Context) overlay.hostContext, key2, 5, new ItemFilter(24, this));
		}
	}

	private void restoreWallpaper() {
		final MySetupsPanel fragment = (MySetupsPanel) target;
		final SettingsData entry = (SettingsData) payload;

		// At most one restore starts while there is no preview and the panel is not paused;
		// mHasPreview is set before the background task starts, so a repeat call in that time does
		// nothing. The task gets the application context, not the panel's.
		if (!fragment.mHasPreview && !fragment.mPaused) {
			fragment.mHasPreview = true;
			Context context = fragment.getHostContext().getApplicationContext();
			ViewHelper.logThemeEvent("restore_wallpaper_start", "my_themes", AnalyticsLogger.themeParam(entry));
			ThreadUtils.runInBackground(new TaskRunnable5(fragment, context, entry, 11));
		}
	}

	private void applyIgnoreStoreSetting() {
		boolean granted = LauncherUtils.isNotificationListenerEnabled();
		NotificationDotSettingsFragment holder = (NotificationDotSettingsFragment) target;
		// Without the permission the toggle is marked to ignore its store and shown unchecked, and
		// a permission request is started. pendingEnable records that.
		if (!granted) {
			((NotificationDotBinding) holder.binding).notificationDotMasterSwitch.setIgnoreStore(true);
			((NotificationDotBinding) holder.binding).notificationDotMasterSwitch.setChecked(false);
			LauncherUtils.openNotificationListenerSettings(holder.getHostContext());
			holder.pendingEnable = true;
		} else {
			((NotificationDotBinding) holder.binding).notificationDotMasterSwitch.setIgnoreStore(false);
			((NotificationDotBinding) holder.binding).notificationDotMasterSwitch.reloadSwitch();
		}
		// The style description is updated from the payload's state value in both branches.
		holder.updateStyleDescription(((StatusHolder) payload).state.value);
	}

	private void persistItemList() {
		// Inserts the payload list through the database from getInstance(false), then notifies the
		// callback if one was given; a failed insert throws before the callback is reached.
		ShortcutUtils.insertShortcuts(LauncherDatabase.getInstance(false), (List) payload);
		// HomeMetadataRepository.saveAllAsync, the only builder of kind 22, passes its Callback2.
		final Callback2 callback = (Callback2) target;
		if (callback != null) {
			callback.onEvent();
		}
	}

	/**
	 * Collects the items of each listed category from the label index, drops those the filter
	 * chain rejects, keeps one per user and package, groups the survivors by sort key in
	 * first-seen order, and posts one TaskRunnable5 per category to the main thread with the whole
	 * grouping.
	 */
	private void groupLabelsByKey() {
		LauncherOpsHolder task15 = (LauncherOpsHolder) target;
		HashMap map = ((AppListManager) ((BaseLauncherActivity) (ComponentContext) ((WorkerTask) ((WidgetStackHandler) task15.second).delegate).payload).getLauncherModel().appListManager).labelIndex.entries;
		List categories = (List) task15.first;
		NamedItemsFilter dis = new NamedItemsFilter(22);
		ItemFilter filter = new ItemFilter(dis);
		FilterChain filter2 = new FilterChain(3, filter);
		LinkedHashMap byAppKey = new LinkedHashMap();
		for (String cat : (List<String>) categories) {
			CollatorSorter panel = (CollatorSorter) map.get(cat);
			// Categories that are missing from the index or hold no items are skipped.
			if (panel == null) {
				continue;
			}
			ArrayList items = panel.items;
			if (items.isEmpty()) {
				continue;
			}
			for (LauncherAppItem apps : (ArrayList<LauncherAppItem>) items) {
				if (!filter2.accepts(4, apps)) {
					continue;
				}
				// The key combines user and package, so the same package under two users stays as
				// two entries.
				String appKey = ApkSigningBlockVerifier.buildLongKey(apps.user, apps.pkg);
				LauncherAppItem apps2 = (LauncherAppItem) byAppKey.get(appKey);
				// Keep the first entry per user and package, preferring a main entry.
				if (apps2 == null || apps.excluded && !apps2.excluded) {
					byAppKey.put(appKey, apps);
				}
			}
		}
		LinkedHashMap bySortKey = new LinkedHashMap();
		// searchKey may be null, and LinkedHashMap accepts a null key, so all such items share one
		// group.
		for (LauncherAppItem apps : (Collection<LauncherAppItem>) byAppKey.values()) {
			List group = (List)
					bySortKey.computeIfAbsent(apps.searchKey, new KeyExtractor(23));
			group.add(apps);
		}
		// A category listed twice is posted twice, each time with the same map.
		for (String key : (List<String>) categories) {
			ThreadUtils.runOnMain(new TaskRunnable5(this, bySortKey, key, 10));
		}
	}

	private void dispatchEvent() {
		((SettingsSource) payload).select((DelayedSelect) target, UnitSingleton.INSTANCE);
	}

	private void filterItems() {
		LockAndSummaryFragment fragment2 = (LockAndSummaryFragment) this.target;
		// Clears the flag of the payload key's item with false, then recomputes the selected set
		// and the summary from the updated list.
		fragment2.itemViews = AppUtils4.updateItemFlag(fragment2.itemViews, ((ImageRequestKey) payload).key, false);
		fragment2.secondarySet = ItemListUtils.filterSelected(fragment2.itemViews);
		LockAndSummaryFragment.refreshSummary(fragment2);
	}

	private void applyPinnedItems() {
		LockAndSummaryFragment fragment2 = (LockAndSummaryFragment) ((WidgetStackHandler) this.target).delegate;
		// Same refresh as filterItems, except that the payload list replaces itemViews outright.
		fragment2.itemViews = (ArrayList) this.payload;
		fragment2.secondarySet = ItemListUtils.filterSelected(fragment2.itemViews);
		LockAndSummaryFragment.refreshSummary(fragment2);
	}

	private void launchPendingIntent() {
		((PreferenceSnapshotHolder) this.target).send((PendingIntent) this.payload);
	}

	// Rethrows any throwable unchecked, without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is and no
		// RuntimeException is ever returned; the throw in run() exists only so the expression can
		// end the catch block.
		throw (T) thrown;
	}
}
