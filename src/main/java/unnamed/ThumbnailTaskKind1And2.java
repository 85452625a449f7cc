// Kinds 1 and 2 of ThumbnailTask with the CurrentThemePage constructor, moved out of it: CurrentThemePage's live preview load (applied wallpaper bitmap, then the preview render that builds TypefaceConsumer); built only by CurrentThemePage (kind 2) and by kind 2 (kind 1), and nothing in this version constructs CurrentThemePage (another version's current-theme page), so they stay out of the build (left-out.txt).
package unnamed;

final class ThumbnailTaskKind1And2 {
            case 2: {
                final CurrentThemePage host = (CurrentThemePage) this.first;
                final Context context6 = (Context) this.second;
                final int[] array4 = (int[]) this.third;
                final BitmapResult bitmapInfo3 = WallpaperStateUtils.loadAppliedWallpaperBitmap(context6, array4[0], array4[1]);
                final int intValue2 = this.intValue;
                ThreadUtils.runOnMain(new ThumbnailTask(host, this.secondIntValue, bitmapInfo3, intValue2, ThemePreviewRenderer.sectionFor(intValue2, false)));
                return;
            }
            case 1: {
                final CurrentThemePage host2 = (CurrentThemePage) this.first;
                final BitmapResult bitmapInfo4 = (BitmapResult) this.second;
                final Bitmap bitmap2 = bitmapInfo4.bitmap;
                final ThemePreviewSection section = (ThemePreviewSection) this.third;
                if (!host2.released && this.intValue == host2.previewRequestId) {
                    final Activity activity = CurrentThemePage.findActivity(host2.getHostContext());
                    if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
                        ((CurrentThemeBinding) host2.binding).currentThemePreviewLoading.setVisibility(8);
                        final Context context7 = host2.getHostContext();
                        final int secondIntValue = this.secondIntValue;
                        final ImageOptions imageOptions = ImageOptions.create(context7, ThemePreviewRenderer.forMode(secondIntValue));
                        final int color = ThemeManager2.currentThemeColor();
                        final AtomicInteger sequence2 = ThemeUtils.sequence;
                        String config = "{\"version\":1}";
                        try {
                            final CloudWallpaper wallpaperInfo = CloudWallpaper.empty();
                            String source = "wallpaper";
                            try {
                                source = ((LauncherPreferences) ((ServiceContainer) AppComponents.components.serviceContainer).get(LauncherPreferences.class)).getThemeColorSource();
                            }
                            catch (RuntimeException ex) {
                                // keeps the default source
                            }
                            config = ThemeManager2.buildThemeJson(secondIntValue, color, null, 0, wallpaperInfo, null, ThemeManager2.readThemeColorSource(null, source));
                        }
                        catch (JSONException | RuntimeException ex) {
                            // keeps the default config
                        }
                        String message = null;
                        if ((imageOptions.wallpaperUnavailable = bitmapInfo4.failed)) {
                            message = host2.getStringRes(R.string.launcher_studio_third_party_wallpaper_unavailable);
                        }
                        imageOptions.wallpaperMessage = message;
                        RewardRequest.applyParsed(imageOptions, config);
                        final SearchShellView shellView = new SearchShellView(context7, imageOptions);
                        shellView.setCalendarData(section, bitmap2);
                        final int accent = ColorUtils3.accentColor(context7);
                        shellView.config.accentColor = ColorMath.withAlpha(accent, 255);
                        shellView.invalidate();
                        final SearchShellView current = host2.getSheetContent();
                        shellView.frameTime = ((current != null && host2.lastTheme == secondIntValue) ? current.frameTime : 0L);
                        shellView.invalidate();
                        host2.lastTheme = secondIntValue;
                        host2.previewView.removeAllViews();
                        final Bitmap previous2 = host2.previewBitmap;
                        if (previous2 != null && !previous2.isRecycled()) {
                            previous2.recycle();
                        }
                        host2.previewBitmap = bitmap2;
                        host2.previewView.addView(shellView, new FrameLayout.LayoutParams(-1, -1));
                        host2.updateDragState();
                        if (this.intValue == host2.cachedHeight) {
                            host2.cachedHeight = 0;
                            host2.hideAnimator = host2.animateIn(((CurrentThemeBinding) host2.binding).currentThemePreviewContainer, host2.hideAnimator);
                        }
                        LauncherUtils.loadTypeface(context7.getApplicationContext(), config, new TypefaceConsumer(host2, this.intValue, shellView));
                        return;
                    }
                }
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                return;
            }
    public ThumbnailTask(CurrentThemePage host, int intValue, BitmapResult bitmapInfo, int secondIntValue, ThemePreviewSection section) {
        this.kind = 1;
        this.first = host;
        this.intValue = intValue;
        this.second = bitmapInfo;
        this.secondIntValue = secondIntValue;
        this.third = section;
    }

}
