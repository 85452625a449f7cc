// Kind 23 of ActionTask3, moved out of it: another version's startup init gate (StartupInitializer.initialized/init, which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionTask3Kind23 {
            case 23: {
                AppController controller = (AppController) this.target;
                // Unless suppressed, clears two cached references and runs startup init only if it
                // has not run yet.
                if (!controller.suppressed) {
                    MiscUtils.cachedService = null;
                    ActionDispatcher.cachedReference = null;
                    Context context = (Context) controller.view;
                    if (!StartupInitializer.initialized) {
                        StartupInitializer.init(context);
                    }
                }

                return;
            }
}
