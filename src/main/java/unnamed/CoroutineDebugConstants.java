/*
 * Runs a one-time static setup that resolves two class names, each falling back to a fixed Kotlin
 * coroutine class name when the lookup throws, and builds a stack trace element from the point
 * where this class initializes.
 */
package unnamed;

public abstract class CoroutineDebugConstants {
    public static final int FLAG_NONE = 0;

    static {
        // The Exception is created first, so its top stack frame points into this initializer and
        // supplies the file name and line used below.
        Throwable throwable;
        throwable =
            new Exception();
        String baseContinuationClassName;
        Object baseContinuationResult;
        Object recoveryResult;
        String stackTraceRecoveryClassName;
        String simpleName;
        StackTraceElement ste;
        simpleName =
            AppUtils3.class.getSimpleName();
        try {
            baseContinuationResult =
                vy.class.getCanonicalName();
        } catch (Throwable e) {
            // A throwing lookup is wrapped in rw4, so the result holds either the name string or
            // the wrapped error.
            baseContinuationResult =
                new rw4(e);
        }
        // A non-null error from ResultValue.getError means the lookup threw, so the literal name
        // is used instead of casting the result.
        if (ResultValue.getError(baseContinuationResult) != null) {
            baseContinuationClassName =
                "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        } else baseContinuationClassName = (String) baseContinuationResult;
        ste =
            throwable.getStackTrace()[0];
        // The element's class is "_COROUTINE." followed by AppUtils3's simple name, its method is
        // "_", and its file and line come from frame 0.
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", ste.getFileName(), ste.getLineNumber());
        try {
            recoveryResult =
                CoroutineDebugConstants.class.getCanonicalName();
        } catch (Throwable e) {
            recoveryResult =
                new rw4(e);
        }
        if (ResultValue.getError(recoveryResult) != null) {
            stackTraceRecoveryClassName =
                "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        } else {
            stackTraceRecoveryClassName =
                (String) recoveryResult;
        }
    }
}
