/*
 * Config factory whose create ignores the request context and returns the PickResult it was built
 * with. The constructor rejects a null result for every kind. kind only changes toString: kind 0
 * formats through ToStringHelper under the field name "result", and any other kind gives
 * "FixedResultPicker(" plus the result plus ")".
 */
package unnamed;

public final class FixedResultPicker extends ConfigFactory {

    public final PickResult result;

    public final int kind;

    public FixedResultPicker(PickResult result, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1:
                LauncherUtils.checkNotNull(result, "result");
                this.result = result;
                break;
            default:
                LauncherUtils.checkNotNull(result, "result");
                this.result = result;
                break;
        }
    }

    @Override
    public final String toString() {
        int pickerKind = kind;
        PickResult pickResult = result;
        switch (pickerKind) {
            case 0:
                ToStringHelper toStringHelper = new ToStringHelper(FixedResultPicker.class.getSimpleName());
                toStringHelper.c(pickResult, "result");
                return toStringHelper.toString();
            default:
                return "FixedResultPicker(" + pickResult + ")";
        }
    }

    @Override
    public final PickResult create(RequestContext requestContext) {
        switch (kind) {
            case 0:
                // Both branches return the same stored result.
                return result;
            default:
                return result;
        }
    }
}
