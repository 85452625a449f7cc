// RewardRequest.showImage and setImageAlpha, moved out of it: another version's theme-preview panel steps (ThemePreviewPanel with a SearchShellView preview over ImageOptions, ThemeUtils.readLauncherConfig(int, String), SearchShellView.options, which this version lacks; the home-preview view is the lead's open decision, see K2's notes); nothing in this version calls them, so they stay out of the build (left-out.txt).
final class RewardRequestPreviewCopy {
    public void showImage(int index, ThemePreviewSection section, Bitmap bitmap, int backgroundColor, String style) {
        ThemePreviewPanel owner = (ThemePreviewPanel) primary;

        int paramIndex = ThemePreviewRenderer.forMode(index);
        ImageOptions options = ImageOptions.create(owner.hostContext(), paramIndex);
        // The background is given alpha 255 before any parsed style is applied.
        options.backgroundColor = androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, 255);

        applyParsed(options, style);

        // Launcher settings are applied after the icon settings, so on overlapping options they
        // win.
        LauncherSettings3 parsed = ThemeUtils.readLauncherConfig(index, style);
        ThemePreviewPanel.applyPreviewSettings(options, parsed);
        // Kept so setImageAlpha can update the options later.
        secondary = options;

        SearchShellView view = new SearchShellView(owner.hostContext(), options);
        view.setCalendarData(section, bitmap);
        owner.optionsHost = view;

        owner.previewView.removeAllViews();
        // -1 in both dimensions is MATCH_PARENT.
        owner.previewView.addView(view, new FrameLayout.LayoutParams(0xFFFFFFFF, 0xFFFFFFFF));

        int sourceColor = ColorResolver2.resolveColor(owner.hostContext(), backgroundColor, owner.colorSource);
        setImageAlpha(sourceColor);

        FontConfig fontConfig = ThemeManager2.readFontConfig(style);
        // Incrementing before the callback is created gives each font request its own id.
        int requestId = ++owner.requestSeq;
        TypefaceCallback2 callback = new TypefaceCallback2(owner, requestId);

        owner.applyTypeface(fontConfig, callback);
    }

    /**
     * Either target may be null, for example before showImage has run. Each one present gets the
     * color with alpha 255.
     */
    public void setImageAlpha(int color) {
        ImageOptions options = (ImageOptions) secondary;
        if (options != null) {
            options.backgroundColor = ColorTools.withAlpha(color, 255);
        }

        SearchShellView host = ((ThemePreviewPanel) primary).optionsHost;
        if (host != null) {
            host.options.backgroundColor = ColorTools.withAlpha(color, 255);
            host.invalidate();
        }
    }
}
