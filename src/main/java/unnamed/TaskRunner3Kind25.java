// Kind 25 of TaskRunner3, moved out of it: a copy of androidx.emoji2's EmojiCompatInitializer background loader (doLoad: default config, loader executor, ShutdownOnCompleteCallback), which the served emoji2-1.2.0 keeps package-private; it reads EmojiFontRequest.lock/executor and FontLoader.register, members the tree's classes lack. No `new TaskRunner3(` passes 25, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunner3Kind25 {
            case 25: {
                final CliResources resources = (CliResources)this.target;
                final ToastUtil callback = (ToastUtil)this.lineBuilder;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor)this.task;

                try{
                    final EmojiConfig config = LauncherUtils4.createDefaultEmojiConfig(resources.context);
                    // A missing config is thrown, so that one catch both fails the callback and
                    // shuts the executor down.
                    if(config == null){
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    final EmojiFontRequest handler = (EmojiFontRequest)config.handler;
                    synchronized(handler.lock){
                        handler.executor = executor;
                    }

                    ((FontLoader)config.handler).register(new ShutdownOnCompleteCallback(callback, executor));
                } catch(Throwable e){
                    // Any Throwable lands here, registration errors included. On success the
                    // executor is handed to the registered callback instead of being shut down.
                    callback.onFailure(e);
                    executor.shutdown();
                }

                return;
            }
}
