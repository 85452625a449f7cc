/*
 * A function object whose mode picks one of two DataStore helpers for the owning provider. With a
 * nonzero mode it takes a Context and returns a SharedPrefsMigration for the owner's fileName,
 * wrapped by singletonOf. With a zero mode it takes a StoreCorruptionException, logs a warning and
 * returns a new MutablePreferences.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class DataStoreFactory implements ValueFunction {
   public final int mode;
   public final DataStoreProvider owner;

   public DataStoreFactory(DataStoreProvider preferencesStorage, int modeKey){

      super();
      this.mode = modeKey;
      this.owner = preferencesStorage;
   }

   @Override
   public final Object invoke(Object context){

      if(this.mode != 0){
         Context appContext = (Context)context;
         DataStoreProvider owner = this.owner;
         return (Object) LauncherUtils2.singletonOf(
            new SharedPrefsMigration(appContext, owner.fileName, MigrationKeySetAll.keys, new FlowStepLambda(MigrationKeySet.keys, null, 3), new PreferenceCopier(3, null))
         );
      } else{
         StoreCorruptionException error = (StoreCorruptionException)context;
         DataStoreProvider owner = this.owner;
         String tag = ClassRefs.of(DataStoreProvider.class).simpleName();
         // The warning names the store file and the process id, so the log shows which process met
         // the corrupt file.
         Log.w(tag, "CorruptionException in " + owner.fileName + " DataStore running in process "
               + android.os.Process.myPid(), error);
         // This new object is handed back in place of the corrupt contents.
         return new MutablePreferences(true);
      }
   }
}
