/*
 * Runs as a suspend lambda. invoke builds a fresh copier holding the source keys and the target
 * preferences, then calls invokeSuspend directly. invokeSuspend reads every entry of input.prefs
 * and keeps those named in input.keys, or all of them when that set is null. It rebuilds set
 * values through IterableUtils.toSet and drops names the target already has. The remaining
 * Boolean, Float, Integer, Long, String and Set values are written into a copy of the target, and
 * a new MutablePreferences over a snapshot of that copy's map is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Copies shared preference entries that are not yet present in the given preferences.
 */
public final class PreferenceCopier extends SuspendingLambda implements TripleFunction {
   public PreferenceKeys input;
   public MutablePreferences output;

   public PreferenceCopier(int arity, CoroutineContinuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object source, Object target, Object completion) {
      PreferenceKeys keys = (PreferenceKeys) source;
      MutablePreferences preferences = (MutablePreferences) target;
      CoroutineContinuation continuation = (CoroutineContinuation) completion;
      // Each call gets its own instance, so input and output are never shared between calls.
      PreferenceCopier copier = new PreferenceCopier(3, continuation);
      copier.input = keys;
      copier.output = preferences;
      return copier.invokeSuspend(UnitSingleton.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      LauncherUtils2.throwIfFailed(result);
      PreferenceKeys input = this.input;
      MutablePreferences output = this.output;
      // Target key names go into a list, so each later contains check is a linear scan over it.
      Iterable existingKeys = (Iterable) output.asMap().keySet();
      ArrayList existingNames = new ArrayList<>(CollectionUtils.sizeOrDefault(existingKeys, 10));
      for (PreferenceKey key : (Iterable<PreferenceKey>) existingKeys) {
         existingNames.add(key.name);
      }

      Map<String, ?> all = input.prefs.getAll();
      LinkedHashMap filtered = new LinkedHashMap<>();
      Iterator iterator = all.entrySet().iterator();

      // Keep only the requested keys, or every key when no set is given
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         String key = (String) entry.getKey();
         Set keys = input.keys;
         boolean included = true;
         if (keys != null) {
            included = keys.contains(key);
         }

         if (included) {
            filtered.put(entry.getKey(), entry.getValue());
         }
      }

      LinkedHashMap converted = new LinkedHashMap<>(MapSizing.capacityFor(filtered.size()));
      for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
         Object key = entry.getKey();
         Object value = entry.getValue();
         if (value instanceof Set) {
            value = IterableUtils.toSet((Iterable) value);
         }
         converted.put(key, value);
      }

      LinkedHashMap missing = new LinkedHashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) converted.entrySet()) {
         // Example: if the target already holds 'a' and the source holds 'a' and 'b', only 'b' is
         // copied, so existing target values are never overwritten.
         if (!existingNames.contains((String) entry.getKey())) {
            missing.put(entry.getKey(), entry.getValue());
         }
      }

      MutablePreferences copy = output.copy();
      for (Map.Entry entry : (Set<Map.Entry>) missing.entrySet()) {
         String key = (String) entry.getKey();
         Object value = entry.getValue();
         // Values of any other type are silently skipped. Only Float values get a key from
         // ViewFinder2.createPreferenceKey.
         if (value instanceof Boolean) {
            copy.setInternal(new PreferenceKey(key), value);
         } else if (value instanceof Float) {
            copy.setInternal(ViewFinder2.createPreferenceKey(key), value);
         } else if (value instanceof Integer) {
            copy.setInternal(new PreferenceKey(key), value);
         } else if (value instanceof Long) {
            copy.setInternal(new PreferenceKey(key), value);
         } else if (value instanceof String) {
            copy.setInternal(new PreferenceKey(key), value);
         } else if (value instanceof Set) {
            copy.setInternal(new PreferenceKey(key), (Set) value);
         }
      }

      Map copied = copy.asMap();
      // The returned map is a LinkedHashMap snapshot of the copy's entries, so changes to the copy
      // made after this point do not reach it.
      LinkedHashMap snapshot = new LinkedHashMap<>(copied);
      return new MutablePreferences(snapshot, true);
   }
}
