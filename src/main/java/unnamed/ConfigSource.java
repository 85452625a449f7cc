package unnamed;

/**
 * A role several merged callbacks take (DispatchAdapter, SwitchingCallback, IconLoader,
 * LegacyRebuildHelper, ColorQuantizer) and MacKeyParams hands to its check step; no file calls a
 * member of it, so it declares none.
 */
public interface ConfigSource {
}
