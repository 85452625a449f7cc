package com.lanravik.launcher.dna.model.data;

/**
 * Told when a repository call (a save, an update, a check) has finished. Callers override
 * onResult when they have something to do then; the base does nothing.
 */
public class ResultCallback {
    public void onResult() {
    }
}
