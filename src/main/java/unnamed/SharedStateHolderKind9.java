// The kind-9 constructor of SharedStateHolder, moved out of it: a copy of Firebase Cloud Messaging's GmsRpc constructor (the app, the instance-id internals, the user-agent and heartbeat providers, the installations API, and a Metadata read from the app's context), over AppStorage, a name for firebase-messaging's package-private Metadata; no firebase-messaging jar is served and nothing builds this form (`grep -rn "new SharedStateHolder(" src`: no call passes an AppInstance; no method of SharedStateHolder switches on kind 9), so it stays out of the build (left-out.txt).
package unnamed;

final class SharedStateHolderKind9 {
    public SharedStateHolder(AppInstance firebaseApp, ExpandableDialogController firebaseInstanceIdInternal, TransportProvider authProvider, TransportProvider iidProvider, TransportOptions transportOptions) {
        this.kind = 9;
        // The app must still be alive before its context is read.
        firebaseApp.ensureAlive();
        Context applicationContext = firebaseApp.applicationContext;
        AppStorage firebaseOptions = new AppStorage(applicationContext);
        this.primary = firebaseApp;
        this.secondary = firebaseInstanceIdInternal;
        this.tertiary = firebaseOptions;
        this.quaternary = authProvider;
        this.quinary = iidProvider;
        this.senary = transportOptions;
    }

}
