package unnamed;

/**
 * A small callback object told apart by kind. It keeps the object it works for in target and,
 * when built with one, the object it hands results to in extra. Kind 4 is one state of a
 * size-change state list and carries that state's value; kind 6 is a settings switch's change
 * callback, handing the new checked state to its setter; kind 18 is a window's back callback,
 * whose target is the window view. When the unknown-field writer uses it, output holds the
 * protobuf writer.
 */
public final class ClickCallback implements Consumer2 {
    public final int kind;
    public final Object target;
    public final Object extra;
    public Object value;
    public Object output;

    public ClickCallback(int kind) {
        this(kind, null, null);
    }

    public ClickCallback(int kind, Object target) {
        this(kind, target, null);
    }

    public ClickCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** Kind 6: the switch's new checked state goes to the setter it was built with. */
    @Override
    public void accept(Object checked) {
        if (this.extra instanceof Consumer2) {
            ((Consumer2) this.extra).accept(checked);
        }
    }
}
