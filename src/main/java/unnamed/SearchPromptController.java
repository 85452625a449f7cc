package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

/**
 * State of the web suggestions opt-in prompt that the search panel offers: whether one is up now,
 * and the search settings it reads and writes (promptShown, suggestionsEnabled).
 */
public final class SearchPromptController {

    /** True while a prompt dialog is up, so a second one is not opened. */
    public static boolean promptShowing;

    private SearchPromptController() {
    }

    /** The search settings from the service registry, or null when they are not registered. */
    public static SearchEngineViewModel getViewModel() {
        return ((ServiceRegistry) AppContainer.instance).get(SearchEngineViewModel.class);
    }

    /**
     * Checks that the inflated search_suggestions_prompt layout has both buttons, which the panel
     * then wires up.
     */
    public static void bindPromptView(View view) {
        if (view.findViewById(R.id.prompt_enable) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.prompt_enable));
        }
        if (view.findViewById(R.id.prompt_not_now) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.prompt_not_now));
        }
    }
}
