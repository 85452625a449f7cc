package unnamed;

/**
 * Where in the code a log statement is: its class, method, line and source file, as a stack
 * frame gives them.
 */
public final class LogSite {
    /** The site of a log statement whose place is not known; no place is printed for it. */
    public static final LogSite NONE = new LogSite("<unknown class>", "<unknown method>", 0, null);

    private final String className;
    private final String methodName;
    private final int lineNumber;
    private final String fileName;

    public LogSite(String className, String methodName, int lineNumber, String fileName) {
        this.className = className;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
        this.fileName = fileName;
    }

    /** The site of a stack frame. */
    public static LogSite of(StackTraceElement frame) {
        return new LogSite(frame.getClassName(), frame.getMethodName(), frame.getLineNumber(), frame.getFileName());
    }

    /** Fully qualified class name, nested classes after '$'. */
    public String className() {
        return className;
    }

    public String methodName() {
        return methodName;
    }

    public int lineNumber() {
        return lineNumber;
    }

    public String fileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return className + "." + methodName + ":" + lineNumber;
    }
}
