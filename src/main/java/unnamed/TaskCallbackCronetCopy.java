// The default branch of TaskCallback.execute(), moved out of it: a copy of Cronet's Java fallback request's body-read step (read the response channel into the buffer, post onReadCompleted, or on end of stream close the channel, fire the disconnect and post onSucceeded through the request's callback holder), reading CronetRequest/CronetCallbackHolder/ResponseSnapshot/SucceededTask that this version lacks; no built kind reaches it (`grep -rn "new TaskCallback(" src`: kinds 1, 4, 5, 7, 8, 13, 17, 21-25, 27, 29, 30 and the (ComponentDefinition) kind 6; execute/run is used only as kind 5's Task (ActionDispatcher's SearchResult); kind 30's BackgroundTask reads owner/payload, 24/25 are LockedAppsRepository callbacks), so it stays out of the build (left-out.txt). execute() keeps `default: return;`.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;

final class TaskCallbackCronetCopy {
    public void execute() {
        try {
            switch (this.kind) {
                default:
                    CronetRequest request = (CronetRequest) owner;
                    ByteBuffer byteBuffer = (ByteBuffer) payload;
                    ReadableByteChannel channel = request.channel;
                    int read;
                    // A missing channel is treated as end of stream. readCount counts only real
                    // reads.
                    if (channel != null) {
                        request.readCount++;
                        read = channel.read(byteBuffer);
                    } else {
                        read = -1;
                    }
                    CronetCallbackHolder callbackHolder = request.callbackHolder;
                    // A read of zero bytes is not end of stream and still posts onReadCompleted.
                    if (read != -1) {
                        callbackHolder.postCallback(new SwitchingCallback(callbackHolder, request.responseInfo, byteBuffer, 14), "onReadCompleted");
                    } else {
                        Channel openChannel = request.channel;
                        if (openChannel != null) {
                            openChannel.close();
                        }
                        // Only the transition from state 5 to 7 posts the disconnect and
                        // onSucceeded. A repeated end of stream, or a state already moved
                        // elsewhere, posts nothing.
                        if (request.state.compareAndSet(5, 7)) {
                            request.runTask(new RequestTask(request, 2), "fireDisconnect");
                            ResponseSnapshot snapshot = request.responseInfo;
                            callbackHolder.getClass();
                            callbackHolder.postFinalCallback(new SucceededTask(callbackHolder, snapshot, 1), "onSucceeded");
                        }
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
