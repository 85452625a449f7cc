// Logger5.refreshSharedSession() and its static field sharedSessionRepository, moved out of it: a step of another build's session repository (looked up once through obfuscated graph classes v42/r52/w01 and kept as mc5, refreshed when its i flag is set), classes this version lacks; nothing calls refreshSharedSession (`grep -rn "refreshSharedSession" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class Logger5SessionCopy {
    public static mc5 sharedSessionRepository;

    public static final void refreshSharedSession() {
        try {
            if (sharedSessionRepository == null) {
                mc5 sessionRepository = (mc5) ((w01) (r52) v42.c().b(r52.class)).o.get();
                sharedSessionRepository = sessionRepository;
            }
            // The repository is looked up only once, on first use, and cached in a static field.
            // b() runs only while its i flag is set.
            if (sharedSessionRepository == null) {
                Logger5.throwUninitialized("sharedSessionRepository");
                throw null;
            } else if (sharedSessionRepository.i) {
                if (sharedSessionRepository == null) {
                    Logger5.throwUninitialized("sharedSessionRepository");
                    throw null;
                }
                sharedSessionRepository.b();
            }
        } catch (Exception e) {
            // refreshing the session is best effort
        }
    }
}
