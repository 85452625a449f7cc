/*
 * Runnable that sends one int value to three places when run: the first slot of a shared array, a
 * DnaSettingSeekbar's progress, and an IntConsumer listener.
 */
package unnamed;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

public final class SeekbarSyncRunnable implements Runnable {
    public final int mode;
    public final int[] valueHolder;
    public final int value;
    public final DnaSettingSeekbar seekbar;
    public final java.util.function.IntConsumer listener;

    public SeekbarSyncRunnable(int[] valueHolder, int value, DnaSettingSeekbar seekbar, java.util.function.IntConsumer listener, int mode) {
        this.mode = mode;
        this.valueHolder = valueHolder;
        this.value = value;
        this.seekbar = seekbar;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        java.util.function.IntConsumer listener = this.listener;
        DnaSettingSeekbar seekbar = this.seekbar;
        int value = this.value;
        int[] valueHolder = this.valueHolder;
        // Every mode takes the same branch. The array needs at least one slot, and the writes go
        // in holder, seekbar, listener order.
        switch (mode) {
            case 0:
            default:
                valueHolder[0] = value;
                seekbar.setProgress(value);
                listener.accept(value);
                break;
        }
    }
}
