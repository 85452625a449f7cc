package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The handler of ContainerHolder kind 16's service proxies (createServiceProxy): Object's methods
 * run on this handler; a service method goes to the served Retrofit's own proxy for the service,
 * built once from the holder's call factory, base URL and callback executor and the served
 * converter and call-adapter factories among its lists.
 */
public final class ServiceInvocationHandler implements InvocationHandler {
    public final ContainerHolder holder;
    public final Class service;
    public Object delegate;

    public ServiceInvocationHandler(ContainerHolder holder, Class service) {
        this.holder = holder;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        synchronized (this) {
            if (delegate == null) {
                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                        .callFactory((okhttp3.Call.Factory) holder.secondary)
                        .baseUrl(holder.tertiary.toString());
                for (Object factory : (List) holder.quaternary) {
                    if (factory instanceof retrofit2.Converter.Factory) {
                        builder.addConverterFactory((retrofit2.Converter.Factory) factory);
                    }
                }
                for (Object factory : (List) holder.extra) {
                    if (factory instanceof retrofit2.CallAdapter.Factory) {
                        builder.addCallAdapterFactory((retrofit2.CallAdapter.Factory) factory);
                    }
                }
                if (holder.owner instanceof Executor) {
                    builder.callbackExecutor((Executor) holder.owner);
                }
                delegate = builder.build().create(service);
            }
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
