/*
 * Adapts the platform's receive-content callback to the app's ContentReceiver by wrapping the
 * incoming ContentInfo in a ContentPayload, handing it to the delegate, and turning the delegate's
 * answer back into a platform ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
   public final ContentReceiver delegate;

   public ContentReceiverAdapter(ContentReceiver delegate) {
      this.delegate = delegate;
   }

   public final ContentInfo onReceiveContent(View view, ContentInfo payload) {
      ContentPayload oldPayload = new ContentPayload(new TaggedWrapper2(payload));
      // The delegate must be a DefaultContentReceiver at run time, otherwise the cast throws.
      ContentPayload newPayload = ((DefaultContentReceiver)this.delegate).onReceiveContent(view, oldPayload);
      if (newPayload == null) {
         return null;
      } else if (newPayload == oldPayload) {
         return payload;
      } else {
         ContentInfo unwrapped = newPayload.content.unwrap();
         Objects.requireNonNull(unwrapped);
         return (ContentInfo)unwrapped;
      }
   }
}
