// Five methods of LauncherThemeFactory, moved out of them: createExecutor() (a gRPC OkHttp cached thread pool), build() (an empty Glide RequestOptions), createView(Context) (answers null), onClear() and onEvent(TaggedCallbackHolder) (both empty). Each carried @Override for an interface the class line no longer names (another version's roles); none of the class's interfaces declares them and nothing calls them (`grep -rn "createExecutor()\|\.onClear()\|RequestOptions build()" src` -> no caller on a LauncherThemeFactory; IconShapeDisplayView never calls its SectionTitleViewFactory; nothing hands a LauncherThemeFactory on as a ViewComponent), so they stay out of the build (left-out.txt).
package unnamed;

final class LauncherThemeFactoryUnusedCopy {

    @Override
    public Object createExecutor() {
        // Threads get numbered names from the pattern. A cached pool creates threads on demand and
        // reuses idle ones.
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    @Override
    public com.bumptech.glide.request.RequestOptions build() {
        com.bumptech.glide.request.RequestOptions glideRequestOptions = new com.bumptech.glide.request.RequestOptions();
        return glideRequestOptions;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onEvent(TaggedCallbackHolder holder) {
    }
}
