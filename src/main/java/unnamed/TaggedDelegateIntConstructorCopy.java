// TaggedDelegate's (int) constructor, moved out of it: a copy of androidx HandlerCompat.createAsync (kind 17) and of a Glide model-loader cache (default: LoaderModelCache, which the served Glide keeps internal and this tree lacks); nothing calls this constructor (`grep -rn "new TaggedDelegate(" src`: only (int, Object) forms), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedDelegateIntConstructorCopy {
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        ErrorReporter.propagate(cause);
                        throw null;
                    }
                }
                delegate = handler;
                return;
            }
            default:
                delegate = new LoaderModelCache();
                return;
        }
    }
}
