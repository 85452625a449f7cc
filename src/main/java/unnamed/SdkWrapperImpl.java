/*
 * MessageBuilder4 subclass that adds nothing; it passes its handle straight up.
 */
package unnamed;

public final class SdkWrapperImpl extends MessageBuilder4 {
    public SdkWrapperImpl(GeneratedMessage2 handle) {
        super(handle);
    }
}
