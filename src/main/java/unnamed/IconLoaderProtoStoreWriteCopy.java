// IconLoader.loadAsyncFuture(SwitchedAsyncFunction, Executor) and writeFile(Uri, Object), moved out of it: the shared-load and write steps of IconLoader type 5, a copy of Google's single-process proto data store (temp file + fsync + rename over mobstore-like backends: OutputStreamChain.backend/FileBackend, EvalValueResolver as the sync-capturing stream wrapper), a library that is not served. Nothing builds type 5 (no `new IconLoader(String, FutureSource, ...)` anywhere) and their only callers are SwitchedAsyncFunctionProtoStoreCopy and MultiRoleAdapterKind22 (both already out of the build), so it stays out of the build (left-out.txt).
final class IconLoaderProtoStoreWriteCopy {
    public ListenableFuture loadAsyncFuture(SwitchedAsyncFunction input, Executor executor) {
        ListenableFuture delegatedFuture;
        // The metadata object serves as the lock for the shared future. A finished future that
        // failed is dropped, so the next call starts the load again instead of returning the same
        // failure forever.
        synchronized (this.metadata) {
            Future pending = (ListenableFuture) this.loaderHolder;
            if (pending != null && pending.isDone()) {
                try {
                    Futures.getDone((ListenableFuture) this.loaderHolder);
                } catch (ExecutionException e) {
                    this.loaderHolder = null;
                }
            }
            if ((ListenableFuture) this.loaderHolder == null) {
                this.loaderHolder = Futures.nonCancellationPropagating(((DynamicHolder) this.taskRunner).executeAsync(TaskFactory.create(new MultiRoleAdapter(22, this)), (SequentialExecutor) this.requestIds));
            }
            delegatedFuture = (ListenableFuture) this.loaderHolder;
        }
        // Each call chains its own step onto the shared future, on the direct executor.
        return ((DynamicHolder) this.taskRunner).executeAsync(TaskFactory.create(new EvalContext(this, delegatedFuture, input, executor, 11)), DirectExecutor.INSTANCE);
    }

    public void writeFile(Uri uri, Object any) throws IOException {
        String fileName = (String) this.primary;
        FileAccessor fileAccessor = (FileAccessor) this.requestCounter;
        // The data is written to a sibling temp file and renamed over the target only after flush
        // and fsync. Readers therefore see either the old file or the complete new one. For
        // example, "/d/a.pb" is written first as "/d/a.pb.tmp".
        Uri tempUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".tmp")).build();
        try {
            TraceSection beginSection = Tracer.begin("Write " + fileName);
            try {
                EvalValueResolver evalValueResolver = new EvalValueResolver(18);
                try {
                    EvalValueResolver[] wrappers = {evalValueResolver};
                    OutputStreamChain target = fileAccessor.resolve(tempUri);
                    ArrayList streams = target.wrapStreams(target.backend.openForWrite(target.uri));
                    wrappers[0].wrap(streams);
                    try (OutputStream outputStream = (OutputStream) streams.get(0)) {
                        ((Sink) any).writeTo(outputStream);
                        // fsync needs the file stream captured by the wrapper. Without it the
                        // write fails, because durability cannot be guaranteed.
                        if ((FileOutputWrapper) evalValueResolver.fileWrapper == null) {
                            throw new FileOperationException("Cannot sync underlying stream");
                        }
                        ((OutputStream) evalValueResolver.outputStream).flush();
                        ((FileOutputWrapper) evalValueResolver.fileWrapper).stream.getFD().sync();
                    }
                } catch (IOException e) {
                    throw AppUtils3.getFileAccessError(fileAccessor, uri, e, fileName);
                }
            } catch (Throwable th) {
                try {
                    beginSection.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            beginSection.close();
            OutputStreamChain resolve = fileAccessor.resolve(tempUri);
            OutputStreamChain resolve2 = fileAccessor.resolve(uri);
            FileBackend fileBackend = resolve.backend;
            // A rename cannot cross backends, so both URIs must resolve to the same backend
            // instance.
            if (fileBackend != resolve2.backend) {
                throw new FileOperationException("Cannot rename file across backends");
            }
            fileBackend.rename(resolve.uri, resolve2.uri);
        } catch (IOException e) {
            // On any failure the temp file is removed if present. An error while deleting is
            // attached as suppressed, and the original exception is rethrown.
            OutputStreamChain resolve3 = fileAccessor.resolve(tempUri);
            if (resolve3.backend.exists(resolve3.uri)) {
                try {
                    OutputStreamChain resolve4 = fileAccessor.resolve(tempUri);
                    resolve4.backend.delete(resolve4.uri);
                } catch (IOException e2) {
                    e.addSuppressed(e2);
                }
            }
            throw e;
        }
    }

}
