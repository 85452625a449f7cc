package unnamed;

/**
 * Marker interface: extends BaseModule without adding any members.
 */
public interface ImageTransformer extends BaseModule {}
