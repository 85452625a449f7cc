// Kinds 2, 7 and 8 of ResultTask, moved out of it (with the kind-8 constructor): another version's steps whose classes and members this version lacks (a featured-themes carousel's typeface result through FeaturedThemesController, built only by FontRequestCallback, which nothing constructs; an applied-wallpaper load handed on through DispatchTask4(3, ...), a form DispatchTask4 lacks; a launch-transition session through SessionToken/LauncherSession and DnaLauncher.onTransitionFinished); nothing in this version builds these kinds (`grep -rn "new ResultTask(" src`: literal kinds 0, 3, 4, 17, the 4-argument kind-9 form, FontRequestCallback's kind 2 (FontRequestCallback itself is never constructed) and MultiTypeHolder2's 2-argument form; nothing calls the 8-argument kind-8 constructor), so they stay out of the build (left-out.txt).
package unnamed;

final class ResultTaskKinds {
    public ResultTask(SessionToken layout, int initialLeft, boolean presentationPending, GuidePosition focusGuide, DialogBuilderHolder motionState, boolean isLoading, int targetContentWidth, ThemeRequest callback) {
        this.type = 8;
        this.payload = layout;
        this.firstArg = initialLeft;
        this.secondArg = targetContentWidth;
        this.extra = callback;
    }

            case 2:
                FeaturedThemesController featuredThemesController = (FeaturedThemesController) this.payload;
                int generation = this.firstArg;
                int index = this.secondArg;
                if (featuredThemesController.destroyed || generation != featuredThemesController.loadGeneration) {
                    return;
                }
                featuredThemesController.typefaces.put(index, (Typeface) this.extra);
                featuredThemesController.onTypefaceLoaded(index);
                if (index == featuredThemesController.selectedIndex) {
                    featuredThemesController.refreshSelection();
                    return;
                }
                return;
            case 7:
                Context wallpaperContext = (Context) this.extra;
                Bitmap appliedBitmap = WallpaperStateUtils.loadAppliedWallpaperBitmap(wallpaperContext, this.firstArg, this.secondArg).bitmap;
                Drawable wallpaper = null;
                if (appliedBitmap != null && !appliedBitmap.isRecycled()) {
                    wallpaper = new BitmapDrawable(wallpaperContext.getResources(), appliedBitmap);
                }
                if (wallpaper == null) {
                    // Fall back to the system wallpaper, trying the cheapest source first
                    WallpaperManager manager = WallpaperManager.getInstance(wallpaperContext);
                    try {
                        wallpaper = manager.peekDrawable();
                    } catch (RuntimeException unused2) {
                    }
                    if (wallpaper == null) {
                        try {
                            wallpaper = manager.getFastDrawable();
                        } catch (RuntimeException unused3) {
                        }
                        if (wallpaper == null) {
                            try {
                                wallpaper = manager.getDrawable();
                            } catch (RuntimeException unused4) {
                            }
                        }
                    }
                }
                ThreadUtils.runOnMain(new DispatchTask4(3, this, wallpaper));
                return;
            case 8:
                SessionToken token = (SessionToken) this.payload;
                LauncherSession bgmRepo = (LauncherSession) token.owner;
                int sessionId = token.sessionId;
                int state = this.firstArg;
                int mode = this.secondArg;
                ThemeRequest bgmCall = (ThemeRequest) this.extra;
                DnaLauncher launcher = bgmRepo.launcher;
                if (sessionId != bgmRepo.activeSessionId || !bgmRepo.active || !launcher.isActiveAndRunning()) {
                    if (bgmCall != null) bgmCall.release();
                    return;
                }
                bgmRepo.waitingForResult = false;
                bgmRepo.lastState = state;
                if (mode == 3 && !bgmRepo.transitionStarted) {
                    if (bgmCall != null) {
                        bgmCall.release();
                    }
                    bgmRepo.transitionStarted = true;
                    bgmRepo.transitionRunning = true;
                    ActionTask finishTask = new ActionTask(bgmRepo, sessionId, 27);
                    launcher.removePreDrawListener();
                    if (!launcher.isActiveAndRunning() || launcher.getWorkspace() == null) {
                        bgmRepo.transitionRunning = false;
                        launcher.onTransitionFinished();
                        return;
                    }
                    LauncherWidgetBase launcherWidgetBase = (LauncherWidgetBase) launcher.getWorkspace();
                    launcherWidgetBase.getClass();
                    if (launcherWidgetBase.getViewTreeObserver().isAlive()) {
                        launcher.preDrawView = launcherWidgetBase;
                        launcher.preDrawListener = new PreDrawAction(launcher, finishTask);
                        launcherWidgetBase.getViewTreeObserver().addOnPreDrawListener(launcher.preDrawListener);
                        launcherWidgetBase.postInvalidateOnAnimation();
                        return;
                    }
                    bgmRepo.transitionRunning = false;
                    launcher.onTransitionFinished();
                    return;
                }
                bgmRepo.transitionRunning = false;
                if (mode == 1) {
                    if (bgmRepo.pendingRequest != bgmCall) {
                        bgmRepo.releasePendingRequest();
                        bgmRepo.pendingRequest = bgmCall;
                    }
                    bgmRepo.holdingRequest = bgmRepo.pendingRequest != null;
                } else {
                    if (bgmCall != null) {
                        bgmCall.release();
                    }
                    bgmRepo.holdingRequest = false;
                }
                launcher.onTransitionFinished();
                return;
}
