/*
 * Acts as a dynamic-proxy handler for protocol negotiation. It dispatches on method name, return
 * type and argument count, and answers support, listing and selection calls from the held list. It
 * also records the chosen protocol and whether unsupported was called.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflective handler that answers protocol negotiation callbacks using the given protocols.
 */
public final class ProtocolSelectionHandler implements InvocationHandler {
  public final ArrayList<String> protocols;
  public String selectedProtocol;
  public boolean unsupported;

  public ProtocolSelectionHandler(ArrayList<String> protocols) {
    this.protocols = protocols;
  }

  @Override public final Object invoke(Object proxy, Method method, Object[] args)
      throws IllegalAccessException, InvocationTargetException {
    String methodName = method.getName();
    Class<?> returnType = method.getReturnType();
    // A null args array, which a no-argument call may pass, becomes empty so the length checks
    // below hold.
    if (args == null) args = new String[0];
    if (methodName.equals("supports") && boolean.class == returnType) {
      return true;
    } else if (methodName.equals("unsupported") && void.class == returnType) {
      this.unsupported = true;
      return null;
    } else if (methodName.equals("protocols") && args.length == 0) {
      return protocols;
    } else if ((methodName.equals("selectProtocol") || methodName.equals("select"))
        && String.class == returnType && args.length == 1 && args[0] instanceof List) {
      // Pick the first known protocol server-side that the client wants to speak.
      List<?> clientProtocols = (List<?>) args[0];
      for (int i = 0, size = clientProtocols.size(); i < size; i++) {
        if (protocols.contains(clientProtocols.get(i))) {
          return selectedProtocol = (String) clientProtocols.get(i);
        }
      }
      // Example: with [h2, http/1.1] held, a client list [spdy, http/1.1] picks http/1.1, and
      // [spdy] falls back to h2. An empty held list makes get(0) throw.
      return selectedProtocol = protocols.get(0); // Client doesn't speak my protocols.
    } else if ((methodName.equals("protocolSelected") || methodName.equals("selected"))
        && args.length == 1) {
      selectedProtocol = (String) args[0];
      return null;
    }
    // Any other method is invoked on the handler itself, so Object methods such as toString run
    // here. A method whose declaring type the handler does not implement makes Method.invoke throw
    // IllegalArgumentException.
    return method.invoke(this, args);
  }
}
