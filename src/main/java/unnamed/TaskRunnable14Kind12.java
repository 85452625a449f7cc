// Kind 12 of TaskRunnable14, moved out of it: another version's custom theme-color apply (reads ThemeColorController.colorState.target as a SettingsPanel; this version's ThemeColorController has no colorState); `grep -rn "new TaskRunnable14(12" src` -> nothing (every builder passes a literal kind), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable14Kind12 {
            case 12: {
                ThemeColorController adapter = (ThemeColorController) firstObj;
                Integer color = (Integer) secondObj;
                ((SettingsPanel) adapter.colorState.target).applyThemeColor(
                        color,
                        "custom",
                        true
                );
                return;
            }
}
