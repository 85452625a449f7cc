// MiscUtils.getAuthFlags(), moved out of it: another version's remote-config read of an 'auth enabled' flag (FeatureFlagsHolder.isAuthEnabled through ConfigRepository.getInstance()/overrides/getSource(), which this version lacks; ConfigSource here has no readValue); nothing calls it (`grep -rn "getAuthFlags" src --include=*.java --include=*.kt` -> only its own declaration), so it stays out of the build (left-out.txt).
final class MiscUtilsAuthFlagsCopy {
    public static int getAuthFlags() {
        int flags;
        try {
            FeatureFlagsHolder service = (FeatureFlagsHolder) ((ServiceRegistry2) AppContainer.instance).get(FeatureFlagsHolder.class);
            ConfigRepository repository = ConfigRepository.getInstance();
            String key = service.isAuthEnabled.key;
            Boolean fallback = Boolean.TRUE;
            ConfigSource source = repository.getSource();
            Object value = null;
            if (source != null) {
                Class valueType = fallback.getClass();
                Object stored = repository.overrides.lookup(key);
                if (valueType.isInstance(stored)) {
                    value = valueType.cast(stored);
                }
                if (value == null) {
                    value = source.readValue(fallback, key);
                }
            }
            Boolean enabled = (Boolean) value;
            if (enabled != null && enabled) {
                flags = 2;
            } else {
                flags = 0;
            }
        } catch (RuntimeException e) {
            flags = 0;
        }
        return flags | 1;
    }

}
