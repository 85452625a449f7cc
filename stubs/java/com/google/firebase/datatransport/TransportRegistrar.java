package com.google.firebase.datatransport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for the Firebase data-transport registrar: events are kept on the device (in this
// process) and sent nowhere.
public class TransportRegistrar implements ComponentRegistrar {
    /** A transport factory that keeps every event it is handed. */
    public static final class LocalTransportFactory {
        public final String backend;
        private final List<Object> events = new ArrayList<>();

        LocalTransportFactory(String backend) {
            this.backend = backend;
        }

        public synchronized void send(Object event) {
            events.add(event);
        }

        public synchronized List<Object> getEvents() {
            return new ArrayList<>(events);
        }
    }

    private static final LocalTransportFactory DEFAULT = new LocalTransportFactory("cct");
    private static final LocalTransportFactory LEGACY = new LocalTransportFactory("legacy");
    private static final LocalTransportFactory TRANSPORT_BACKEND = new LocalTransportFactory("backend");

    /** The default transport factory. */
    public static LocalTransportFactory a(ContainerHolder container) {
        return DEFAULT;
    }

    /** The transport factory for the transport backend. */
    public static LocalTransportFactory b(ContainerHolder container) {
        return TRANSPORT_BACKEND;
    }

    /** The legacy transport factory. */
    public static LocalTransportFactory c(ContainerHolder container) {
        return LEGACY;
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
