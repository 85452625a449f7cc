/*
 * Reacts to shared-preference edits: when the changed key equals one of the three keys tested in
 * onSharedPreferenceChanged, it logs one line through the owner's app context and calls b(500L) on
 * the owner's u task; any other key, including a null key, does nothing.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

/** Reschedules consent handling when one of the watched preferences changes. */
public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final ExecutorProvider owner;

  public ConsentPreferenceListener(ExecutorProvider provider) {
    this.owner = provider;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    ExecutorProvider provider = owner;
    if (Objects.equals(key, "")
        || Objects.equals(key, "")
        || Objects.equals(key, "IABTCF_EnableAdvertiserConsentMode")) {
      bj7 log = ((AppContext) provider.a).f;
      AppContext.l(log);
      log.n.b("IABTCF_TCString change picked up in listener.");
      l87 task = provider.u;
      Checks.checkNotNull(task);
      task.b(500L);
    }
  }
}
