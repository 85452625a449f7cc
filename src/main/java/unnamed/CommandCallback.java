package unnamed;

import java.util.Locale;

/**
 * A tap action of the command line. Kind 2 applies a confirmed "mode" change (target is the
 * controller, value the style name); kind 3 puts a history command back into the input line.
 * Kind 1 is the callback of a home-screen command queue (target is its DataHolder), which needs
 * nothing more once the command has run.
 */
public final class CommandCallback implements Task {
    public final int kind;
    public final Object target;
    public final Object value;

    public CommandCallback(Object target, int kind) {
        this(kind, target, null);
    }

    public CommandCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2: {
                CliController controller = (CliController) this.target;
                String styleName = ((String) this.value).toLowerCase(Locale.ROOT);
                // The style code is the name's place in knownStyles (0 classic ... 6 desk).
                int style = HelpTextFormatter.knownStyles.indexOf(styleName);
                if (style < 0) {
                    controller.postMessage(6, "cli_mode_failed");
                    return;
                }
                LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance)
                        .get(LauncherPrefs.class);
                prefs.launcherStyle.setValue(style);
                controller.eventSink.dispatch(new OutputLine(3, "mode " + styleName, null));
                return;
            }
            case 3: {
                CliController controller = (CliController) this.target;
                TerminalPanel panel = controller.terminal;
                if (panel != null) {
                    panel.setInputText((String) this.value);
                }
                return;
            }
            default:
                return;
        }
    }
}
