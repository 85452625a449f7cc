/*
 * Adapts one FirebaseRemoteConfig to two task-callback interfaces. Each callback forwards its task
 * or result, together with the config, to a static FirebaseRemoteConfig method.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigTaskAdapter implements Transformer, com.google.android.gms.tasks.SuccessContinuation {
   public final FirebaseRemoteConfig config;

   public RemoteConfigTaskAdapter(FirebaseRemoteConfig config){

      this.config = config;
   }

   @Override
   public Object transform(com.google.android.gms.tasks.Task task){

      return FirebaseRemoteConfig.b(this.config, task);
   }

   @Override
   public com.google.android.gms.tasks.Task then(Object result){

      // The cast means the preceding task must finish with a Void (null) result.
      return FirebaseRemoteConfig.h(this.config, (Void)result);
   }
}
