/*
 * Acts only on unhandled results: calls the host's label repository with the entry's title and
 * userId and a WeatherCache wrapping a PendingAction for host and entry.
 */
package unnamed;

public final class ResultCallback13 implements AppEntryListener {
   public final BackPressHost host;

   public ResultCallback13(BackPressHost host) {
      this.host = host;
   }

   @Override
   public void onResult(AppEntry2 entry, boolean handled) {
      if (!handled) {
         BackPressHost host = this.host;
         AppLabelRepository repository = host.labelRepository;
         PendingAction action = new PendingAction(27, host, entry);
         repository.loadIfNewer(entry.title, entry.userId, new WeatherCache(action, false, repository, entry));
      }

   }
}
