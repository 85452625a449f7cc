/*
 * Holds observer methods indexed both ways. The constructor keeps the given method-to-event map
 * and builds an event-to-methods list from it. invokeObservers calls each method in a list on an
 * observer through reflection. It passes none, one or both of the context and source, according to
 * the method's argument count. A failing call stops the rest of that list.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverDispatcher {
   public final HashMap eventsByMethod;
   public final HashMap methodsByEvent;

   public ObserverDispatcher(HashMap handlers) {
      this.eventsByMethod = handlers;
      this.methodsByEvent = new HashMap();

      // Methods that share an event end up in one list, in the map's iteration order.
      for(Map.Entry entry : (Set<Map.Entry>)handlers.entrySet()) {
         TimeSource event = (TimeSource)entry.getValue();
         List methods = (List)this.methodsByEvent.get(event);
         if(methods == null) {
            methods = new ArrayList();
            this.methodsByEvent.put(event, methods);
         }

         methods.add((MethodKey)entry.getKey());
      }

   }

   public static void invokeObservers(List list, TimeContext timeContext, TimeSource timeSource, Object mObserver) {
      // A null list, such as an event with no methods, does nothing.
      if(list != null) {
         // Runs the list from last to first, in reverse of its stored order.
         for(int i = list.size() - 1; i >= 0; --i) {
            MethodKey methodKey = (MethodKey)list.get(i);
            Method method = methodKey.method;

            try {
               // index is the number of arguments the observer method takes
               int argCount = methodKey.index;
               if(argCount != 0) {
                  if(argCount != 1) {
                     // A count above 2 matches no branch, so that method is skipped without error.
                     if(argCount == 2) {
                        method.invoke(mObserver, new Object[]{timeContext, timeSource});
                     }
                  } else {
                     method.invoke(mObserver, new Object[]{timeContext});
                  }
               } else {
                  method.invoke(mObserver, new Object[0]);
               }
            } catch (InvocationTargetException e) {
               // The exception's cause is reported rather than the reflective wrapper, and the
               // remaining methods are not called.
               ErrorReporter5.report("Failed to call observer method", e.getCause());
               return;
            } catch (IllegalAccessException e) {
               ErrorReporter3.report(e);
               return;
            }
         }

      }
   }
}
