// Kind 9 of ContainerHolder, moved out of it (its constructor): a copy of Firebase's instance-id metadata/Rpc setup (Rpc's request map, messenger, binding and single-thread executor) that reads members the served Firebase messaging code keeps private (Rpc fields as RpcClient, its ContextBinding); nothing builds this kind, so it stays out of the build (left-out.txt).
final class ContainerHolderKind9 {

    public ContainerHolder(AppInstance app, AppMetadata metadata, ValueProvider infoProvider,
            ValueProvider statusProvider, InstallationsApi installations) {
        this.kind = 9;
        // The deleted check runs before the application context is read.
        app.checkNotDeleted();
        Context context = app.applicationContext;
        RpcClient rpc = new RpcClient();
        rpc.requests = new androidx.collection.SimpleArrayMap(0);
        rpc.context = context;
        rpc.binding = new ContextBinding(context, 11);
        Looper mainLooper = Looper.getMainLooper();
        // The messenger's handler runs on the main looper, so incoming messages are handled on the
        // main thread.
        RpcHandler handler = new RpcHandler(rpc, mainLooper);
        rpc.messenger = new Messenger(handler);
        // One worker thread, which may exit after 60 idle seconds, so no thread stays alive while
        // there is no work.
        ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        rpc.executor = executor;
        this.primary = app;
        this.secondary = metadata;
        this.tertiary = rpc;
        this.quaternary = infoProvider;
        this.extra = statusProvider;
        this.owner = installations;
    }
}
