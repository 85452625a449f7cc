/*
 * Picks the one BaseCallerResolver once, when the class loads. It uses the shared instance from
 * SharedInstanceHolder2 when that is available, and otherwise the first class in
 * platformClassNames that a public no-argument constructor can build. If every candidate fails,
 * class initialization throws IllegalStateException with one line per failure, and later uses of
 * the class then fail with NoClassDefFoundError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggingPlatformLoader {
    public static final BaseCallerResolver platform;

    static {
        BaseCallerResolver platform2 = null;
        BaseCallerResolver platform3 = platform2;
        try {
            // A NoClassDefFoundError from the holder is swallowed, so the list of names is tried
            // instead.
            platform3 = SharedInstanceHolder2.instance;
        } catch (NoClassDefFoundError e) {
            // 继续执行下一步的创建
        }
        if (platform3 != null) {
            platform2 = platform3;
        } else {
            StringBuilder problems = new StringBuilder();
            // Tries the class names in order, and the first that builds through a public
            // no-argument constructor wins.
            for (int i = 0; i < BaseCallerResolver.platformClassNames.length; i++) {
                String platformClass = BaseCallerResolver.platformClassNames[i];
                try {
                    BaseCallerResolver platform4 = (BaseCallerResolver) Class.forName(platformClass)
                            .getConstructor().newInstance();

                    platform2 = platform4;

                    break;
                }
                catch (Throwable t) {
                    // Each failure adds a line "name: cause". An InvocationTargetException is
                    // unwrapped so that the constructor's own exception shows.
                    problems.append("\n")
                            .append(platformClass)
                            .append(": ")
                            .append(t instanceof InvocationTargetException ? t.getCause() : t);
                }
            }

            if (platform2 == null) {
                // The header goes in front of the collected lines, which already start with a
                // newline.
                throw new IllegalStateException(problems.insert(0, "No logging platforms found:").toString());
            }
        }

        platform = platform2;
    }
}
