package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * The retro screen's launch of a recorded token (Renderer.recordLaunch): off the main thread the
 * app's current row is read by the token's key, then DispatchRunnable kind 18 launches it on the
 * main thread if the token is still the pending one (a missing app just clears it).
 */
public final class UsageTask implements Runnable {
    public final PostHolder recorder;
    public final ChainedBitSet token;
    public final int kind;

    public UsageTask(PostHolder recorder, ChainedBitSet token, int kind) {
        this.recorder = recorder;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!recorder.isActive(token)) {
            return;
        }
        List rows = LauncherDatabase.getInstance(true).getAppLabelDao().getEnabledByAppKey((String) token.next);
        LauncherAppItem app = rows == null || rows.isEmpty() ? null : (LauncherAppItem) rows.get(0);
        ThreadUtils.runOnMain(new DispatchRunnable(recorder, token, app, 18));
    }
}
