// OsRoot.playReturnAnimation and isNotAccessibilityApp (with the import only they use), moved out of it: the classic home's fly-back of the launch icon, keyed on another version's app-lock accessibility setting (com.lanravik.launcher.setting.lock.AccessibilitySetting, getPendingPackage) and Card.getIconColor/EventLogger.logCardHidden, which this version lacks; nothing calls playReturnAnimation (`grep -rn "playReturnAnimation" src` .java/.kt -> only its declaration) and isNotAccessibilityApp is called only from it, so both stay out of the build (left-out.txt).
package com.lanravik.launcher.dna.style.base.ui;

import com.lanravik.launcher.setting.lock.AccessibilitySetting;

final class OsRootReturnAnimationCopy {
    /**
     * True only when the launched card's package differs from the accessibility setting's package.
     * Returns false with no launch item or no setting. The card's component must be in flattened
     * ComponentName form.
     */
    public final boolean isNotAccessibilityApp() {
        if (launchItem != null && AccessibilitySetting.getInstance() != null) {
            ComponentName component = ComponentName.unflattenFromString(launchItem.getMetaInfo().component);
            return !TextUtils.equals(AccessibilitySetting.getInstance().packageName, component.getPackageName());
        }

        return false;
    }

    /**
     * Flies the floating icon back to the card of the pending package. Breaking out of the labeled
     * block skips the fly-back, but the os is still restored.
     */
    public void playReturnAnimation() {
        if (!isClassicHomeEnabled()) {
            return;
        }

        BaseOs os = findViewById(R.id.my_os);

        returnIcon:
        {
            if (isNotAccessibilityApp()) {
                final String packageName = AccessibilitySetting.getInstance().getPendingPackage();

                final Card[] item = new Card[1];

                // Keeps the first card whose package matches. item[0] is read right after this
                // call.
                os.onItemSelected(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card newItem) {
                        if (item[0] != null) {
                            return;
                        }

                        if (newItem.getMetaInfo() != null && !TextUtils.isEmpty(newItem.getMetaInfo().component)) {
                            ComponentName component = ComponentName.unflattenFromString(newItem.getMetaInfo().component);

                            if (TextUtils.equals(component.getPackageName(), packageName)) {
                                item[0] = newItem;
                            }
                        }
                    }
                });

                EventLogger.logCardHidden(launchItem);

                // No card matches the package, so the icon fades out in place with the app's
                // cached icon and is then removed. Without a bitmap or floating icon, nothing
                // animates and launchItem stays set.
                if (item[0] == null) {
                    LauncherActivityInfo activityInfo = KeyboardUtils.getLauncherActivityInfo(packageName, android.os.Process.myUserHandle());
                    Bitmap bitmap = null;
                    if (activityInfo != null) {
                        bitmap = IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(activityInfo));
                    }

                    if (bitmap != null && floatingIcon != null) {
                        floatingIcon.setImageBitmap(bitmap);

                        floatingIcon.animate().cancel();

                        if (floatingIcon != null) {
                            floatingIcon.setAlpha(1F);
                            floatingIcon.animate().scaleX(1F).scaleY(1F).alpha(0F).setDuration(800).setInterpolator(Interpolators.RESTORE).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                    onAnimationEnd(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    floatingIcon.animate().setListener(null);
                                    ((ViewGroup) floatingIcon.getParent()).removeView(floatingIcon);
                                    launchItem = null;
                                    floatingIcon = null;
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    Interpolators.applyIconColor(launchItem.getIconColor());
                                }
                            }).start();
                        }
                    }
                    break returnIcon;
                }

                launchItem = item[0];
                EventLogger.logCardShown(launchItem);

                floatingIcon.setImageBitmap(launchItem.getBitmap());

                launchItem.getCardView().getLocationOnScreen(location);
                // 放大后的 iconView 与原 iconView 中心点的距离
                int offset = (int) (Math.abs(location[0] - os.getWidth() / 2) / 0.9F);
                if (location[0] < os.getWidth() / 2) {
                    location[0] = os.getWidth() / 2 - offset;
                } else {
                    location[0] = os.getWidth() / 2 + offset;
                }

                offset = (int) (Math.abs(location[1] - os.getHeight() / 2) / 0.9F);
                if (location[1] < os.getHeight() / 2) {
                    location[1] = os.getHeight() / 2 - offset;
                } else {
                    location[1] = os.getHeight() / 2 + offset;
                }

                ViewGroup viewContainer;
                if (launchItem.getMetaInfo().containerType == PageType.HOME.type()) {
                    viewContainer = os.getContentLayout();
                } else {
                    viewContainer = this;
                }

                // Moves the icon into the container that holds the target card, so the scroll
                // offset below applies to the right parent.
                if (floatingIcon.getParent() != viewContainer) {
                    ((ViewGroup) floatingIcon.getParent()).removeView(floatingIcon);
                    viewContainer.addView(floatingIcon);
                }
            }

            // The animating flag keeps a second call from restarting the fly-back while one is
            // running.
            if (floatingIcon != null && !animating) {
                ViewGroup viewContainer;
                if (launchItem.getMetaInfo().containerType == PageType.HOME.type()) {
                    viewContainer = os.getContentLayout();
                } else {
                    viewContainer = this;
                }

                final ViewGroup finalViewContainer = viewContainer;
                animating = true;
                floatingIcon.animate().cancel();
                floatingIcon.animate()
                        .scaleX(1F)
                        .scaleY(1F)
                        .x(location[0] + viewContainer.getScrollX())
                        .y(location[1])
                        .alpha(1F)
                        .setDuration(800)
                        .setInterpolator(Interpolators.RESTORE)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                // Routing a cancel into onAnimationEnd means the icon is always
                                // removed and the state is always reset.
                                onAnimationEnd(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                floatingIcon.animate().setListener(null);
                                EventLogger.logCardHidden(launchItem);
                                launchItem = null;
                                finalViewContainer.removeView(floatingIcon);
                                floatingIcon = null;
                                animating = false;
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                Interpolators.applyIconColor(launchItem.getIconColor());
                            }
                        }).start();
            }
        }

        // Always restores the os to full scale and opacity, undoing the edit-mode shrink.
        if (os != null) {
            os.animate().cancel();
            os.animate().scaleX(1F).scaleY(1F).alpha(1F).setDuration(800).setInterpolator(Interpolators.RESTORE).start();
        }

    }
}
