/*
 * Comparator whose behaviour is picked by kind: kind 0 sorts items by their text labels, and any
 * other kind compares two Documents using an Ordering array and an EvaluationContext.
 */
package unnamed;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.pipeline.Ordering;
import com.google.firebase.firestore.pipeline.StageKt;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;

import java.util.Comparator;

public final class CollatorComparator
    implements Comparator {
  public final int kind;
  public final Object first;
  public final Object second;
  @Override
  public int compare(Object left, Object right) {
    CharSequence seq1;
    CharSequence seq2;
    Log2 log2;
    String str1;
    String str2;
    int result;
    switch (kind) {
      default:  {
        // For this branch, first must be an Ordering array, second an EvaluationContext, and both
        // arguments Documents.
        result = StageKt.a(((Ordering[])first), ((EvaluationContext)second), ((Document)left), ((Document)right));
        return result;
      }
      case 0:  {
        log2 = (Log2)second;
        seq1 = log2.getLabel(left);
        seq2 = log2.getLabel(right);
        // A null label counts as the empty string.
        str1 = "";
        if(seq1 == null) {
          str2 = str1;
        }
        else {
          str2 = seq1.toString();
        }
        if(seq2 != null) {
          str1 = seq2.toString();
        }

        try {
          // Any RuntimeException inside the try, including a failed cast of first, triggers the
          // fallback.
          result = ((LabelComparator)((PhoneticCollator)first).comparator).compare(str2, str1);
        }
        catch(RuntimeException unused) {
          // Fall back to a plain string comparison.
          result = str2.compareToIgnoreCase(str1);
          // The case-sensitive tie-break keeps the order total: "apple" and "Apple" tie ignoring
          // case, then 'a' (97) against 'A' (65) gives a positive result.
          if(result == 0) {
            result = str2.compareTo(str1);
          }
        }

        return result;
      }
    }
  }

  public CollatorComparator(int kind, Object first, Object second) {
    super();
    this.kind = kind;
    this.first = first;
    this.second = second;
  }
}
