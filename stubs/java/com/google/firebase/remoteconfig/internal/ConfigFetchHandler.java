package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.HashMap;

import com.google.firebase.internal.LocalTasks;


// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new. The fetch handler never reaches a
// server: every fetch answers that there is nothing new.
public class ConfigFetchHandler {
    /** The answer to one fetch. */
    public static class FetchResponse {
        public static final int NO_CHANGE = 1;

        private final Date fetchTime;
        private final int status;
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(Date fetchTime, int status, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }

        public Date getFetchTime() {
            return fetchTime;
        }

        public int getStatus() {
            return status;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }

    /** The response once its configs are stored. */
    public static com.google.android.gms.tasks.Task b(FetchResponse response, ConfigContainer stored) {
        return LocalTasks.done(response);
    }

    /** Fetches at a time: nothing new. */
    public static com.google.android.gms.tasks.Task c(ConfigFetchHandler handler, Date time, com.google.android.gms.tasks.Task previous) {
        return LocalTasks.done(new FetchResponse(time, FetchResponse.NO_CHANGE, null));
    }

    /** Fetches with custom headers: nothing new. */
    public static com.google.android.gms.tasks.Task d(ConfigFetchHandler handler, HashMap<String, String> headers, com.google.android.gms.tasks.Task previous) {
        return LocalTasks.done(new FetchResponse(new Date(), FetchResponse.NO_CHANGE, null));
    }
}
