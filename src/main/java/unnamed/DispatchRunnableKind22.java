// Case 22 of DispatchRunnable.run, moved out of it: a copy of the Google Mobile Ads SDK's initialization step (flag check, the SDK dispatcher, optional WebView user-agent preload, then the consent/info gatherer on the main thread), over SDK internals (AppController.preloadUserAgent, ConsentInfo, CollectionUtils.ensureInitialized) that no served jar holds; nothing builds kind 22 (no 4-argument call ends in 22), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKind22 {
            } case 22: {
                AppController appController = (AppController) this.first;
                ConsentInfo gatherer = (ConsentInfo) this.second;
                Context context = (Context) this.third;
                CollectionUtils.ensureInitialized();
                if (FlagHolder.flag.isEnabled()) {
                    Dispatcher.instance.post(appController, new CallbackAdapter2(25, gatherer));
                } else {
                    if (appController.preloadUserAgent) {
                        WebSettings.getDefaultUserAgent(context.getApplicationContext());
                    }
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable7(10, gatherer));
                }
                break;
}
