// Kinds 9 and 10 of ActionRunnable10, moved out of it: another version's steps whose members this version lacks (a toggle's click through ToggleListener.handler; a set-as-default card's result through CallbackTask.arg/target and SetAsDefaultCardView.expectedId/secondary); nothing in this version builds these kinds (`grep -rn "new ActionRunnable10(" src`: literal kinds 0, 1, 3, 4, 5, 6, 7, 11, 12, 14, 15, 16, the NumberPicker form (8) and the NetworkSyncController form (2)), so they stay out of the build (left-out.txt).
package unnamed;

final class ActionRunnable10Kinds {
            case 9: {
                final ClickCallback clickCallback = (ClickCallback) payload;
                final ToggleListener toggleListener = (ToggleListener) clickCallback.target;
                ((GesturePageHandler) toggleListener.handler).refreshContactsSwitch();
                if (value) {
                    return;
                }
                Context searchContext = ((GesturePageHandler) toggleListener.handler).getContext();
                Activity activity;
                // Unwraps ContextWrapper layers until an Activity is found. A chain with no
                // Activity gives null, and settings are then opened directly.
                while (true) {
                    if (!(searchContext instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (searchContext instanceof Activity) {
                        activity = (Activity) searchContext;
                        break;
                    }
                    searchContext = ((ContextWrapper) searchContext).getBaseContext();
                }
                // Without a rationale to show, the permission can only be granted from the app's settings page.
                boolean openSettings = true;
                if (activity != null) {
                    boolean showRationale = false;
                    final int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS")) {
                        // The rationale check is chosen by API level: one helper for 32 and up,
                        // one for 31, one for older releases.
                        if (sdkInt >= 32) {
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS");
                        }
                        else if (sdkInt == 31) {
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS");
                        }
                        else {
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS");
                        }
                    }
                    openSettings = !showRationale;
                }
                if (!openSettings) {
                    return;
                }
                final Context context = ((GesturePageHandler) toggleListener.handler).getContext();
                try {
                    final String packageName = context.getPackageName();
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", packageName, (String) null));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because this context
                    // need not be an Activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
                catch (RuntimeException ex) {
                    // If the settings screen cannot be started, for example
                    // ActivityNotFoundException, a toast is shown instead.
                    ToastUtil.show(R.string.search_contacts_permission_denied);
                }
                return;
            }
            case 10: {
                final CallbackTask task = (CallbackTask) payload;
                final int arg = task.arg;
                final SetAsDefaultCardView setAsDefaultCardView = (SetAsDefaultCardView) task.target;
                // Results whose arg differs from expectedId are ignored, and so are results that
                // arrive when there is no secondary view. value true hides both views, and false
                // shows both.
                if (arg == setAsDefaultCardView.expectedId && setAsDefaultCardView.secondary != null) {
                    int visibility;
                    if (value) {
                        visibility = View.GONE;
                    }
                    else {
                        visibility = View.VISIBLE;
                    }
                    setAsDefaultCardView.setVisibility(visibility);
                    ((SetAsDefaultCardView) setAsDefaultCardView.secondary.view).setVisibility(visibility);
                }
                return;
            }
}
