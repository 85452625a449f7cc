/*
 * Function1 that maps one pipeline value with a Firestore UserDataReader. Kind 0 takes a
 * GenericArg and passes it with the reader to RawStage.a. Every other kind takes an Ordering and
 * passes it to SortStage.a.
 */
package unnamed;

import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.pipeline.GenericArg;
import com.google.firebase.firestore.pipeline.Ordering;
import com.google.firebase.firestore.pipeline.RawStage;
import com.google.firebase.firestore.pipeline.SortStage;

public final class StageMapper implements Function1 {
    public final int kind;
    public final UserDataReader reader;

    public StageMapper(UserDataReader userDataReader, int i) {
        this.kind = i;
        this.reader = userDataReader;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UserDataReader userDataReader = this.reader;
        switch (i) {
            case 0:
                // An argument of the wrong type fails here with ClassCastException.
                return RawStage.a(userDataReader, (GenericArg) obj);
            default:
                return SortStage.a(userDataReader, (Ordering) obj);
        }
    }
}
