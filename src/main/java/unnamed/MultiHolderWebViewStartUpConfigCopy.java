// MultiHolder's WebView start-up config role, moved out of it: a copy of androidx.webkit's adapter from WebViewStartUpConfig to the provider's WebViewStartUpConfigBoundaryInterface (background executor, profile names, UI-thread start-up flag), reading fields of the webkit config that the tree's AppController does not have; androidx.webkit is not served, nothing in the tree starts WebView up (`grep -rn "StartUpConfig\|startUpWebView" src`: only these lines), no MultiHolder is built with such a config, and nothing calls these methods through the interface, so it stays out of the build (left-out.txt). Original class line: `implements ..., WebViewStartUpConfigBoundaryInterface, Callback2, Consumer3,` with `import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;`.
package unnamed;

final class MultiHolderWebViewStartUpConfigCopy {
    @Override
    public Executor getBackgroundExecutor() {
        return (Executor)((AppController)delegate).backgroundExecutor;
    }

    @Override
    public Set getProfileNamesToLoad() {
        return (HashSet)((AppController)delegate).profileNames;
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return ((AppController)delegate).runUiThreadTasks;
    }
}
