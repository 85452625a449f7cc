// buildClient and setBaseUrl of SharedState, moved out of it: a copy of Retrofit.Builder's baseUrl/build steps (its private Platform defaults RuntimePlatform/DefaultFactories and the built-in converter); the served retrofit2.Retrofit.Builder does this job, nothing calls either method, so they stay out of the build (left-out.txt).
package unnamed;

final class SharedStateRetrofitBuilderCopy {
    /**
     * Fails when no base URL is set. Converters run in this order: the built-in DefaultConverter
     * first, then the configured ones, then the platform defaults. Call adapters put the
     * configured ones before the defaults. Both lists are returned unmodifiable.
     */
    public ContainerHolder buildClient() {
        ArrayList converterFactories = (ArrayList) this.holder;
        if ((ParsedUrl) this.secondary != null) {
            okhttp3.Call.Factory configured = (okhttp3.Call.Factory) this.primary;
            okhttp3.Call.Factory client = configured == null ? new okhttp3.OkHttpClient() : configured;
            CallbackExecutor callbackExecutor = RuntimePlatform.callbackExecutor;
            DefaultFactories defaults = RuntimePlatform.defaults;
            ArrayList adapterFactories = (ArrayList) this.store;
            ArrayList callAdapters = new ArrayList<>(adapterFactories);
            List defaultCallAdapters = defaults.callAdapterFactories(callbackExecutor);
            callAdapters.addAll(defaultCallAdapters);
            List defaultConverters = defaults.converterFactories();
            int size = defaultConverters.size();
            int capacity = converterFactories.size() + 1 + size;
            ArrayList converters = new ArrayList<>(capacity);
            converters.add(new DefaultConverter(0));
            converters.addAll(converterFactories);
            converters.addAll(defaultConverters);
            ParsedUrl baseUrl = (ParsedUrl) this.secondary;
            List unmodifiableConverters = Collections.unmodifiableList(converters);
            List unmodifiableAdapters = Collections.unmodifiableList(callAdapters);
            defaultCallAdapters.size();
            return new ContainerHolder(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor);
        }
        ErrorReporter.reportMissing("Base URL required.");
        return null;
    }

    /**
     * The last path segment must be empty, meaning the URL ends in '/': a path ending in api/
     * yields the segments api and an empty string. Otherwise secondary keeps its previous value.
     */
    public void setBaseUrl(String string) {
        UrlBuilder builder = new UrlBuilder(1);
        builder.parse(null, string);
        ParsedUrl url = builder.build();
        ArrayList segments = url.pathSegments;
        if ("".equals(segments.get(segments.size() - 1))) {
            this.secondary = url;
            return;
        }
        ErrorReporter.reportInvalid("baseUrl must end in /: " + url);
    }
}
