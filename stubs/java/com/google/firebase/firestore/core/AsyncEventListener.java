package com.google.firebase.firestore.core;

import java.util.concurrent.Executor;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A listener that hands each event on,
// on its executor, until it is muted.
public class AsyncEventListener<T> implements EventListener<T> {
    private final Executor executor;
    private final EventListener<T> listener;
    private volatile boolean muted;

    public AsyncEventListener(Executor executor, EventListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void mute() {
        muted = true;
    }

    @Override
    public void onEvent(T value, FirebaseFirestoreException error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }
}
