package com.google.firebase.sessions;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for Firebase Sessions: the app session is tracked on the device only and reported
// nowhere.
public class FirebaseSessionsRegistrar implements ComponentRegistrar {
    /** The current session. */
    public static final class Session {
        public final String sessionId = UUID.randomUUID().toString().replace("-", "");
        public final long startTimeMillis = System.currentTimeMillis();
    }

    /** Session settings: nothing is ever sent, so reporting is off. */
    public static final class Settings {
        public boolean isSessionsEnabled() {
            return false;
        }
    }

    private static Session session;

    /** Makes the sessions component: the current session. */
    public static synchronized Session a(ContainerHolder container) {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    /** Makes the sessions settings component. */
    public static Settings b(ContainerHolder container) {
        return new Settings();
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
