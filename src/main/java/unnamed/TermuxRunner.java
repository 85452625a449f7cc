package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

/** Builds the intent that runs a shell command through Termux's RUN_COMMAND service. */
public final class TermuxRunner {
    public static final String PACKAGE = "com.termux";
    public static final String SERVICE = "com.termux.app.RunCommandService";
    public static final String ACTION = "com.termux.RUN_COMMAND";
    public static final String SHELL = "/data/data/com.termux/files/usr/bin/sh";
    public static final String HOME = "/data/data/com.termux/files/home";

    private TermuxRunner() {
    }

    /** The key a command's last outcome is kept under: the command, with its working dir if any. */
    public static String keyOf(String command, String workDir) {
        return workDir == null ? command : workDir + "\n" + command;
    }

    /**
     * Runs command with sh -c in the background; Termux sends its result bundle to resultIntent.
     */
    public static Intent buildCommandIntent(String command, PendingIntent resultIntent) {
        Intent intent = new Intent(ACTION);
        intent.setClassName(PACKAGE, SERVICE);
        intent.putExtra("com.termux.RUN_COMMAND_PATH", SHELL);
        intent.putExtra("com.termux.RUN_COMMAND_ARGUMENTS", new String[] {"-c", command});
        intent.putExtra("com.termux.RUN_COMMAND_WORKDIR", HOME);
        intent.putExtra("com.termux.RUN_COMMAND_BACKGROUND", true);
        intent.putExtra("com.termux.RUN_COMMAND_PENDING_INTENT", resultIntent);
        return intent;
    }
}
