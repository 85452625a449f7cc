package unnamed;

import java.util.List;

/**
 * A flags value had bits that the named descriptor does not define; the names of those bits are
 * listed.
 */
public final class UnknownFlagsException extends IllegalArgumentException {
    public final String descriptorName;
    public final List unknownFlagNames;

    public UnknownFlagsException(String descriptorName, List unknownFlagNames) {
        super("Unknown flags for " + descriptorName + ": " + unknownFlagNames);
        this.descriptorName = descriptorName;
        this.unknownFlagNames = unknownFlagNames;
    }
}
