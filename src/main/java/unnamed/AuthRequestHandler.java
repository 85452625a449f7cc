package unnamed;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;

/**
 * Each lifecycle callback hands its work to the AuthHelper executor rather than running it on the
 * calling thread.
 */
public final class AuthRequestHandler extends WallpaperStateUtils
{
    public final AppController authHelper;

    public AuthRequestHandler(AppController authHelper)
    {
        this.authHelper = authHelper;
    }

    @Override
    public final void onStart()
    {
        ((AuthHelper) authHelper.state).executor.execute(new LaunchTask(1));
    }

    @Override
    public final void onWindowChanged(int value)
    {
        AppController controller = authHelper;
        ((AuthHelper) controller.state).executor.execute(new TaskRunnable20(controller, (DrawPlan) controller.view, controller.suppressed, value));
    }

    @Override
    public final void onStop()
    {
        AppController controller = authHelper;
        ((AuthHelper) controller.state).executor.execute(new TaskRunnable18(20, controller, (DrawPlan) controller.view));
    }
}
