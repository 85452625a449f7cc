// Kind 4 of ClickDispatcher3, moved out of it: another version's terminal theme-picker click (TaskOwner, TerminalSettings.theme.select/id, LauncherBackupUtils.hasCustomTheme, SettingsStore.saveTheme: none in this version); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ClickDispatcher3Kind4 {
        //TaskOwner: theme picked → apply and persist it
        case 4: {
            TaskOwner taskOwner = (TaskOwner) owner;
            Context ctx = taskOwner.context;
            String id = (String) payload;
            taskOwner.beginSelection();
            // "custom" with no saved custom theme takes the other path: dismiss, then run the
            // follow-up task after dismissal.
            if ("custom".equals(id) && !LauncherBackupUtils.hasCustomTheme(ctx)) {
                taskOwner.dismiss();
                taskOwner.runAfterDismiss(new TaskRunnable16(taskOwner, 0));
            } else {
                TerminalSettings ts = taskOwner.settings;
                ts.theme.select(id);
                // The id is read back after select, so the callback and the saved value use the
                // theme actually applied rather than the one passed in.
                String actualId = ts.theme.id;
                taskOwner.onApplied.accept(actualId);
                SettingsStore.saveTheme(ctx, actualId);
                taskOwner.dismiss();
            }
            break;
        }
}
