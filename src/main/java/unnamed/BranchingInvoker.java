/*
 * Runs one of several fixed actions against the receiver held in the superclass field b and
 * returns the result. The action is picked by the branch index given at construction: branches 0
 * and 1 call e(), branch 2 shuts down a RoomDatabase, and branch 3 and every other value read a
 * boolean flag. Any throwable is rethrown unchanged and unwrapped.
 */
package unnamed;

public final class BranchingInvoker extends ih2 implements LazyValue {
   public final int branch;

   public BranchingInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int branch) {
      super(arity, receiver, owner, name, signature, flags, extraFlags);
      this.branch = branch;
   }

   @Override
   public final Object invoke() {
      try {
         switch(this.branch) {
            case 0:
            case 1:
               ((androidx.activity.b)super.b).e();
               return UnitSingleton.INSTANCE;
            case 2:
               // Shutdown order is: cancel the coroutine scope, then call i(), then close the
               // connection pool. A null scope stops the branch before any step runs. A null
               // manager stops it after the cancel and i() have already run.
               RoomDatabase database = (RoomDatabase)super.b;
               CoroutineScopeImpl scope = database.a;
               if (scope == null) {
                  Logger5.throwUninitialized("coroutineScope");
                  throw null;
               } else {
                  GlanceUtils.cancelScope(scope, null);
                  database.i();
                  ConnectionManager manager = database.d;
                  if (manager == null) {
                     Logger5.throwUninitialized("connectionManager");
                     throw null;
                  } else {
                     manager.connectionPool.close();
                     return UnitSingleton.INSTANCE;
                  }
               }
            case 3:
               dramerex.hm attributionFlags = (dramerex.cn0)super.b;
               // The lookup falls back to Boolean.FALSE. The getClass() calls on the receiver and
               // on the result act as null checks that throw NullPointerException.
               attributionFlags.getClass();
               Boolean attributionEnabled = (Boolean)attributionFlags.a("gads:attribution_reporting:enabled", Boolean.FALSE, dramerex.hm.b);
               attributionEnabled.getClass();
               return attributionEnabled;
            default:
               dramerex.hm topicsFlags = (dramerex.cn0)super.b;
               topicsFlags.getClass();
               Boolean topicsEnabled = (Boolean)topicsFlags.a("gads:topics_signal:enabled", Boolean.FALSE, dramerex.hm.b);
               topicsEnabled.getClass();
               return topicsEnabled;
         }
      } catch (Throwable thrown) {
         // Checked throwables pass through as they are. The throw keyword only satisfies the
         // compiler, since sneakyThrow never returns normally.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is checked at runtime and the original throwable
      // propagates.
      throw (T) thrown;
   }
}
