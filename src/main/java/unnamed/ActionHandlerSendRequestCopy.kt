// ActionHandler.sendRequest, moved out of ActionHandler.kt: the start of a gRPC-style call's stream (RequestRunner, written with FrameHandler/RequestWriter/TimestampDispatcher) that nothing in this version calls (`grep -rn "sendRequest" src`: only this and other classes' unrelated sendRequest(WindowRequest/StringListParcelable)) and whose RequestRunner nothing builds; so it stays out of the build (left-out.txt). The class line and target property only hold the moved method.
package unnamed

import com.google.common.io.BaseEncoding

class ActionHandlerSendRequestCopy(@JvmField var target: Any?) {
    fun sendRequest(request: RequestParams, params: ByteArray?) {
        val guard = TraceScope.begin()
        try {
            val call = target as RequestRunner
            var url = "/" + call.request.fullMethodName
            if (params != null) {
                // When params are given, the call is marked closed and the encoded params are
                // appended as the query.
                call.closed = true
                url += "?" + BaseEncoding.base64Url().encode(params)
            }
            // Sends are serialized on the frame handler's lock.
            synchronized(call.frameHandler.lock) {
                RequestWriter.send(call.frameHandler, request, url)
            }
        } catch (e: Throwable) {
            try {
                guard.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        guard.close()
    }
}
