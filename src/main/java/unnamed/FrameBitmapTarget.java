/*
 * Receives a Bitmap at the original size, since both dimensions are Integer.MIN_VALUE. It holds
 * the bitmap until the load is cleared. When the resource arrives, the target posts itself to the
 * handler as a message with what 1, delivered at delayMillis. Lifecycle and placeholder callbacks
 * do nothing; only the request reference and the size query carry state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

public final class FrameBitmapTarget implements LifecycleListener2 {
    public final int width;
    public final int height;
    public final Handler handler;
    public final int what;
    public final long delayMillis;
    public Bitmap resource;
    public Request2 request;

    public FrameBitmapTarget(Handler handler, int index, long delayMillis) {
        // The check runs on the fixed Integer.MIN_VALUE pair rather than on any constructor
        // argument.
        if(!CollectionUtils2.areValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            ErrorReporter.warn("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                    " width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
            throw null;
        }
        this.width= Integer.MIN_VALUE;
        this.height=Integer.MIN_VALUE;
        this.handler=handler;
        this.what=index;
        this.delayMillis=delayMillis;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void setRequest(Request2 request) {this.request = request;
    }

    @Override
    public Request2 getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(Object resource,
                                 Transition transition) {
        this.resource=(Bitmap) resource;
        // The message carries this target as obj, so the handler can read resource from it.
        Message msg = handler.obtainMessage(1, this);
        // sendMessageAtTime treats delayMillis as an absolute uptimeMillis time, not as a delay.
        handler.sendMessageAtTime(msg, delayMillis);
    }

    @Override
    public void removeCallback(RequestState args) {

    }

    @Override
    public void getSize(RequestState cb) {
        // The size is reported synchronously as the MIN_VALUE pair stored in the constructor.
        cb.onSizeReady(width, height);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The bitmap reference is dropped once the load is cleared.
        this.resource=null;
    }
}
