// MetadataBase.startAppWithAnimation, moved out of it: the other version's app launch with a return animation over ReturnAnimationManager (left out). ReturnAnimationManager (first commit) is another version's copy of the live return-animation controller ReturnAnimationController (AppUtils5.startAppWithAnimation launches through that one; ActionRunnable12 3 and BaseLauncherActivity read it); it is created only by AppComponents.components.get(ReturnAnimationManager.class) in unstarted code (this method, BackgroundTask2 type 2, LauncherActivityBase); nothing calls this method (every caller names AppUtils5.startAppWithAnimation), so it stays out of the build (left-out.txt).
package unnamed;

import android.widget.Toast;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.AbsoluteLayout;
import android.view.ViewGroup;
import android.os.UserHandle;
import android.graphics.RectF;
import android.graphics.Bitmap;
import android.content.pm.LauncherApps;
import android.content.pm.LauncherActivityInfo;
import android.content.Intent;
import android.content.ComponentName;
import android.app.ActivityOptions;
import android.animation.ValueAnimator;
final class MetadataBaseReturnAnimationCopy {
    public static void startAppWithAnimation(WindowHost windowHost, View originView, AppInfo appInfo) {
        // The return animation is tried only when host, origin view and manager all exist and the
        // preference is on. The preference defaults to true.
        ReturnAnimationManager animationManager = windowHost != null ? (ReturnAnimationManager) (AppComponents.components.get(ReturnAnimationManager.class)) : null;
        boolean shouldHandleExitAnimation = animationManager != null && windowHost != null && originView != null;

        boolean isAnimationStarted = false;
        if (shouldHandleExitAnimation) {
            ReturnAnimationManager.getConfig().getClass();
            if (((Boolean) CacheStore.getInstance().peek(Boolean.TRUE, "compat_return_animation_enabled")).booleanValue()) {
                // Any earlier transition is cancelled first, so only one overlay runs at a time.
                animationManager.cancelTransition(true);
                ViewGroup container = animationManager.findContainer(windowHost, originView);

                if (ReturnAnimationManager.isGroupLaidOut(container)) {
                    ViewCapture capture = ViewCapture.from(originView);
                    TaskRunnable9 cancelAnim = new TaskRunnable9(0, animationManager);
                    ActionConsumer returnAnim = new ActionConsumer(animationManager, windowHost, 1);
                    ReturnTransition transition = null;

                    if (capture != null && container.isAttachedToWindow() && container.getWidth() > 0
                            && container.getHeight() > 0 && capture.isHostedBy(container)) {
                        Bitmap startIconBitmap = null;
                        // A failed capture only drops the animation. The app is still launched
                        // below.
                        try {
                            BitmapCache target = capture.cache;
                            if (target != null) {
                                startIconBitmap = target.getBitmap();
                            } else {
                                startIconBitmap = ViewUtils.captureBitmap(capture.view);
                            }
                        } catch (RuntimeException e) {
                            startIconBitmap = null;
                        }

                        if (startIconBitmap != null && !startIconBitmap.isRecycled() && startIconBitmap.getWidth() > 0 && startIconBitmap.getHeight() > 0) {
                            RectF bounds = capture.boundsIn(container);
                            if (bounds != null && !(bounds.width() <= 0.0f) && !(bounds.height() <= 0.0f)) {
                                // Grows the icon so its width reaches 90% of the shorter container
                                // side, and never shrinks it. A 200 px icon in a 1080x2340
                                // container gives 1080 * 0.9 / 200 = 4.86, so it ends 972 px wide.
                                // A 1200 px icon would give 0.81, clamped to 1.
                                float scale = Math.max(1.0f, Math.min(container.getWidth(), container.getHeight()) * 0.9f / bounds.width());
                                float endWidth = bounds.width() * scale;
                                float endHeight = bounds.height() * scale;
                                float viewportCenterX = container.getWidth() * 0.5f;
                                float viewportCenterY = container.getHeight() * 0.5f;
                                float left = viewportCenterX - endWidth / 2.0f;
                                float top = viewportCenterY - endHeight / 2.0f;

                                // The end rectangle keeps the icon's aspect ratio and is centred
                                // in the container.
                                RectF rect = new RectF(left, top, viewportCenterX + endWidth / 2.0f, viewportCenterY + endHeight / 2.0f);
                                FrameLayout overlayView = new FrameLayout(container.getContext());
                                overlayView.setClipChildren(false);
                                overlayView.setClipToPadding(false);
                                overlayView.setClickable(false);

                                ImageView imageView = new ImageView(container.getContext());
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Scaling is measured from the top-left corner, so position and
                                // size can be driven separately.
                                imageView.setPivotX(0.0f);
                                imageView.setPivotY(0.0f);
                                imageView.setImageBitmap(startIconBitmap);

                                int imageWidth;
                                int imageHeight;
                                imageWidth = Math.round(bounds.width());
                                imageHeight = Math.round(bounds.height());

                                // The image starts at the icon's on-screen size. The end size is
                                // reached only through the transition's progress.
                                overlayView.addView(imageView, new FrameLayout.LayoutParams(imageWidth, imageHeight));
                                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                animator.setDuration(500L);
                                animator.setInterpolator(InterpolatorCache.get(new IntFloatPair2(2, 0.0f)));

                                transition = new ReturnTransition(container,
                                    capture,
                                    overlayView,
                                    imageView,
                                    animator,
                                    cancelAnim,
                                    returnAnim, bounds, rect);

                                animator.addUpdateListener(new ViewUpdateListener(13, transition));
                                animator.addListener(new TaggedAnimatorListener(20, transition));
                            }
                        }
                    }

                    if (transition != null) {
                        ViewGroup parent = transition.container;

                        boolean valid;
                        // Checked again because the transition may have been cancelled, or the
                        // container detached, since capture.
                        if (!transition.cancelled && parent.isAttachedToWindow() && parent.getWidth() > 0 && parent.getHeight() > 0) {
                            valid = true;
                        } else {
                            valid = false;
                        }

                        if (valid) {
                            boolean added = true;
                            ViewGroup.LayoutParams layoutParams;
                            try {
                                if (parent instanceof FrameLayout) {
                                    // A FrameLayout child fills the parent. Other parents get
                                    // absolute params of the parent's size at its scroll offset,
                                    // so the overlay covers the visible area.
                                    layoutParams = new FrameLayout.LayoutParams(-1, -1);
                                } else {
                                    AbsoluteLayout.LayoutParams absoluteLayoutParams = new AbsoluteLayout.LayoutParams(parent.getWidth(),
                                        parent.getHeight(),
                                        parent.getScrollX(),
                                        parent.getScrollY());

                                    layoutParams = absoluteLayoutParams;
                                }
                                parent.addView(transition.overlay, layoutParams);
                            } catch (RuntimeException ex) {
                                added = false;
                            }

                            if (added) {
                                // The source view is hidden while its bitmap copy animates in its
                                // place.
                                transition.capture.setSourceVisible(false);
                                transition.setProgress(0f);
                                transition.imageView.setAlpha(1f);
                                transition.animator.start();
                                Object obj = animationManager.lock;
                                // The running transition, capture and host are published together
                                // under the manager's lock.
                                synchronized (obj) {
                                    animationManager.runningTransition = transition;
                                    animationManager.pendingCapture = capture;
                                    animationManager.pendingHolder.set(windowHost);
                                }

                                isAnimationStarted = true;
                            }
                        }
                    }
                }
            }
        }

        // The after-launch step AppUtils5's twin of this method runs (return contract, usage, recents).
        AppLaunchConsumer startCallback = new AppLaunchConsumer((ComponentContext) windowHost, originView, appInfo, 0);
        boolean success;
        // A component string that cannot be parsed counts as a failed launch, and nothing is
        // started.
        ComponentName componentName = ComponentName.unflattenFromString(appInfo.getComponentString());
        if (componentName != null) {
            UserHandle targetUserHandle = UserCacheHolder.INSTANCE.getUserForSerial(appInfo.getUserId());
            long userSerial = appInfo.getUserId();
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            Context context;
            if (originView == null) {
                context = DnaLauncherApp.instance.getApplicationContext();
            } else {
                context = originView.getContext();
            }

            SwitchDelegate switchDelegate = null;
            if (originView != null) {
                int[] location = new int[2];
                originView.getLocationOnScreen(location);
                View rootView = originView.getRootView();
                int x = location[0];
                int y = location[1];
                int w = originView.getWidth();
                int h = originView.getHeight();
                ActivityOptions animation = ActivityOptions.makeScaleUpAnimation(rootView, x, y, w, h);
                switchDelegate = new SwitchDelegate(4, animation);
            }

            LauncherApps launcherApps = (LauncherApps) DnaLauncherApp.instance.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            long serial = UserCacheHolder.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
            boolean isOwnerProfile;
            // True only when the app's user serial equals the serial of this process's own user.
            if (targetUserHandle != null && userSerial == serial) {
                isOwnerProfile = true;
            } else {
                isOwnerProfile = false;
            }

            // An unknown user serial skips the direct launch and the activity-list fallback. Only
            // the own-profile path below can then start the app.
            boolean launchFailed = targetUserHandle == null;
            if (!launchFailed) {
                try {
                    launcherApps.startMainActivity(componentName, targetUserHandle,
                            switchDelegate == null ? null : ActivityOptionsBounds.getBounds((ActivityOptions) switchDelegate.target),
                            switchDelegate == null ? null : ((ActivityOptions) switchDelegate.target).toBundle());
                } catch (Exception e) {
                    launchFailed = true;
                }
            }

            ComponentName notifiedComponentName;
            if (launchFailed && targetUserHandle != null) {
                ComponentName resolvedComponentName = null;
                if (launcherApps != null) {
                    try {
                        // Looks for the requested activity among the package's launchable ones. If
                        // it is absent but the package has exactly one, that one is used.
                        List<LauncherActivityInfo> matches = launcherApps.getActivityList(packageName, targetUserHandle);
                        if (matches != null && !matches.isEmpty()) {
                            for (LauncherActivityInfo match : matches) {
                                ComponentName candidate = match.getComponentName();
                                if (componentName.equals(candidate)) {
                                    resolvedComponentName = candidate;
                                    break;
                                }
                            }
                            // fall back to the only launchable activity of the package
                            if (resolvedComponentName == null && matches.size() == 1) {
                                resolvedComponentName = matches.get(0).getComponentName();
                            }
                        }
                    } catch (Exception e) {
                        resolvedComponentName = null;
                    }
                }

                // A retry happens only with a different component, since the same one just failed.
                // launchFailed stays true unless this second start succeeds.
                if (resolvedComponentName != null && !resolvedComponentName.equals(componentName)) {
                    launchFailed = true;
                    notifiedComponentName = resolvedComponentName;
                    try {
                        launcherApps.startMainActivity(resolvedComponentName, targetUserHandle,
                                switchDelegate == null ? null : ActivityOptionsBounds.getBounds((ActivityOptions) switchDelegate.target),
                                switchDelegate == null ? null : ((ActivityOptions) switchDelegate.target).toBundle());
                        launchFailed = false;
                    } catch (Exception e) {
                        notifiedComponentName = componentName;
                    }
                } else {
                    notifiedComponentName = componentName;
                }
            } else {
                notifiedComponentName = componentName;
            }

            if (launchFailed) {
                try {
                    // The package launch intent is used only for the own profile. An intent naming
                    // a different component than the one asked for is refused with a toast.
                    if (isOwnerProfile) {
                        Intent intent = DnaLauncherApp.instance.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (intent == null) {
                            Toast.makeText(context, DnaLauncherApp.instance.getString(R.string.start_app_error), Toast.LENGTH_LONG).show();
                        } else {
                            ComponentName intentComponentName = intent.getComponent();
                            if (intentComponentName != null && !componentName.equals(intentComponentName)) {
                                Toast.makeText(context, DnaLauncherApp.instance.getString(R.string.start_app_error), Toast.LENGTH_LONG).show();
                            } else {
                                if (intentComponentName == null) {
                                    // A launch intent without a component is pointed at the
                                    // requested class.
                                    intent.setClassName(packageName, className);
                                } else {
                                    notifiedComponentName = intentComponentName;
                                }

                                intent.setFlags(270532608);
                                context.startActivity(intent,
                                        switchDelegate == null ? null : ((ActivityOptions) switchDelegate.target).toBundle());
                                launchFailed = false;
                            }
                        }
                    } else {
                        Toast.makeText(context, DnaLauncherApp.instance.getString(R.string.start_app_error), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, DnaLauncherApp.instance.getString(R.string.start_app_err), Toast.LENGTH_LONG).show();
                }
            }

            if (!launchFailed) {
                startCallback.accept(notifiedComponentName, userSerial);
                success = true;
            } else {
                success = false;
            }
        } else {
            success = false;
        }

        // A failed launch cancels the animation, so the overlay does not stay on screen.
        if (animationManager != null && isAnimationStarted && !success) {
            animationManager.cancelTransition(true);
        }

        // The key is recorded whether or not the launch succeeded. Without a host it goes to the
        // default registry.
        if (appInfo.getPackageName() != null) {
            String key = ApkSigningBlockVerifier.buildLongKey(appInfo.getUserId(), appInfo.getPackageName());
            if (windowHost == null) {
                KeyRegistry.DEFAULT.add(key);
            } else {
                ((CacheEntry) ((BaseLauncherActivity) windowHost).getLauncherModel().cache).registry.add(key);
            }
        }
    }
}
