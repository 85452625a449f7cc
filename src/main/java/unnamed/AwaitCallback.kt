package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] with the body of a call's response: an unsuccessful response resumes with
 * [ApiException], a failed call with its error, and a null body is an error unless [allowNull].
 */
class AwaitCallback(private val continuation: CancellableContinuation<Any?>, private val allowNull: Boolean) : ResponseCallback {

    override fun onResponse2(cancellable: Cancellable<*>?, taggedValue: TaggedValue<*>) {
        if (!taggedValue.tag.isSuccessful) {
            continuation.resumeWithException(ApiException(taggedValue))
            return
        }
        val body = taggedValue.value
        if (body == null && !allowNull) {
            continuation.resumeWithException(NullPointerException("Response body was null but its type was declared as non-null"))
            return
        }
        continuation.resume(body)
    }

    override fun onFailure2(cancellable: Cancellable<*>?, throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}
