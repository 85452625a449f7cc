// ChainedBitSet.onUpdate(int), moved out of it: another version's listener step (posts an UpdateTask(this, bits, value) form UpdateTask lacks; nothing says what that task does with the bits and value). StatusListener gives onUpdate as a default no-op, and no ChainedBitSet is ever handed on as a status listener (`grep -rn "new ChainedBitSet(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt). Its onFailure(Exception) (FailureListener) is back in ChainedBitSet.
package unnamed;

final class ChainedBitSetListenerCopy {
    @Override
    public void onUpdate(int value) {
        long bits = this.bits;
        ThreadUtils.post(new UpdateTask(this, bits, value));
    }
}
