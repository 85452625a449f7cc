/*
 * Firestore Function that applies one of three DocumentReference static helpers to the incoming
 * FirestoreClient and passes the stored argument list along. The mode fixed at construction picks
 * the helper.
 */
package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Function;

import java.util.List;

public final class DocumentReferenceFunction implements Function {
  public final int mode;
  public final List args;

  public DocumentReferenceFunction(int mode, List list) {
    this.mode = mode;
    this.args = list;
  }

  @Override
  public final Object apply(Object obj) {
    int mode = this.mode;
    List list = this.args;
    FirestoreClient firestoreClient = (FirestoreClient) obj;
    switch (mode) {
      case 0:
        return DocumentReference.e(list, firestoreClient);
      case 1:
        return DocumentReference.f(list, firestoreClient);
      // Every mode other than 0 and 1 goes to g.
      default:
        return DocumentReference.g(list, firestoreClient);
    }
  }
}
