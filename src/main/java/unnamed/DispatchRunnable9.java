/*
 * Runs one of five jobs chosen by kind, and each kind reads the target, view, index and count
 * fields differently. Kinds 0 and 1 count down across animation frames by reposting a copy with
 * count minus one, and act only if a generation stored in index still matches and a flag is still
 * set. Kind 2 decodes a frame set, skips frames it can reuse, and hands the decoded set, each
 * frame and a final completion task to the main thread. Kind 3 installs or discards a bitmap
 * depending on a generation match, and any other kind forwards index, count and view to
 * animateResize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public final class DispatchRunnable9 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object view;
    public final int index;
    public final int count;

    /**
     * Takes view as a View, for the kinds that repost themselves or resize.
     */
    public DispatchRunnable9(Object target, View view, int index, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.index = index;
        this.count = count;
    }

    /**
     * Same fields in a different parameter order, with view accepting any object, such as the
     * frame state of kind 2 or the bitmap of kind 3.
     */
    public DispatchRunnable9(Object target, int index, int count, Object view, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.count = count;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PrivateSpaceBurstController dock = (PrivateSpaceBurstController) target;
                View self = (View) view;
                int index = this.index;
                // With count 3 this run reposts with count 2, that run reposts with count 1, and
                // that run acts, so the work lands two frames later. A count of 1 or less acts on
                // the first run.
                int next = count - 1;
                if (next <= 0) {
                    // index holds the generation captured when the chain was posted; if the
                    // generation has moved on or the flag is already cleared, the chain ends
                    // without acting.
                    if (dock.skipNextUpdate
                            && index == dock.generation) {
                        // The flag is cleared first, so another matching countdown finds it false
                        // and does nothing.
                        dock.skipNextUpdate = false;
                        dock.cancelPendingAnimator();
                        WindowContainerView wv = dock.attachedView;
                        if (wv != null) {
                            wv.notifyWindowDismiss();
                        }
                    }
                } else {
                    self.postOnAnimation(
                            new DispatchRunnable9(dock, self, index, next, 0));
                }
                break;
            }
            case 1: {
                FolderModule folder = (FolderModule) target;
                LauncherWidgetBase self = (LauncherWidgetBase) view;
                int index = this.index;
                int next = count - 1;
                if (next <= 0) {
                    if (folder.reopenPending
                            && index == folder.generation) {
                        folder.reopenPending = false;
                        folder.finishClose();
                    }
                } else {
                    self.postOnAnimation(
                            new DispatchRunnable9(folder, self, index, next, 1));
                }
                break;
            }
            case 2: {
                // Decodes the frame set, then hands each frame to the main thread
                Context context = (Context) target;
                // For this kind, index and count carry the requested width and height.
                int w = index;
                int h = count;
                AnimationFrameState state = (AnimationFrameState) view;
                if (!state.aborted) {
                    MultiTypeHolder2 decoded =
                            FrameDecoder.decodeFrameSet(context, w, h);
                    StateHolder2 prev = state.bitmapPool;
                    // Reuse applies only when an earlier pool exists and its key equals the new
                    // decoded key; frames marked true in the earlier pool's flag array are then
                    // skipped.
                    boolean reusing = prev != null
                            && ((StringArrayKey) prev.data)
                                    .equals((StringArrayKey) decoded.first);

                    // The decoded set is queued on the main thread before any single frame is.
                    ThreadUtils.runOnMain(
                            new TaskRunnable13(30, state, decoded));

                    for (;;) {
                        // Indices come from the shared state until it returns a negative one. An
                        // abort noticed mid-loop returns at once, so the completion task below is
                        // not posted.
                        int frameIdx = AnimationFrameState.takeNextIndex(state);
                        if (frameIdx < 0) break;
                        if (state.aborted) return;
                        if (reusing
                                && ((boolean[]) prev.extra)[frameIdx]) continue;

                        ImageOptions opts =
                                ((ImageOptions[]) decoded.third)[frameIdx];
                        ItemInfo2 item = (ItemInfo2)
                                DesktopItemLookup.helper.get(frameIdx);
                        TaggedHolder3 th =
                                ThemePreviewRenderer.buildHolder(item.style, opts);

                        FrameEntry frame = new FrameEntry(
                                state, opts,
                                (ThemePreviewSection) th.primary,
                                (Logger5) th.secondary);

                        ThreadUtils.runOnMain(
                                new TaskRunnable13(24, state, frame));
                    }
                    // Posted only after the loop has drained every index.
                    ThreadUtils.runOnMain(
                            new DispatchTask8(6, state));
                }
                break;
            }
            case 3: {
                BitmapCache self = (BitmapCache) target;
                int gen = index;
                int dur = count;
                Bitmap tex = (Bitmap) view;
                // A result from an older generation is recycled, unless it is already recycled,
                // and leaves the cache untouched.
                if (gen != self.generation) {
                    if (tex != null && !tex.isRecycled()) {
                        tex.recycle();
                    }
                } else {
                    // For the current generation, pendingCount is reset and the bitmap and size,
                    // carried in count, are stored; onLoaded runs only when the bitmap is
                    // non-null.
                    self.pendingCount = 0;
                    self.bitmap = tex;
                    self.size = dur;
                    if (tex != null) {
                        ((RefreshRunnable) self.onLoaded).run();
                    }
                }
                break;
            }
            // Every kind other than 0 to 3 ends here, with view cast to PostedUpdateRunnable.
            default: {
                ((WidgetStackView) target).animateResize(index, count,
                        (PostedUpdateRunnable) view);
                break;
            }
        }
    }
}
