// PreferencesSerializer.newSession, moved out of it: a copy of androidx.datastore's DataStoreFactory.create (a SingleProcessDataStore over a storage, one initializer and a corruption handler in a scope), whose store class the served datastore jar keeps internal; it is written on the tree's partial copies (ClientHolder as the storage, HolderProducers.DEFAULT, FlowDefaults.INSTANCE, ConfigFlags(8)) that lack these forms, and `grep -rn "PreferencesSerializer.newSession" src` finds no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class PreferencesSerializerDataStoreCopy {
    public static StateMachine newSession(
            ValueSerializer sessionParams,
            CoroutineScopeImpl coroutineScope,
            LazyValue originatingService) {
        // Null check: a null sessionParams throws NullPointerException here, before anything is
        // built.
        sessionParams.getClass();
        ClientHolder service = new ClientHolder(
                sessionParams,
                HolderProducers.DEFAULT,
                originatingService);

        ConfigFlags secondarySerializationServiceConfig =
                new ConfigFlags(8);

        return new StateMachine(
                service,
                ListUtils.singletonOf(
                        new FlowProducer(
                                FlowDefaults.INSTANCE,
                                null,
                                5)),
                secondarySerializationServiceConfig,
                coroutineScope);
    }
}
