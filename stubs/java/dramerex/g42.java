package dramerex;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's parse error record: the failure and the messages the parsers add
 * to it (UiUtils.combineErrors, ProviderUtils.combineExceptions). The ads SDK is not rebuilt;
 * the record stays in the process.
 */
public final class g42 {
    public final Throwable cause;
    public final List<String> messages = new ArrayList<>();

    public g42(Throwable cause) {
        this.cause = cause;
    }
}
