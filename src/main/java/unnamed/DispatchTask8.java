/*
 * Runs one of many small launcher actions, picked by the integer type code and applied to a
 * payload that must be of the class that branch casts to. Other classes throw ClassCastException.
 * Cases 0 and 5 build a map or list and pass it with the payload to ThreadUtils.runOnMain wrapped
 * in a TaskRunnable13. The other cases act directly on the payload, for example views,
 * notifications, the private-space drawer, the window manager or settings. Type and payload are
 * fixed at construction, so each instance always runs the same branch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DispatchTask8 implements Runnable {

	/**
	 * Selects the branch in run(); codes 0 to 28 have their own cases and every other value takes
	 * the default branch.
	 */
	public final int type;

	public final Object payload;

	public DispatchTask8(int type, Object payload) {
		this.type = type;
		this.payload = payload;
	}

	@Override
	public final void run() {

		int currentType = this.type;
		Object target = this.payload;
		switch (currentType) {
		case 0:
			GesturePageHandler pageHandler = (GesturePageHandler) target;
			// The collector fills this map as requestAll delivers its results, and the same map is
			// then passed to the main thread with the handler.
			HashMap labels = new HashMap();
			ServiceLocator2.getService(AppLabelRepository.class, true).requestAll(new FilteredMapCollector(labels, 2));
			ThreadUtils.runOnMain(new TaskRunnable13(18, pageHandler, labels));
			return;
		case 1:
			NotificationGroupView groupView = (NotificationGroupView) target;
			// The expanded flag is set before the overflow check, and showAll before
			// requestLayout, so every item is laid out before the scroll mode is updated and the
			// list scrolls to its first item.
			groupView.expanded = true;
			groupView.updateOverflowVisibility();
			NotificationListView listView = groupView.recyclerView;
			listView.showAll = true;
			listView.requestLayout();
			groupView.updateScrollMode();
			listView.scrollToItem(0);
			return;
		case 2:
			List notifications = (List) target;

			// The loop runs over a copy, so it is not disturbed if the given list changes while
			// keys are being cancelled.
			for (Iterator iterator = new ArrayList(notifications).iterator(); iterator.hasNext();) {
				Wrapper notification = (Wrapper) iterator.next();
				LocalNotificationService.cancelNotificationByKey(notification.key);
			}
			return;
		case 3:
			Wrapper wrapper = (Wrapper) target;
			LocalNotificationService.cancelNotificationByKey(wrapper.key);
			return;
		case 4:
			((CommonDialog) target).dismiss();
			return;
		case 5:
			PrivateSpaceDialogView privateSpaceDialogView = (PrivateSpaceDialogView) target;
			List profiles = PrivateSpaceHelper.getProfiles();
			// The list is sized to the profile count, and each activity becomes one entity built
			// with the same fixed arguments and placed in container -2.
			ArrayList itemInfoList = new ArrayList(profiles.size());
			Iterator profileIterator = profiles.iterator();

			while (profileIterator.hasNext()) {
				LauncherActivityInfo info = (LauncherActivityInfo) profileIterator.next();
				LauncherItemEntity homeMetadata = ItemFactory.createFromLauncherActivity(-2L, 100002, info);
				homeMetadata.containerId = -2;
				itemInfoList.add(homeMetadata);
			}

			ThreadUtils.runOnMain(new TaskRunnable13(21, privateSpaceDialogView, itemInfoList));
			return;
		case 6:
			AnimationFrameState frameState = (AnimationFrameState) target;
			// An aborted state is left exactly as it is.
			if (frameState.aborted) {
				return;
			}

			frameState.decoded = true;
			// The bitmap is recycled only once lastIndex has reached frameCount; the null and
			// isRecycled checks stop a second recycle.
			if (frameState.lastIndex == frameState.frameCount) {
				Bitmap bitmap;
				if ((bitmap = frameState.frameBitmap) != null && !bitmap.isRecycled()) {
					frameState.frameBitmap.recycle();
				}

				frameState.frameBitmap = null;
			}

			FrameDecoder decoder = frameState.frameDecoder;
			// The release is marked first, and source and buffer are cleared at once only if no
			// frames are active; otherwise the flag stays set.
			decoder.releasePending = true;
			if (decoder.activeFrames.isEmpty()) {
				decoder.source = null;
				decoder.buffer = null;
				decoder.releasePending = false;
			}

			return;
		case 7:
			GesturePageHandler handler = (GesturePageHandler) target;
			View anchorView = ((GesturePageBinding) handler.binding).presetButton;
			// Acts as a toggle: a popup that is showing is dismissed, and otherwise a new one is
			// built and shown.
			if (handler.auxState != null && ((PopupWindow) handler.auxState).isShowing()) {
				handler.dismissPopup();
			} else {
				Context context = anchorView.getContext();
				LinearLayout linearLayout = ServiceLocator2.createLinearLayout(context, 1);
				int dp6 = AppUtils5.dipToPx(6.0F);
				linearLayout.setPadding(dp6, dp6, dp6, dp6);
				int bgColor = handler.getHostContext().getColor(R.color.setting_page_item_bg);
				int strokeColor = ColorUtils.withAlpha(handler.getHostContext().getColor(R.color.panel_subtitle_color), 46);
				GradientDrawable background = MathUtils.createGradientDrawable(0);
				background.setCornerRadius((float) AppUtils5.dipToPx(18.0F));
				background.setColor(bgColor);
				background.setStroke(AppUtils5.dipToPx(1.0F), strokeColor);
				linearLayout.setBackground(background);
				linearLayout.addView(handler.createGestureRow(context, R.string.module_page_preset_android_classic_title, new int[] {}));
				linearLayout.addView(handler.createGestureRow(context, R.string.module_page_preset_modern_os_title, new int[] {}));
				int minWidth = AppUtils5.dipToPx(168.0F);
				int maxWidth = AppUtils5.dipToPx(220.0F);
				// The width is the root width minus 50dp, clamped to the range 168dp to 220dp. At
				// density 1, a root of 300px gives 250, which is clamped to 220, and a root of
				// 200px gives 150, which is raised to 168.
				int width = Math.min(maxWidth, Math.max(minWidth, ((GesturePageBinding) handler.binding).root.getWidth() - AppUtils5.dipToPx(50.0F)));
				// The layout is measured at the exact width with an unbounded height, so its
				// height is known before the popup opens; that height feeds the vertical offset
				// below.
				linearLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				int measuredHeight = linearLayout.getMeasuredHeight();
				// -2 is WRAP_CONTENT for the height, and true makes the popup focusable; the
				// ColorDrawable(0) background set next is transparent.
				handler.auxState = new PopupWindow(linearLayout, width, -2, true);
				((PopupWindow) handler.auxState).setOutsideTouchable(true);
				((PopupWindow) handler.auxState).setBackgroundDrawable(new ColorDrawable(0));
				((PopupWindow) handler.auxState).setClippingEnabled(true);
				((PopupWindow) handler.auxState).setElevation((float) AppUtils5.dipToPx(10.0F));
				((PopupWindow) handler.auxState).showAsDropDown(anchorView, 0,
						-anchorView.getHeight() - measuredHeight - AppUtils5.dipToPx(10.0F));
			}

			return;
		case 8:
			LauncherTouchController touchController = (LauncherTouchController) target;
			// The cancelled flag is set before the active scroll is cleared.
			touchController.pointerCancelled = true;
			touchController.clearActiveScroll();
			return;
		case 9:
			ReplyPanelView replyPanel = (ReplyPanelView) target;
			View inputView = replyPanel.replyInput;
			// Focus is requested and the keyboard is shown only while the reply panel is visible;
			// "input_method" is Context.INPUT_METHOD_SERVICE, and a missing service is skipped.
			if (replyPanel.replyVisible) {
				inputView.requestFocus();
				InputMethodManager inputMethodManager = (InputMethodManager) replyPanel.getContext().getSystemService("input_method");
				if (inputMethodManager != null) {
					inputMethodManager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
				}
			}

			return;
		case 10:
			((ContactsPeopleLoader) target).reload();
			return;
		case 11:
			((PopupMenuController) target).registerPreDrawListener();
			return;
		case 12:
			PrivateSpaceDrawer privateDrawer = (PrivateSpaceDrawer) target;
			BaseActivity avatarView = privateDrawer.activity;
			// The drawer state is refreshed first. If the drawer is transitioning and the profile
			// state is not 2, it waits for availability with callback code 4; otherwise, if it is
			// authenticating and the state is not 1, it waits for unavailability with code 5.
			privateDrawer.updateState(true);
			if (privateDrawer.transitioning && PrivateSpaceHelper.getProfileState() != 2) {
				PrivateSpaceHelper.waitUntilAvailable(avatarView, new PrivateSpaceCallback(privateDrawer, 4), "PrivateSpaceDrawer");
			} else if (privateDrawer.authenticating && PrivateSpaceHelper.getProfileState() != 1) {
				PrivateSpaceHelper.waitUntilUnavailable(avatarView, new PrivateSpaceCallback(privateDrawer, 5), "PrivateSpaceDrawer");
			}

			return;
		case 13:
			((PrivateSpaceCallback) target).drawer.updateState(true);
			return;
		case 14: {
			PrivateSpaceDrawer drawer = ((PrivateSpaceCallback) target).drawer;
			drawer.updateState(true);
			drawer.showPage(0);
			return;
		}
		case 15:
			((PrivateSpaceCallback) target).drawer.updateState(true);
			return;
		case 16: {
			PrivateSpaceDrawer drawer = ((PrivateSpaceCallback) target).drawer;
			drawer.updateState(true);
			drawer.showPage(0);
			return;
		}
		case 17: {
			PrivateSpaceDrawer drawer = ((PrivateSpaceCallback) target).drawer;
			drawer.updateState(true);
			drawer.showPage(0);
			return;
		}
		case 18:
			((PrivateSpaceCallback) target).drawer.updateState(true);
			return;
		case 19:
			((PrivateSpaceDrawer) ((DispatchingReceiver) target).target).updateState(true);
			return;
		case 20:
			ComponentContext componentContext = (ComponentContext) target;
			// One overlay event wraps the item built from the spec, and it is sent as an add and
			// then as an update, both with container type 10 and the item's id.
			LauncherItemEntity overlayItem = ViewFinder2.createSpecMetadata(new ParsedSpec(-10086, 2, 2, Collections.EMPTY_LIST));
			OverlayEvent overlayEvent = new OverlayEvent(1, overlayItem);
			BaseLauncherActivity activity = (BaseLauncherActivity) componentContext;
			((LocalWindowManager) activity.getLauncherModel().windowManager).addWindow(new WindowContainerChange(10, overlayItem.id, 1, overlayEvent));
			((LocalWindowManager) activity.getLauncherModel().windowManager).updateWindow(new WindowContainerChange(10, overlayItem.id, 2, overlayEvent));
			return;
		case 21:
			SkinManager skinManager = (SkinManager) target;
			// The callback is submitted under the key "legacy_premium_cache".
			skinManager.premiumCache.submitWithCounter("legacy_premium_cache", new LegacyPremiumCallback(skinManager));
			return;
		case 22:
			// The served ProcessLifecycleOwner's delayed pause: its counters, flags and registry are private,
			// so its own pause and stop steps run.
			androidx.lifecycle.ProcessLifecycleOwner tracker = (androidx.lifecycle.ProcessLifecycleOwner) target;
			tracker.dispatchPauseIfNeeded$lifecycle_process_release();
			tracker.dispatchStopIfNeeded$lifecycle_process_release();
			return;
		case 23:
			RecyclerScrollTarget scrollTarget = (RecyclerScrollTarget) target;
			// The pending-post flag is cleared whether or not the action runs; the action runs
			// only when it is not suspended and not null.
			scrollTarget.postPending = false;
			if (!scrollTarget.suspended) {
				Runnable pendingAction = scrollTarget.pendingAction;
				if (pendingAction != null) {
					pendingAction.run();
				}
			}

			return;
		case 24:
			LocaleAvailability localeLoader = (LocaleAvailability) target;
			// Each tag from the locales config is passed to isAvailable, and the return value is
			// ignored.
			ArrayList locales = LocaleUtils.readLocalesConfig(localeLoader.context);
			Iterator localeIterator = locales.iterator();

			while (localeIterator.hasNext()) {
				String localeTag = (String) localeIterator.next();
				localeLoader.isAvailable(localeTag);
			}

			return;
		case 25:
			PendingLoader pendingLoader = (PendingLoader) target;
			// A released loader is not reloaded.
			if (!pendingLoader.released) {
				pendingLoader.reload();
			}

			return;
		case 26:
			((SliderAccessibilityHelper) target).refreshVirtualViews();
			return;
		case 27:
			RetroView retroView = (RetroView) target;
			// The subtitle is cleared, the scroll bounds are recomputed and the listener is
			// notified, all before invalidate schedules the redraw.
			retroView.subtitle = null;
			retroView.updateScrollBounds();
			Runnable geometryListener = retroView.geometryListener;
			if (geometryListener != null) {
				geometryListener.run();
			}

			retroView.invalidate();
			return;
		case 28:
			SlotStore2 slotStore2 = (SlotStore2) target;
			// Opens the settings page titled with the home options string, using the payload as
			// the context argument.
			LauncherSettings.openPage(slotStore2, R.string.setting_home_options);
			return;
		default:

			// Every type without its own case ends here, so the payload must be a
			// ConnectivityMonitor; getClass() throws NullPointerException on a null monitor before
			// any field is read.
			ConnectivityMonitor monitor = (ConnectivityMonitor) target;
			monitor.getClass();
			// The retro page's connection reading: this version's page reads it with the device
			// status (DeviceStatusMonitor.refreshStatus) and shows it, unless the page is gone.
			DeviceSkinSettingsPage page = monitor.host.owner;
			// Nothing happens if the monitor is closed or the page has no registrar.
			if (!monitor.closed && page.broadcastRegistrar != null) {
				page.broadcastRegistrar.refreshStatus();
				page.showDeviceStatus(false);
			}
		}
	}
}
