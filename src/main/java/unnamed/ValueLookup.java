/*
 * Builds, once when the class loads, a map from negative long codes to dramerex.bg3 symbols. Codes
 * are first gathered per symbol into a mutable multimap. They are then frozen into an
 * ImmutableMultiMap, checked to lie within -82..-1, and inverted into LOOKUP, failing if two
 * symbols share a code. A failed check throws from the static block, so the class fails to
 * initialize and LOOKUP is never assigned.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ValueLookup
{
   /**
    * Maps a boxed Long code to a bg3 symbol; it is a plain HashMap, so a write by any caller
    * changes what every later lookup sees.
    */
   public static final HashMap LOOKUP;

   static
   {
      // Length of the arrays for the symbols that own two codes.
      int pairLength = ThemeUtils2.sumAdjusted(1443467484, 1773586358, -1100474093, 430778871) ^ 0x1b056974;
      // Gathers the codes: putAllValues is called once per symbol with that symbol's array, and
      // the payload is later read as a MultiMap whose entry set drives the freezing step.
      TaggedWrapper symbolCodes = new TaggedWrapper(25);
      // Only indices 0 and 1 are set, so pairLength must be at least 2 or the store throws
      // ArrayIndexOutOfBoundsException.
      Long[] pair42 = new Long[pairLength];
      pair42[0] = -42L;
      pair42[1] = -64L;
      symbolCodes.putAllValues(dramerex.bg3.a, pair42);
      Long[] pair6 = new Long[pairLength];
      pair6[0] = -6L;
      pair6[1] = -53L;
      symbolCodes.putAllValues(dramerex.bg3.b, pair6);
      Long[] pair41 = new Long[pairLength];
      pair41[0] = -41L;
      pair41[1] = -31L;
      symbolCodes.putAllValues(dramerex.bg3.c, pair41);
      Long[] pair40 = new Long[pairLength];
      pair40[0] = -40L;
      pair40[1] = -28L;
      symbolCodes.putAllValues(dramerex.bg3.d, pair40);
      Long[] pair29 = new Long[pairLength];
      pair29[0] = -29L;
      pair29[1] = -37L;
      symbolCodes.putAllValues(dramerex.bg3.e, pair29);
      Long[] pair80 = new Long[pairLength];
      pair80[0] = -80L;
      pair80[1] = -32L;
      symbolCodes.putAllValues(dramerex.bg3.f, pair80);
      Long[] pair17 = new Long[pairLength];
      pair17[0] = -17L;
      pair17[1] = -36L;
      symbolCodes.putAllValues(dramerex.bg3.g, pair17);
      Long[] pair82 = new Long[pairLength];
      pair82[0] = -82L;
      pair82[1] = -35L;
      symbolCodes.putAllValues(dramerex.bg3.h, pair82);
      Long[] pair63 = new Long[pairLength];
      pair63[0] = -63L;
      pair63[1] = -52L;
      symbolCodes.putAllValues(dramerex.bg3.i, pair63);
      Long[] pair23 = new Long[pairLength];
      pair23[0] = -23L;
      pair23[1] = -11L;
      symbolCodes.putAllValues(dramerex.bg3.j, pair23);
      Long[] pair69 = new Long[pairLength];
      pair69[0] = -69L;
      pair69[1] = -68L;
      symbolCodes.putAllValues(dramerex.bg3.k, pair69);
      Long[] pair62 = new Long[pairLength];
      pair62[0] = -62L;
      pair62[1] = -55L;
      symbolCodes.putAllValues(dramerex.bg3.l, pair62);
      Long[] pair78 = new Long[pairLength];
      pair78[0] = -78L;
      pair78[1] = -25L;
      symbolCodes.putAllValues(dramerex.bg3.m, pair78);
      Long[] pair71 = new Long[pairLength];
      pair71[0] = -71L;
      pair71[1] = -3L;
      symbolCodes.putAllValues(dramerex.bg3.n, pair71);
      Long[] pair18 = new Long[pairLength];
      pair18[0] = -18L;
      pair18[1] = -4L;
      symbolCodes.putAllValues(dramerex.bg3.o, pair18);
      Long[] pair67 = new Long[pairLength];
      pair67[0] = -67L;
      pair67[1] = -19L;
      symbolCodes.putAllValues(dramerex.bg3.p, pair67);
      // From here on each symbol receives a one-element array built inline.
      symbolCodes.putAllValues(dramerex.bg3.q, new Long[]{-58L});
      symbolCodes.putAllValues(dramerex.bg3.r, new Long[]{-2L});
      symbolCodes.putAllValues(dramerex.bg3.s, new Long[]{-34L});
      symbolCodes.putAllValues(dramerex.bg3.t, new Long[]{-30L});
      symbolCodes.putAllValues(dramerex.bg3.u, new Long[]{-56L});
      symbolCodes.putAllValues(dramerex.bg3.w, new Long[]{-57L});
      symbolCodes.putAllValues(dramerex.bg3.x, new Long[]{-66L});
      symbolCodes.putAllValues(dramerex.bg3.y, new Long[]{-60L});
      symbolCodes.putAllValues(dramerex.bg3.z, new Long[]{-27L});
      symbolCodes.putAllValues(dramerex.bg3.A, new Long[]{-26L});
      symbolCodes.putAllValues(dramerex.bg3.B, new Long[]{-74L});
      symbolCodes.putAllValues(dramerex.bg3.C, new Long[]{-77L});
      symbolCodes.putAllValues(dramerex.bg3.E, new Long[]{-38L});
      symbolCodes.putAllValues(dramerex.bg3.G, new Long[]{-79L});
      symbolCodes.putAllValues(dramerex.bg3.H, new Long[]{-7L});
      symbolCodes.putAllValues(dramerex.bg3.I, new Long[]{-51L});
      symbolCodes.putAllValues(dramerex.bg3.J, new Long[]{-9L});
      symbolCodes.putAllValues(dramerex.bg3.K, new Long[]{-47L});
      symbolCodes.putAllValues(dramerex.bg3.L, new Long[]{-70L});
      symbolCodes.putAllValues(dramerex.bg3.M, new Long[]{-14L});
      symbolCodes.putAllValues(dramerex.bg3.N, new Long[]{-5L});
      symbolCodes.putAllValues(dramerex.bg3.O, new Long[]{-39L});
      symbolCodes.putAllValues(dramerex.bg3.P, new Long[]{-8L});
      symbolCodes.putAllValues(dramerex.bg3.Q, new Long[]{-54L});
      symbolCodes.putAllValues(dramerex.bg3.R, new Long[]{-15L});
      symbolCodes.putAllValues(dramerex.bg3.S, new Long[]{-12L});
      symbolCodes.putAllValues(dramerex.bg3.T, new Long[]{-21L});
      symbolCodes.putAllValues(dramerex.bg3.U, new Long[]{-43L});
      symbolCodes.putAllValues(dramerex.bg3.F, new Long[]{-20L});
      symbolCodes.putAllValues(dramerex.bg3.D, new Long[]{-81L});
      symbolCodes.putAllValues(dramerex.bg3.V, new Long[]{-46L});
      symbolCodes.putAllValues(dramerex.bg3.W, new Long[]{-61L});
      symbolCodes.putAllValues(dramerex.bg3.X, new Long[]{-44L});
      symbolCodes.putAllValues(dramerex.bg3.v, new Long[]{-59L});
      symbolCodes.putAllValues(dramerex.bg3.Y, new Long[]{-49L});
      symbolCodes.putAllValues(dramerex.bg3.Z, new Long[]{-75L});
      symbolCodes.putAllValues(dramerex.bg3.a0, new Long[]{-24L});
      symbolCodes.putAllValues(dramerex.bg3.f0, new Long[]{-13L});
      symbolCodes.putAllValues(dramerex.bg3.g0, new Long[]{-1L});
      symbolCodes.putAllValues(dramerex.bg3.b0, new Long[]{-33L});
      symbolCodes.putAllValues(dramerex.bg3.c0, new Long[]{-45L});
      symbolCodes.putAllValues(dramerex.bg3.d0, new Long[]{-50L});
      symbolCodes.putAllValues(dramerex.bg3.e0, new Long[]{-65L});
      symbolCodes.putAllValues(dramerex.bg3.h0, new Long[]{-16L});
      symbolCodes.putAllValues(dramerex.bg3.i0, new Long[]{-73L});
      symbolCodes.putAllValues(dramerex.bg3.j0, new Long[]{-10L});
      symbolCodes.putAllValues(dramerex.bg3.k0, new Long[]{-48L});
      symbolCodes.putAllValues(dramerex.bg3.l0, new Long[]{-22L});
      symbolCodes.putAllValues(dramerex.bg3.m0, new Long[]{-76L});
      symbolCodes.putAllValues(dramerex.bg3.n0, new Long[]{-72L});

      // Freeze the collected codes into an immutable multimap, dropping empty groups.
      Set entrySet = ((MultiMap)symbolCodes.payload).entrySet();
      ImmutableMultiMap multimap;
      // When no codes were gathered, the shared empty instance is used instead of building a map.
      if (((AbstractCollection)entrySet).isEmpty())
      {
         multimap = EmptyMultiMap.INSTANCE;
      }
      else
      {
         MapEntrySet mapEntries = (MapEntrySet)entrySet;
         int size = mapEntries.backingMap.size();
         // Sized by the number of symbol groups in the backing map.
         MapBuilder mapBuilder = new MapBuilder(size);
         int totalSize = 0;
         for (Map.Entry entry : (Iterable<Map.Entry>)mapEntries)
         {
            Object key = entry.getKey();
            // Each group is copied to an immutable list; empty groups are skipped and do not count
            // toward totalSize, which sums the codes that remain, for example 2 for a paired
            // symbol and 1 for a single.
            AbstractCollection values = ImmutableList.copyFromCollection((Collection)entry.getValue());
            if (!values.isEmpty())
            {
               mapBuilder.put(key, values);
               totalSize += values.size();
            }
         }
         // The frozen map backs the ImmutableMultiMap together with the counted total.
         FrozenMap frozen = mapBuilder.build(true);
         multimap = new ImmutableMultiMap(frozen, totalSize);
      }

      // The entry view is created lazily and cached on the multimap, so the range check and the
      // inversion below share one instance; the second check finds it already set.
      EntrySetView entryView = multimap.entrySetCache;
      if (entryView == null)
      {
         entryView = new EntrySetView(multimap);
         multimap.entrySetCache = entryView;
      }

      // Every code must lie in the range -82..-1.
      Iterator iterator = entryView.iterator();
      // Each entry pairs one symbol with one Long code. Codes such as -82 and -1 pass; 0 or -83
      // would throw, with the offending value appended to the message.
      while(iterator.hasNext())
      {
         Map.Entry entry = (Map.Entry)iterator.next();
         if ((Long)entry.getValue() > -1L || (Long)entry.getValue() < -82L)
         {
            String value = String.valueOf(entry.getValue());
            String message = dramerex.yf3.a("").concat(value);
            throw new ContextException(message, false);
         }
      }

      // Keyed by code, so a lookup goes from a number back to its symbol; only the loop below
      // fills it.
      HashMap lookup = new HashMap();
      EntrySetView lookupView = multimap.entrySetCache;
      if (lookupView == null)
      {
         lookupView = new EntrySetView(multimap);
         multimap.entrySetCache = lookupView;
      }

      // Invert the multimap; a code claimed by two symbols is an error.
      Iterator lookupIterator = lookupView.iterator();
      while(lookupIterator.hasNext())
      {
         Map.Entry entry = (Map.Entry)lookupIterator.next();
         dramerex.bg3 symbol = (dramerex.bg3)entry.getKey();
         Long code = (Long)entry.getValue();
         // The unboxed value is what gets printed into the duplicate message.
         long codeValue = code;
         // The first symbol seen for a code keeps it; the iteration order of the frozen multimap
         // decides which symbol is reported as the existing one.
         if (!lookup.containsKey(code))
         {
            lookup.put(code, symbol);
            continue;
         }

         String existing = String.valueOf(lookup.get(code));
         String duplicate = String.valueOf(symbol);
         int prefixLength = String.valueOf(codeValue).length() + 27;
         // The capacity only presizes the builder: for code -42, three characters plus 27 gives
         // 30, then 5 more and both symbol texts are added; a wrong guess changes nothing but
         // growth.
         int capacity = existing.length() + prefixLength + 5 + duplicate.length();
         StringBuilder builder = new StringBuilder(capacity);
         String head = dramerex.yf3.a("");
         String middle = dramerex.yf3.a("");
         String tail = dramerex.yf3.a("");
         // The message joins a prefix, the code, the symbol already holding it, a separator and
         // the newly seen symbol.
         String message = builder.append(head).append(codeValue).append(middle).append(existing).append(tail).append(duplicate).toString();
         throw new ContextException(message, false);
      }

      // Assigned only after every check has passed, so each code in LOOKUP lies in -82..-1 and
      // belongs to exactly one symbol.
      LOOKUP = lookup;
   }
}
