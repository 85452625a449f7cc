/*
 * Builds a centered blur-dialog notice from four string resources and shows it through
 * ActionDispatcher.showBlurDialog, returning that call's boolean from matches. Each call builds
 * new content and config objects. A shared INSTANCE exists, and each instance holds a policy keyed
 * to HOLO_PRO_ACCESS.
 */
package unnamed;

import android.view.Gravity;

import com.lanravik.launcher.R;

/**
 * Prompt offering to enable Holo auto-spin.
 */
public final class HoloAutoSpinPrompt implements ItemPredicate {

    public static final HoloAutoSpinPrompt INSTANCE = new HoloAutoSpinPrompt();

    public boolean shown;
    public final TaggedHolder3 accessPolicy;

    public HoloAutoSpinPrompt() {
        ProFeature key = ProFeature.HOLO_PRO_ACCESS;
        accessPolicy = new TaggedHolder3(key);
    }

    @Override
    public final boolean matches(BaseActivity host, MultiDispatcher dispatcher) {
        // Title, message, later and enable texts come first. The only non-null handler is a
        // DispatchTask2 tagged 7 that gets this prompt, the host twice and the dispatcher.
        NoticeContent content = new NoticeContent(
                host.getString(R.string.holo_auto_spin_prompt_title),
                host.getString(R.string.holo_auto_spin_prompt_message),
                host.getString(R.string.holo_auto_spin_prompt_later),
                host.getString(R.string.holo_auto_spin_prompt_enable),
                null,
                new DispatchTask2(this, host, host, dispatcher, 7),
                null,
                false);

        NoticeViewConfig config = new NoticeViewConfig(
                4,
                content,
                false,
                260,
                380,
                56,
                Gravity.CENTER,
                0,
                22,
                32,
                22,
                22,
                0,
                false,
                null);

        // The 4 passed to AppController matches the first argument of the config above.
        return ActionDispatcher.showBlurDialog(host, config, new AppController(4));
    }
}
