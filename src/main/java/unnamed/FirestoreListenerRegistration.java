/*
 * Wraps an event listener, a client and a query listener captured when the listener was
 * registered, and tears the listener down when remove() is called. The integer kind chooses which
 * of three static routines gets all three objects: DocumentReference for 0, Query for 1, and
 * RealtimePipeline for any other value. The object holds no other state, and remove() does not
 * check whether it has already run.
 */
package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.RealtimePipeline;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;

// Listener handle for Firestore document, query and pipeline listeners; kind selects which removal runs.
public final class FirestoreListenerRegistration implements ListenerRegistration
{
    public final AsyncEventListener eventListener;
    public final FirestoreClient client;
    public final QueryListener queryListener;
    /**
     * Selects the removal routine in remove(): 0 and 1 are matched exactly, and every other value,
     * negative ones included, falls to the RealtimePipeline branch.
     */
    public final int kind;

    public FirestoreListenerRegistration(AsyncEventListener listener, FirestoreClient client, QueryListener query, int kind)
    {
        this.kind = kind;
        this.eventListener = listener;
        this.client = client;
        this.queryListener = query;
    }

    @Override
    public final void remove()
    {
        // The same three captured objects are passed in the same order whichever branch runs, so
        // only the kind value decides where they go.
        switch (this.kind)
        {
            case 0:
                DocumentReference.a(this.eventListener, this.client, this.queryListener);
                break;
            case 1:
                Query.f(this.eventListener, this.client, this.queryListener);
                break;
            default:
                RealtimePipeline.d(this.eventListener, this.client, this.queryListener);
                break;
        }
    }
}
