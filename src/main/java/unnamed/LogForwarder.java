package unnamed;

/**
 * The component part that log messages from outside the component are handed to; they are
 * written to its component's LogService at the level they came with.
 */
public class LogForwarder extends ContextComponent {
    public LogForwarder(Object context) {
        super(context);
    }
}
