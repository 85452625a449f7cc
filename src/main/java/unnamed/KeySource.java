package unnamed;

/** Where a variant-25 ColorQuantizer gets its keys; nothing builds that variant yet. */
public interface KeySource {
}
