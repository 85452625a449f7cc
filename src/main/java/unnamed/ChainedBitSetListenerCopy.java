// ChainedBitSet.onUpdate(int) and onFailure(Exception), moved out of it: another version's listener steps (onUpdate posts an UpdateTask(this, bits, value) form UpdateTask lacks; onFailure stores the bits into a ValueHolder's AtomicLong value, which the tree's ValueHolder interface lacks). StatusListener/FailureListener give both as default no-ops, and no ChainedBitSet is ever handed on as a listener (`grep -rn "new ChainedBitSet(" src --include=*.java --include=*.kt`: DnaLauncherApp:249 (an analytics param source), ChainedBitSet:155 (its own chain), ActionRunnable12:914 (a return-animation contract), Renderer:1308 (a launch token); MessageHub subscribers and addOnFailureListener callers take other types), so they stay out of the build (left-out.txt). ChainedBitSet loses FailureListener from its implements list (onFailure was its only method there); its class line was: public final class ChainedBitSet implements StatusListener, FailureListener {
package unnamed;

final class ChainedBitSetListenerCopy {
    @Override
    public void onUpdate(int value) {
        long bits = this.bits;
        ThreadUtils.post(new UpdateTask(this, bits, value));
    }

    @Override
    public void onFailure(Exception e) {
        ValueHolder holder = (ValueHolder) next;
        long bits = this.bits;
        ((AtomicLong) holder.value).set(bits);
    }
}
