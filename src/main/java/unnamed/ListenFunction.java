/*
 * Holds a target query, listen options, listener and Activity until apply receives a
 * FirestoreClient, then passes all five to one of two static Firestore methods chosen by kind.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.util.Function;

public final class ListenFunction implements Function {
    /**
     * Fixed at construction; only the value 0 is distinguished.
     */
    public final int kind;
    public final Object target;
    public final EventManager.ListenOptions options;
    public final AsyncEventListener listener;
    public final Activity activity;

    public ListenFunction(Object obj, EventManager.ListenOptions listenOptions, AsyncEventListener asyncEventListener, Activity activity, int i) {
        this.kind = i;
        this.target = obj;
        this.options = listenOptions;
        this.listener = asyncEventListener;
        this.activity = activity;
    }

    @Override // com.google.firebase.firestore.util.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        Activity activity = this.activity;
        AsyncEventListener asyncEventListener = this.listener;
        EventManager.ListenOptions listenOptions = this.options;
        Object obj2 = this.target;
        // Kind 0 expects a core Query as target and goes to DocumentReference.c; every other kind
        // expects the public Query and goes to Query.a. In both cases apply's argument must be a
        // FirestoreClient, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                return DocumentReference.c((Query) obj2, listenOptions, asyncEventListener, activity, (FirestoreClient) obj);
            default:
                return com.google.firebase.firestore.Query.a((com.google.firebase.firestore.Query) obj2, listenOptions,
                        asyncEventListener, activity, (FirestoreClient) obj);
        }
    }
}
