/*
 * Invocation stores the flag, then builds a Pair2 from the owner's fetched result when kind is 0,
 * or a HashedValue from the owner's loaded value for any other kind.
 */
package unnamed

/** Wraps the owner's result for a boolean argument; [kind] selects which result is wrapped. */
class ResultWrapCoroutine(
    private val owner: ResultOwner,
    private val attempt: Int,
    private val kind: Int
) {
    private var flag: Boolean = false

    suspend operator fun invoke(flag: Boolean): Any? {
        this.flag = flag
        return when (kind) {
            0 -> wrapResult()
            else -> wrapValue()
        }
    }

    private suspend fun wrapResult(): Pair2 {
        var code = attempt
        val outcome: IntCodeHolder = try {
            ResultOwner.fetch(owner, flag) as IntCodeHolder
        } catch (e: Throwable) {
            // Any failure from fetch becomes a ThrowableResult; its code is attempt unless the
            // flag asks for the code source's reading.
            if (flag) code = (owner.codeSource().read() as Number).toInt()
            ThrowableResult(e, code)
        }
        return Pair2(outcome, flag)
    }

    private suspend fun wrapValue(): HashedValue {
        var code = attempt
        val value = owner.loadValue()
        if (flag) {
            code = (owner.codeSource().read() as Number).toInt()
        }
        // A null value hashes to 0.
        return HashedValue(value, value?.hashCode() ?: 0, code)
    }
}
