package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Click callbacks by kind. Kind 0 is TerminalPanel's chip click: the picked completion
 * (ContentKey) is applied to the input the chips were computed for (SuggestionEngine: an
 * exclusive app chip launches the app, any other chip replaces the word at the cursor).
 * Kind 23 is ClassicHomeView's page indicator, clickable in the default style, the search pill
 * (ClassicHomeView.updateIndicatorClickable): outside edit mode a tap opens the search, as the
 * search widget's box does. Kind 1 (TerminalPanel's chip long click) is built by its owner, but
 * what it does is not set out in the tree.
 */
public final class ClickListener2 implements Consumer, View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                TerminalPanel panel = (TerminalPanel) this.target;
                CliController controller = panel.host;
                if (controller == null) {
                    return;
                }
                KeyboardCompleter completer = panel.completer;
                String text = completer.lastText != null ? completer.lastText : panel.model.getPrompt();
                int cursor = completer.lastCursor >= 0 ? completer.lastCursor : text.length();
                SuggestionEngine.applySuggestion((ContentKey) value, text, cursor, controller);
                return;
            }
            case 6: {
                // The category import page's add button: the selected rows join the page's
                // category (fetchItemsChain moves an ImageKey without a label source directly).
                CategoryImportAppsPanel importPanel = (CategoryImportAppsPanel) this.target;
                ArrayList keys = new ArrayList();
                for (Object row : importPanel.appListAdapter.getSelectedItems()) {
                    AppEntry2 entry = (AppEntry2) row;
                    keys.add(new ImageKey(entry.packageName, null, 0L, entry.appInfo, (int) entry.appInfo.user, false));
                }
                importPanel.addSelectedApps(importPanel.categoryId, keys);
                return;
            }
            case 23: {
                ClassicHomeView home = (ClassicHomeView) this.target;
                if (!home.editMode) {
                    ServiceLocator2.dispatch(64, 1, 1, null, (LocalWindowManager) ((BaseLauncherActivity) home.presenter).getLauncherModel().windowManager);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        accept(view);
    }
}
