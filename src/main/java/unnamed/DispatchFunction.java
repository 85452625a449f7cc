/*
 * A single-argument function whose behavior is fixed by a selector given at construction. Most
 * cases cast the argument to a list or pipeline type and forward it to a library helper. Case 14
 * formats a map entry as text, and case 18 logs a DataStore corruption and returns a default
 * config. Cases 27 and up read rows from a database connection or statement. Every throwable,
 * checked or not, is rethrown unchanged through sneakyThrow, so the Function1 signature need not
 * declare it.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.firestore.RealtimePipeline;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.AliasedExpression;
import com.google.firebase.firestore.pipeline.DefineStage;
import com.google.firebase.firestore.pipeline.Ordering;
import com.google.firebase.firestore.pipeline.SortStage;
import com.google.firebase.firestore.pipeline.Stage;
import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;
import com.google.firebase.firestore.pipeline.evaluation.DebugKt;
import com.google.firebase.firestore.pipeline.evaluation.GenericsKt;
import com.google.firebase.firestore.pipeline.evaluation.LogicalKt;
import com.google.firebase.firestore.pipeline.evaluation.MapsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final public class DispatchFunction implements kotlin.jvm.functions.Function1 {
    public final int selector;

    public DispatchFunction(int i) {
        selector = i;
    }

    /**
     * The expected argument type depends on selector; an argument of the wrong type fails with
     * ClassCastException, which the catch rethrows unchanged.
     */
    public final Object invoke(Object callback) {
        int kind = selector;
        try {
            // Cases 0 to 12, 16 and 19 to 24 cast to List and return the helper's result without
            // change.
            switch(kind){
                case 0:
                    return ArrayKt.m((List)callback);
                case 1:
                    return ArrayKt.s((List)callback);
                case 2:
                    return ArrayKt.l((List)callback);
                case 3:
                    return ArrayKt.a((List)callback);
                case 4:
                    return ArrayKt.k((List)callback);
                case 5:
                    return ArrayKt.A((List)callback);
                case 6:
                    return ArrayKt.e((List)callback);
                case 7:
                    return ArrayKt.p((List)callback);
                case 8:
                    return ArrayKt.w((List)callback);
                case 9:
                    return ArrayKt.d((List)callback);
                case 10:
                    return ArrayKt.i((List)callback);
                case 11:
                    return ArrayKt.v((List)callback);
                case 12:
                    return ArrayKt.t((List)callback);
                case 13:
                    KeyedItem element = (KeyedItem)callback;
                    // Yields the element only when it is a CoroutineDispatcherBase; any other
                    // element, or null, yields null.
                    return element instanceof CoroutineDispatcherBase ? (CoroutineDispatcherBase)element : null;
                case 14:
                    Map.Entry entry = (Map.Entry)callback;
                    // getClass throws NullPointerException on a null entry before any field is
                    // read; the later getClass calls guard their arguments the same way.
                    entry.getClass();
                    String prerequisites = (String)entry.getKey();
                    Object worker = entry.getValue();
                    StringBuilder builder = ConcatHelpers.builderOf(prerequisites, " : ");
                    // Arrays are printed element by element, e.g. key "a" with value {1, 2} gives
                    // "a : [1, 2]"; other values use String.valueOf, so null gives "a : null".
                    if (worker instanceof Object[]) {
                        worker = Arrays.toString((Object[]) worker);
                        worker.getClass();
                    }

                    return builder.append(worker).toString();
                case 15:
                    return DebugKt.a((MutableDocument)callback);
                case 16:
                    return DebugKt.b((List)callback);
                case 17:
                    return DefineStage.a((AliasedExpression)callback);
                case 18:
                    CorruptionException corruption = (CorruptionException)callback;
                    corruption.getClass();
                    // A corrupt session-config store is logged and replaced by
                    // ConfigFactory.defaultValue instead of failing the read.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruption);
                    return ConfigFactory.defaultValue;
                case 19:
                    return GenericsKt.a((List)callback);
                case 20:
                    return LogicalKt.g((List)callback);
                case 21:
                    return LogicalKt.h((List)callback);
                case 22:
                    return LogicalKt.e((List)callback);
                case 23:
                    return LogicalKt.f((List)callback);
                case 24:
                    return MapsKt.b((List)callback);
                case 25:
                    return RealtimePipeline.a((Stage)callback);
                case 26:
                    return SortStage.b((Ordering)callback);
                case 27:
                    DbConnection database = (DbConnection)callback;
                    database.getClass();
                    // Collects each distinct work_spec_id as a string, in the order rows are
                    // stepped.
                    String sql = "SELECT DISTINCT work_spec_id FROM SystemIdInfo";
                    DbStatement stmt = database.prepare(sql);
                    ArrayList ids;
                    try {
                        ArrayList result = new ArrayList();

                        while (stmt.step()) {
                            String column = stmt.getText(0);
                            result.add(column);
                        }

                        ids = result;
                    } finally {
                        // Runs even when step or getText throws, so the statement is closed before
                        // the exception leaves.
                        stmt.close();
                    }

                    return ids;
                case 28:
                    DbStatement statement = (DbStatement)callback;
                    statement.getClass();
                    // Advances one row and returns step's boolean, boxed.
                    return statement.step();
                default:
                    // Covers every selector not matched above, including negatives and values
                    // above 28.
                    DbStatement workDatabase = (DbStatement)callback;
                    workDatabase.getClass();
                    IntList key = new IntList();

                    while (workDatabase.step()) {
                        long workSpecDao = workDatabase.getLong(0);
                        // The long is narrowed to int, e.g. 4294967297 becomes 1.
                        key.add((int)workSpecDao);
                    }

                    return Callback3.wrap(key);
            }
        } catch (Throwable thrown) {
            // Runtime and checked throwables alike leave unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
