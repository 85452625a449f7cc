/*
 * Adapts a raw Firestore snapshot callback for a wrapped listener. It keeps the public object that
 * registered it together with the user's listener. Each event's value is cast to ViewSnapshot and
 * passed, with any error, to the static helper on DocumentReference or on Query.
 */
package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.ViewSnapshot;

/**
 * Routes a snapshot event to the document handler (type 0) or the query handler (any other type).
 */
public final class SnapshotListenerWrapper implements EventListener {

  /**
   * Must be a DocumentReference when wrapperType is 0 and a Query otherwise, or the cast in
   * onEvent throws.
   */
  public final Object publicObj;
  public final EventListener listener;

  public final int wrapperType;


  public SnapshotListenerWrapper(Object publicObj, EventListener listener, int wrapperType) {
    this.wrapperType = wrapperType;
    this.publicObj = publicObj;
    this.listener = listener;
  }

  @Override
  public void onEvent(Object value, FirebaseFirestoreException error) {
    // The value is cast before dispatch, so a non-ViewSnapshot, non-null value fails with
    // ClassCastException.
    switch (wrapperType) {
      case 0:
        DocumentReference.d((DocumentReference)publicObj, listener, (ViewSnapshot) value, error);
        break;
      default:
        Query.e((Query)publicObj, listener, (ViewSnapshot) value, error);
        break;
    }
  }
}
