/*
 * Fills three fields of the message held by a SetTimestampBuilder from the result of a
 * reflectively invoked method. a first writes fallback values, then invokes the method and
 * overwrites them with elements 0 (String), 1 (Long) and 2 (String) of the returned array. Each
 * write is preceded by copyOnWrite and made while holding the builder's monitor.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import dramerex.j43;
import dramerex.mw2;
import dramerex.qb;

public final class ProtoMessageInvoker extends mw2 {

  @Override
  public final void a(Method method, SetTimestampBuilder builder) throws IllegalAccessException, InvocationTargetException {
    // Fallback values, left in place if the reflective call below throws.
    synchronized (builder) {
      builder.copyOnWrite();
      qb message = (qb) builder.instance;
      qb.D(message, qb.o(message) | 1);
      qb.Z(message, "E");
      builder.copyOnWrite();
      message = (qb) builder.instance;
      qb.E(message, qb.p(message) | 0x20);
      qb.L(message, 0L);
      builder.copyOnWrite();
      message = (qb) builder.instance;
      qb.F(message, qb.q(message) | 0x400);
      qb.N(message, "D");
    }

    // The receiver "" is ignored for a static method; a null result, a non-array result or fewer
    // than three elements throws, leaving the fallbacks in place.
    Object[] objs = (Object[]) method.invoke("", null);
    objs.getClass();

    synchronized (builder) {
      String eventName = (String) objs[0];
      builder.copyOnWrite();
      qb message = (qb) builder.instance;
      // A null string element throws NullPointerException here, before its field is written.
      eventName.getClass();
      qb.D(message, qb.o(message) | 1);
      qb.Z(message, eventName);
      long lastEventTimestamp = ((Long) objs[1]).longValue();
      builder.copyOnWrite();
      message = (qb) builder.instance;
      qb.E(message, qb.p(message) | 0x20);
      qb.L(message, lastEventTimestamp);
      String srcUrl = (String) objs[2];
      builder.copyOnWrite();
      message = (qb) builder.instance;
      srcUrl.getClass();
      qb.F(message, qb.q(message) | 0x400);
      qb.N(message, srcUrl);
    }
  }

  public ProtoMessageInvoker(String className, String methodName, SetTimestampBuilder builder, SignalContext context, j43 handler) {
    super(className, methodName, builder, context, handler);
  }
}
