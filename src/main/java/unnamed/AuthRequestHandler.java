package unnamed;

import androidx.biometric.BiometricPrompt;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;

/**
 * Each callback of the biometric prompt hands its work to the AuthHelper executor rather than
 * running it on the calling thread: a rejected attempt (the prompt stays open), the error with its
 * code, or success.
 */
public final class AuthRequestHandler extends BiometricPrompt.AuthenticationCallback
{
    public final AppController authHelper;

    public AuthRequestHandler(AppController authHelper)
    {
        this.authHelper = authHelper;
    }

    @Override
    public final void onAuthenticationFailed()
    {
        ((AuthHelper) authHelper.state).executor.execute(new LaunchTask(1));
    }

    @Override
    public final void onAuthenticationError(int value, CharSequence errString)
    {
        AppController controller = authHelper;
        ((AuthHelper) controller.state).executor.execute(new TaskRunnable20(controller, (DrawPlan) controller.view, controller.suppressed, value));
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
    {
        AppController controller = authHelper;
        ((AuthHelper) controller.state).executor.execute(new TaskRunnable18(20, controller, (DrawPlan) controller.view));
    }
}
