/*
 * Returns the classifier from the view's context's TextClassificationManager, falling back to the
 * no-op classifier when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifierCompat {
    public static TextClassifier getTextClassifier(TextView view) {
        TextClassificationManager tcm = view.getContext().getSystemService(TextClassificationManager.class);
        if (tcm != null) {
            return tcm.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }
}
