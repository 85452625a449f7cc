package unnamed;

/**
 * ModeSelectorPreview's background step for one refresh: the modes' preview options and wallpaper
 * (FrameDecoder.decodeFrameSet, as the first run's mode rail has them) and each mode's preview
 * section, handed to the main thread unless cancelled.
 */
public final class RenderJob implements Runnable {
    public final ModeSelectorPreview preview;
    public final int width;
    public final int height;
    public volatile boolean cancelled;

    public RenderJob(ModeSelectorPreview preview, int width, int height) {
        this.preview = preview;
        this.width = width;
        this.height = height;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        MultiTypeHolder2 frames = FrameDecoder.decodeFrameSet(preview.context, width, height);
        ImageOptions[] options = (ImageOptions[]) frames.third;
        ThemePreviewSection[] sections = new ThemePreviewSection[options.length];
        for (int i = 0; i < options.length && !cancelled; i++) {
            int style = ((ItemInfo2) DesktopItemLookup.helper.get(i)).style;
            sections[i] = (ThemePreviewSection) ThemePreviewRenderer.buildHolder(style, options[i]).primary;
        }
        ThreadUtils.runOnMain(() -> preview.onFramesDecoded(this, frames, sections));
    }
}
