package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanravik.launcher.R;

/**
 * One Runnable class for small callbacks; kind selects what run does with target:
 * <ul>
 * <li>0: a quick-panel pending action, run when the panel hides: stops listening to the torch
 * (DragState of the flashlight tile).</li>
 * <li>1: the command line's launch fallback: the app could not be started (AppQueryHelper).</li>
 * <li>2: the contacts guide's "Enable" line (shell processor): asks for READ_CONTACTS from the
 * terminal's activity; the answer prints the enabled line or the guide again.</li>
 * <li>4: "win new" (AppQueryHelper): the terminal opens a new window, as its window list's add
 * row does (window limit and Pro check included).</li>
 * <li>9: an app library list scrolled: the search bar's glass is redrawn over the new content
 * (AppLibraryBarView).</li>
 * <li>10: the wallpaper cache is ready: the app library search page redoes its blur.</li>
 * <li>14: starts the unlock animation preview once laid out (UnlockAnimSettingsPage).</li>
 * <li>17: the aliases page's add button (GesturePageHandler): a name and command dialog whose OK
 * checks them as the alias command does and saves through BackgroundTask 1.</li>
 * <li>21: draws the terminal window list's rows inside its edge fades (OverlayRecyclerView).</li>
 * <li>28: preloads the key-value store's snapshot off the main thread (CacheStore).</li>
 * <li>29: the countdown tile's date changed: its listener redraws the tile (CountdownProvider).</li>
 * </ul>
 * Other kinds (3 output flush, 5 fling, 18 prompt passed, 22 terminal text change) are built by
 * their users, but what they do is not known yet: they are reported.
 */
public final class ThemeChangeListener implements Runnable {
    public final int kind;
    public final Object target;

    public ThemeChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                DragState state = (DragState) target;
                if (state.callback != null) {
                    ObjectWrapper host = state.host;
                    try {
                        ((CameraManager) host.wrapped).unregisterTorchCallback(state.callback);
                    } catch (RuntimeException ignored) {
                        // The camera service went away; nothing is registered any more.
                    }
                    state.callback = null;
                }
                return;
            }
            case 1:
                ((AppQueryHelper) target).component.postMessage(6, "cli_launch_failed");
                return;
            case 2: {
                CliController controller = ((CommandProcessor) target).controller;
                ThemeUtils2.requestContactsPermission(controller.activity, 0,
                        new PermissionCallback(50, new TransportHost(50, new ContactsHolder(controller))));
                return;
            }
            case 4: {
                CliController controller = ((AppQueryHelper) target).component;
                TerminalPanel panel = controller.terminal;
                if (panel != null) {
                    controller.post(panel::openNewWindow);
                }
                return;
            }
            case 17: {
                GesturePageHandler page = (GesturePageHandler) target;
                Context context = page.getContext();
                EditText name = new EditText(context);
                EditText command = new EditText(context);
                LinearLayout fields = new LinearLayout(context);
                fields.setOrientation(LinearLayout.VERTICAL);
                fields.addView(name);
                fields.addView(command);
                CharBuffer builder = new CharBuffer(context, 0);
                ((DialogParams) builder.payload).view = fields;
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.setPositiveButton(R.string.common_ok, null);
                AlertDialogHolder holder = new AlertDialogHolder();
                CategoryDialog dialog = builder.showDialog();
                holder.dialog = dialog;
                // OK keeps the dialog open until the alias is saved; name and command are checked
                // as the alias command checks them.
                dialog.controller.positiveButton.setOnClickListener(view -> {
                    String aliasName = name.getText().toString().trim();
                    String aliasCommand = command.getText().toString().trim();
                    if (!AppUtils6.isAvailableName(aliasName)) {
                        Toast.makeText(context, R.string.cli_alias_invalid, Toast.LENGTH_SHORT).show();
                    } else if (aliasCommand.isEmpty()) {
                        Toast.makeText(context, R.string.cli_alias_command_required, Toast.LENGTH_SHORT).show();
                    } else {
                        new BackgroundTask(page, aliasName, aliasCommand, holder, 1).run();
                    }
                });
                return;
            }
            case 9:
                ((AppLibraryBarView) target).applyGlass();
                return;
            case 10:
                ThreadUtils.runOnMainThread(() -> ((AppLibrarySearchPage) target).updateBlur());
                return;
            case 11:
                ThreadUtils.runOnMainThread(() -> ((AppLibraryPage) target).updateBackground());
                return;
            case 21:
                OverlayRecyclerView.drawContent((OverlayRecyclerView) target);
                return;
            case 14:
                ((ClassicAnimConfigBinding) ((UnlockAnimSettingsPage) target).binding).animPreview.startAnimation();
                return;
            case 28: {
                CacheStore store = (CacheStore) target;
                if (store.snapshot == null) {
                    store.snapshot = store.loadSnapshot();
                }
                return;
            }
            case 29: {
                CountdownProvider provider = (CountdownProvider) target;
                if (provider.listener != null) {
                    provider.listener.notifyTileChanged(TileKind.COUNTDOWN);
                }
                return;
            }
            default:
                ViewHelper.reportIssue("ThemeChangeListener kind " + kind + " is not handled");
        }
    }
}
