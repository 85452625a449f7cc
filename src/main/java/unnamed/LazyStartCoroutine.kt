/*
 * Runs the transform either on the scope's resolver directly or inside a scope transaction.
 * Immediate transactions started outside an existing one sync the holder's tracker first and
 * afterwards post the tracker's task to its runner; deferred transactions skip both steps.
 */
package unnamed

/** Runs [transform] on the scope's resolver, or inside a transaction when [useTransaction] is set. */
class LazyStartCoroutine(private val useTransaction: Boolean, private val deferred: Boolean, private val holder: DatabaseHolder, private val transform: Transformer) {

    suspend fun run(scope: ChannelScope): Any? {
        if (!useTransaction) {
            return this.transform.invoke((scope as ChannelResolver).getResolver())
        } else {
            val transactionMode: TransactionMode = if (this.deferred) {
                TransactionMode.DEFERRED
            } else {
                TransactionMode.IMMEDIATE
            }

            if (!this.deferred && !(scope.inTransaction() as Boolean)) {
                holder.syncTracker().sync()
            }
            val block = TransformCoroutine(null, this.transform, 0)
            val result: Any? = scope.withTransaction<Any?>(transactionMode, block)

            if (this.deferred) {
                return result
            } else if (!(scope.inTransaction() as Boolean)) {
                val tracker = holder.syncTracker()
                tracker.runner.post(tracker.target, tracker.task)
                return result
            } else {
                return result
            }
        }
    }
}
