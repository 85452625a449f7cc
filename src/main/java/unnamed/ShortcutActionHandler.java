/*
 * What state holds is fixed by actionType: initFactory, run from the constructor, loads the
 * gesture settings for 0, builds the list adapter for 1, leaves state unset for 2 and creates an
 * ObservableValue otherwise. handleAction turns a gesture into a configured action number, and
 * runAction carries it out through a system call, a dialog or a WindowContainerChange handed to
 * sendEvent. onDragStart and onDragEnd read state as the adapter, so they depend on actionType 1.
 * The inherited cache field is cast to the launcher's context and host types throughout.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.adapter.a11y.LauncherA11yService;

/**
 * Runs the launcher actions bound to gestures and handles clicks on list items.
 */
public final class ShortcutActionHandler
    extends AnimMath implements DragListener {

  /**
   * Maps a gesture to its configured action. Gestures 5 and 6 (long press) share the long-press
   * action, 8 is the double tap; other gestures map to 0, which runAction ignores.
   */
  public void handleAction(Candidate container,
                           int gestureType,
                           OverlayEvent data) {

    // The value read is the action number that runAction switches on. For example, gesture 1 with
    // swipeUpAction set to 1000 reaches the 1000 branch with gestureType 1.
    int gsType;
    switch (gestureType) {
      case 1:
        // These casts hold only when actionType is 0, the only case where state is GestureActionSettings.
        gsType = (Integer) ((GestureActionSettings) state).swipeUpAction.getValue();
        break;
      case 2:
        gsType = (Integer) ((GestureActionSettings) state).swipeDownAction.getValue();
        break;
      case 3:
        gsType = (Integer) ((GestureActionSettings) state).pinchIn.getValue();
        break;
      case 4:
        gsType = (Integer) ((GestureActionSettings) state).doubleTapAction.getValue();
        break;
      case 5:
      case 6:
        gsType = (Integer) ((GestureActionSettings) state).longPressAction.getValue();
        break;
      case 8:
        gsType = (Integer) ((GestureActionSettings) state).doubleTapAction.getValue();
        break;
      default:
        gsType = 0;
    }
    runAction(container, gestureType, gsType, data);
  }

  /** handleAction for a gesture made over a home page (page: its index; no action here reads it). */
  public void handleActionOnPage(Candidate container, int gestureType, int page, OverlayEvent data) {
    handleAction(container, gestureType, data);
  }

  // Gesture settings, list adapter or candidate queue, depending on actionType.
  public Object state;

  public final int actionType;

  public ShortcutActionHandler(int actionType, ComponentContext launcher) {
    super(launcher);
    this.actionType = actionType;
    // Must run after actionType is assigned, since it switches on it. Calling it again replaces
    // state.
    initFactory();
  }

  @Override
  public final void initFactory() {
    switch (actionType) {
      case 0:
        state = AppComponents.components.serviceContainer.get(GestureActionSettings.class);
        return;
      case 1:
        // The minimal list's adapter, built as its pages build it (one column per grid column).
        state = new NotificationListAdapter(((BaseActivity) cache).gridConfig.getColumnCount(), (ComponentContext) cache);
        return;
      // state stays null for actionType 2.
      case 2:
        break;
      default:
        state = new ObservableValue();
        break;
    }
  }

  private void reset() {

  }

  /**
   * Action 0 and unknown numbers fall to default and do nothing, but the mode provider, when
   * present, is still shown every action first.
   */
  public void runAction(Candidate container, int gestureType, int action,
                        OverlayEvent data) {
    ModeVariantProvider monitor = AppContainer.modeVariantProvider;
    if (monitor != null) {
      monitor.test(action);
    }

    LauncherHost host = (LauncherHost) cache;
    // Read for every action, so cache must be a BaseLauncherActivity with a touch state even when
    // the action doesn't use it.
    PlayerScope scope = ((BaseLauncherActivity) host).launcherHost.touchController.touchState;
    switch (action) {
      case 100:
        AppUtils4.expandNotificationPanel((Context) cache);
        break;
      case 102:
        // Recents goes through the accessibility service. If accessibility is enabled but the
        // service instance is missing or the action fails, a toast asks to retry. If accessibility
        // is off, the disclosure is shown instead.
        if (KeyboardUtils.isAccessibilityEnabled()) {
          if (LauncherA11yService.instance != null
              && LauncherA11yService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)) {
            break;
          }
          ToastUtil.show("Please try again.");
          break;
        }
        DisplayUtils.showAccessibilityDisclosure((Context) cache);
        break;
      case 103: {
        // The stored previous app is resolved through AppLabelRepository, with a CountTask built
        // from 16 and this handler passed along to loadLabel.
        String previousApp = (String) AppComponents.components.serviceContainer
            .get(GestureConfigItem.class).previousApp.getValue();
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true))
            .loadLabel(previousApp, new CountTask(16, this));
        break;
      }
      case 104: {
        int lock = (Integer) AppComponents.components.serviceContainer
            .get(GestureConfigItem.class).lockMethod.getValue();
        // lockMethod -1 asks the user to pick a method. 0 locks through the accessibility service
        // on Android P and later, the first level with GLOBAL_ACTION_LOCK_SCREEN; below P it does
        // nothing. 1 opens the device-admin overlay.
        if (lock == -1) {
          Logger5.showLockMethodDialog((Context) cache);
        } else if (lock == 0) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (KeyboardUtils.isAccessibilityEnabled()) {
              if (LauncherA11yService.instance != null) {
                LauncherA11yService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
              }
            } else {
              Logger5.showLockPermissionDialog((Context) cache, 0);
            }
          }
        } else if (lock == 1) {
          Logger5.showDeviceAdminOverlay((ComponentContext) cache);
        }
        break;
      }
      case 105:
        // Same API 28 guard as locking, since GLOBAL_ACTION_TAKE_SCREENSHOT needs Android P; below
        // it the action is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          if (KeyboardUtils.isAccessibilityEnabled()) {
            if (LauncherA11yService.instance != null) {
              LauncherA11yService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
            }
          } else {
            DisplayUtils.showAccessibilityDisclosure((Context) cache);
          }
        }
        break;
      case 108:
        ((LauncherSettingsController) host.getLauncherModel().settings).openSettings(null);
        break;
      case 110:
        ((EditModeController) scope.editMode).beginEditMode();
        scope.mode = 10;
        break;
      case 111:
        UiUtils.launchVoiceCommand((Context) cache);
        break;
      case 112:
        // Runs only from a LauncherFragment container, and only when the workspace is a
        // WidgetScreen.
        if (container instanceof LauncherFragment) {
          LauncherFragment launcher = host.getWorkspace();
          if (launcher instanceof WidgetScreen) {
            ((WidgetScreen) launcher).toggleEditMode();
          }
        }
        break;
      case 1000: {
        if (container instanceof WindowContainerView) {
          WindowContainerView gestureEditView = (WindowContainerView) container;
          int layoutId = gestureEditView.containerController.getLayoutId();
          // A 10000 layout handles the gesture itself: it sends its swipe distance with 10000, 2
          // and OverlayEvent 3, and the direction mapping below is skipped. Containers that aren't
          // WindowContainerViews skip all of these checks.
          if (layoutId == 10000) {
            WindowContainerChange event = new WindowContainerChange(
                gestureEditView.getSwipeDistance(), 10000,
                2, new OverlayEvent(3, null));
            sendEvent(event);
            break;
          }
          // Only a glance module at its top lets the gesture through.
          if (layoutId != 2 || gestureEditView.getSwipeDistance() == 8) {
            break;
          }
          AnimatedComponent controller = gestureEditView.containerController;
          if (!(controller instanceof GlanceModule) || !((GlanceModule) controller).isAtTop()) {
            break;
          }
        }
        // Gesture 1 maps to 32, 2 to 128 and 4 to 256, while any other gesture, including 3 and
        // the long presses, maps to 64. The event is then sent with 1, 1 and the caller's data.
        int dirType;
        switch (gestureType) {
          case 1:
            dirType = 32;
            break;
          case 2:
            dirType = 128;
            break;
          case 4:
            dirType = 256;
            break;
          default:
            dirType = 64;
        }
        WindowContainerChange event = new WindowContainerChange(
            dirType, 1, 1, data);
        sendEvent(event);
        break;
      }
      // 1001, 1002 and 1003 share one mapping and differ only in the second argument (2, 10000,
      // 8). Gesture 1 gives 1, 2 gives 4, 3 gives 2 and anything else keeps 8. Example: gesture 2
      // with action 1002 sends (4, 10000, 1, data). Each fires only from a LauncherFragment.
      case 1001:
        if (container instanceof LauncherFragment) {
          int dirType = 8;
          switch (gestureType) {
            case 1:
              dirType = 1;
              break;
            case 2:
              dirType = 4;
              break;
            case 3:
              dirType = 2;
              break;
          }
          WindowContainerChange event = new WindowContainerChange(
              dirType, 2, 1, data);
          sendEvent(event);
        }
        break;
      case 1002:
        if (container instanceof LauncherFragment) {
          int dirType = 8;
          switch (gestureType) {
            case 1:
              dirType = 1;
              break;
            case 2:
              dirType = 4;
              break;
            case 3:
              dirType = 2;
              break;
          }
          WindowContainerChange event = new WindowContainerChange(
              dirType, 10000, 1, data);
          sendEvent(event);
        }
        break;
      case 1003:
        if (container instanceof LauncherFragment) {
          int dirType = 8;
          switch (gestureType) {
            case 1:
              dirType = 1;
              break;
            case 2:
              dirType = 4;
              break;
            case 3:
              dirType = 2;
              break;
          }
          WindowContainerChange event = new WindowContainerChange(
              dirType, 8, 1, data);
          sendEvent(event);
        }
        break;
      // The app is taken per gesture from GestureConfigItem.createLockMethod(gestureType) rather
      // than from previousApp, then resolved as in 103.
      case 10000:
        if (container instanceof LauncherFragment) {
          AppComponents.components.serviceContainer.get(GestureConfigItem.class);
          String previousApp = (String) GestureConfigItem.createLockMethod(gestureType).getValue();
          ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true))
              .loadLabel(previousApp, new CountTask(16, this));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Every WindowContainerChange sent from this class reaches the launcher model's window manager,
   * cast to LocalWindowManager.
   */
  public void sendEvent(WindowContainerChange event) {
    ((LocalWindowManager) ((LauncherHost) cache).getLauncherModel().windowManager).dispatchOperation(event);
  }

  /**
   * Position i is read from the adapter in state. A missing item is logged with its position and
   * the list size, for example "recycleInfo is null : 7 in 5". Items that aren't apps are ignored,
   * and apps are launched with the list card passed along.
   */
  @Override
  public void onDragStart(View listCard, int i) {
    NotificationListAdapter adapter = ((NotificationListAdapter) state);
    final ResultHolder4 info = adapter.getItem(i);
    if (info == null) {
      Logger5.logIssue(
          new StringBuilder("recycleInfo is null : ").append(i).append(" in ").append(adapter.items.size()).toString());
      return;
    }
    if (ItemTypes.isApp(info.code)) {
      final AppInfo item = (AppInfo) info.data;
      AppUtils5.launchAppWithLock((ComponentContext) cache, listCard, item);
    }
  }

  /**
   * For an app item, this opens a DialogView holding a TimelineItemView bound to the app and to
   * whether its package is pinned in the adapter, then attaches the dialog to the launcher. A
   * missing item is logged, and other item types do nothing.
   */
  @Override
  public void onDragEnd(final View listCard, int i) {
    ComponentContext launcher = (ComponentContext) cache;
    NotificationListAdapter adapter = ((NotificationListAdapter) state);
    final ResultHolder4 info = adapter.getItem(i);
    if (info == null) {
      Logger5.logIssue(
          ConcatHelpers.buildIntString(i, "minimal onItemLongClicked find null info at ", " in size: ")
              .append(adapter.items.size()).toString());
      return;
    }
    if (ItemTypes.isApp(info.code)) {
      final DialogView mDescDlg = new DialogView((Context) cache);
      final TimelineItemView bottomSheetView =
          new TimelineItemView(launcher, mDescDlg);
      final AppInfo item = (AppInfo) info.data;
      final ResultHolder4 info2 = adapter.getItem(i);
      // Position i is read again and its type checked before the cast, so isPinned is false for a
      // null or non-app entry.
      boolean isPinned = info2 != null &&
          info2.data instanceof AppInfo
          && adapter.pinnedPackages.contains(((AppInfo) info2.data).getPackageName());
      bottomSheetView.bindItem(item, isPinned);
      mDescDlg.setCustomView(bottomSheetView);
      ((LauncherHost) launcher).attachToLauncher(mDescDlg);
    }
  }
}
