package com.google.firebase.firestore.pipeline;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A stage that starts from named
// documents.
public class DocumentsSource extends Stage {
    private final List<String> paths;

    public DocumentsSource(List<String> paths) {
        super("documents");
        this.paths = paths;
    }

    /** The paths of the source, joined. */
    public static String a(DocumentsSource source) {
        return String.join(",", source.paths);
    }

    @Override
    public List<MutableDocument> evaluate(EvaluationContext context, List<MutableDocument> input) {
        List<MutableDocument> out = new ArrayList<>();
        for (MutableDocument doc : input) {
            if (paths.contains(doc.getKey().getPath().canonicalString())) {
                out.add(doc);
            }
        }
        return out;
    }
}
