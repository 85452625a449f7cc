// ContainerHolder.createServiceProxy, moved out of it: a copy of Retrofit.create (interface check, type-parameter walk, dynamic proxy over Retrofit's private ServiceMethod cache as ServiceInvocationHandler); the served retrofit jar does this itself, and nothing calls this method (kind 16, whose constructor only the moved SharedStateRetrofitBuilderCopy builds), so it stays out of the build (left-out.txt).
final class ContainerHolderRetrofitCopy {

    /**
     * Visits the service and all its super-interfaces breadth-first and rejects type parameters
     * anywhere. The message names the service an inherited interface was reached from. A class
     * instead of an interface is rejected before the walk.
     */
    public Object createServiceProxy(Class service) {
        if (service.isInterface()) {
            ArrayDeque queue = new ArrayDeque<>(1);
            queue.add(service);
            while (!queue.isEmpty()) {
                Class candidate = (Class) queue.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != service) {
                        builder.append(" which is an interface of ");
                        builder.append(service.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(queue, candidate.getInterfaces());
            }
            return Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                    new ServiceInvocationHandler(this, service));
        }
        ErrorReporter.illegalArgument("API declarations must be interfaces.");
        return null;
    }

}
