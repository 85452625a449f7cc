// Kind 2 of DatabaseAction.invoke, moved out of it: another version's preference write (reads PrefsDao with PREFS_KEY/persist, which this version lacks); the only builder (DataStore) passes kind 8; nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DatabaseActionKind2 {
            // The preference is set before persisting, and this case returns null rather than the
            // unit value.
            case 2:
                PrefsDao prefsDao = (PrefsDao) this.$target;
                String str = (String) this.$argument;
                MutablePreferences preferences = (MutablePreferences) obj;
                preferences.set(PrefsDao.PREFS_KEY, str);
                prefsDao.persist(preferences, str);
                return null;
}
