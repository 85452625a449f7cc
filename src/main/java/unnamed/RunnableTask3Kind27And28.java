// RunnableTask3 kinds 27 and 28, moved out of it: kind 27 (with loadEmojiTypeface, which only it calls) is a copy of androidx.emoji2 FontRequestEmojiCompatConfig's FontRequestMetadataLoader.loadInternal (emoji2-1.2.0 is served and keeps it private); it reads EmojiFontProvider/DragUtils/FontFileUtils/zv5 and EmojiFontRequest.resultCode/fontUri, which the tree lacks. Kind 28 is a copy of androidx.fragment's view-state restore (the fragment's private saved view-registry state; fragment-1.6.2 is served), reading BaseFragment.viewFactoryHolder/savedState, which it lacks. No `new RunnableTask3(` passes 27 or 28, so they stay out of the build (left-out.txt).
package unnamed;

final class RunnableTask3Kind27And28 {
    /**
     * Loads the emoji typeface and reports the outcome through the provider's loaderCallback:
     * onLoaded on success, onFailed for any throwable, including a non-zero result code or a
     * missing file. It returns at once if no callback is set. cleanUp runs after the report on
     * both paths.
     */
    private final void loadEmojiTypeface() {
        EmojiFontProvider provider = (EmojiFontProvider) this.target;
        synchronized (provider.lock) {
            if (provider.loaderCallback == null) {
                return;
            }
        }
        try {
            EmojiFontRequest request = provider.fetchFont();
            int resultCode = request.resultCode;
            if (resultCode == 2) {
                Object lockObj = provider.lock;
                synchronized (lockObj) {
                }
            }

            // Only result code 0 counts as success. Every other code, including 2, is thrown below
            // and ends in onFailed.
            if (resultCode == 0) {
                GridLayoutResult result;
                Method traceMethod;
                try {
                    traceMethod = TraceHelper.traceMethod;
                    // The trace sections are nested, and each finally ends its own section. This
                    // keeps begin and end balanced even when building the typeface or reading the
                    // metadata throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    Context context = provider.context;
                    EmojiFontRequest[] fonts = new EmojiFontRequest[]{request};
                    Typeface typeface = zv5.a.l(context, fonts, 0);
                    MappedByteBuffer buffer = FontFileUtils.mapFile(provider.context, request.fontUri);
                    // The typeface and the mapped font file are both needed. If either is missing,
                    // the load is treated as failed.
                    if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }

                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        result = new GridLayoutResult(typeface, MetadataReader.read(buffer));

                    } finally {
                        traceMethod = TraceHelper.traceMethod;
                        Trace.endSection();
                    }

                } finally {
                    traceMethod = TraceHelper.traceMethod;
                    Trace.endSection();
                }

                // The font is fetched outside the lock, so the callback is read again under the
                // lock instead of reusing the earlier check.
                synchronized (provider.lock) {
                    DragUtils callback = provider.loaderCallback;
                    if (callback != null) {
                        callback.onLoaded(result);
                    }
                }

                provider.cleanUp();
                return;

            } else {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

        } catch (Throwable e) {
            synchronized (provider.lock) {
                DragUtils callback = provider.loaderCallback;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }

            provider.cleanUp();
            return;
        }

    }

    public final void run() {
        switch (this.mode) {
            case 27: {
                loadEmojiTypeface();
                break;
            }

            case 28: {
                BaseFragment fragment = (BaseFragment) target;
                ViewFactoryHolder factoryHolder = fragment.viewFactoryHolder;
                Bundle bundle = fragment.savedState;
                factoryHolder.stateRegistry.restore(bundle);
                // Dropped after restoring so the same bundle is not restored twice.
                fragment.savedState = null;
                break;
            }
        }
    }
}
