/*
 * Declares one method that fetches an ad response from a Context, a request and a continuation.
 */
package unnamed;

import android.content.Context;

public interface AdResponseLoader {
  Object fetchAdResponse(Context context, dramerex.q8 adRequest, Continuation continuation);
}
