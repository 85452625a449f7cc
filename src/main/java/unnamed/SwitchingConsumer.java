/*
 * Wraps one app item, and when accept receives a ResultCallback2 it calls onChange for kind 0,
 * onHide for kind 1 and onShow for any other kind.
 */
package unnamed;

/* 按 kind 把条目分派给回调的对应方法 */
public final class SwitchingConsumer implements Consumer2 {
    public final int kind;
    public final LauncherAppItem item;

    public SwitchingConsumer(final int kind, final LauncherAppItem item){
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void accept(final Object value){
        final int kind = this.kind;
        final LauncherAppItem item = this.item;
        // The accepted value must be a ResultCallback2; any other type throws ClassCastException
        // before any callback runs.
        final ResultCallback2 callback = (ResultCallback2)value;
        switch(kind){
            case 0:
                callback.onChange(item);
                break;
            case 1:
                callback.onHide(item);
                break;
            default:
                callback.onShow(item);
        }
    }
}
