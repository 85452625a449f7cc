package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;
import com.google.firebase.firestore.pipeline.Stage;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A pipeline of stages that runs on
// the documents in memory.
public class RealtimePipeline {
    private final List<Stage> stages;

    public RealtimePipeline(List<Stage> stages) {
        this.stages = new ArrayList<>(stages);
    }

    public List<Stage> getStages() {
        return stages;
    }

    /** A stage's name. */
    public static String a(Stage stage) {
        return stage.name;
    }

    /** The pipeline as text: its stage names in order. */
    public static String c(RealtimePipeline pipeline) {
        List<String> names = new ArrayList<>();
        for (Stage stage : pipeline.stages) {
            names.add(stage.name);
        }
        return String.join(" | ", names);
    }

    /** Stops a listener. */
    public static void d(AsyncEventListener listener, FirestoreClient client, QueryListener queryListener) {
        DocumentReference.a(listener, client, queryListener);
    }
}
