/*
 * Holds the decode state of one animation. A fixed array of frame indices is handed out one at a
 * time by takeNextIndex, under a lock on that array. It also carries the bitmap pool and decoder,
 * plus mutable fields for the current bitmap, progress counters and flags. aborted is volatile, so
 * a write from one thread is seen by others.
 */
package unnamed;

import android.graphics.Bitmap;

public final class AnimationFrameState
{
    public final int[] frameIndices;
    public final StateHolder2 bitmapPool;
    public final FrameDecoder frameDecoder;

    public Bitmap frameBitmap;
    public volatile boolean aborted;
    public boolean frameReady;

    public int nextIndex;
    public int frameCount;
    public int lastIndex;
    public StringArrayKey frameCallback;
    public boolean decoded;

    public AnimationFrameState(int[] frameIndices, StateHolder2 bitmapPool, FrameDecoder frameDecoder) {
        this.frameIndices = frameIndices;
        this.bitmapPool = bitmapPool;
        this.frameDecoder = frameDecoder;
    }

    /**
     * Atomically take the next frame index. Returns -1 if all indices have been taken.
     */
    public static int takeNextIndex(AnimationFrameState state) {
        // The lock is the final array, so every caller sees one order. Example: for indices {4,
        // 7}, calls return 4, then 7, then -1, and nextIndex stops at 2.
        synchronized (state.frameIndices) {
            int idx = state.nextIndex;
            if (idx < state.frameIndices.length) {
                state.nextIndex = idx + 1;
                return state.frameIndices[idx];
            }
            return -1;
        }
    }
}
