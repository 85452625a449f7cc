// ApkSigningBlockVerifier.sendBlocking, moved out of it: a copy of kotlinx.coroutines' trySendBlocking (offer, and on failure runBlocking { send }) on the tree's channel copy, through runBlocking internals (BlockingRunner.run, the send lambda SendLambda) that neither the served kotlinx jar exposes nor the tree holds; `grep -rn sendBlocking src` finds no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class ApkSigningBlockVerifierKotlinxCopy {
    /**
     * Tries a non-blocking offer first and blocks the caller only when that attempt fails.
     */
    public static final void sendBlocking(ChannelSender channel, Object element) {
        Object result = channel.offer(element);
        if (!(result instanceof FailedResult)) {
            return;
        }
        // The non-blocking attempt failed, so wait until the element can be sent
        BlockingRunner.run(EmptyContext.INSTANCE, new SendLambda(channel, element, null, 1));
    }
}
