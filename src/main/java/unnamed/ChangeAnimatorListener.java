/*
 * Marker interface adding nothing to BaseChangeListener.
 */
package unnamed;

public interface ChangeAnimatorListener extends BaseChangeListener
{
}
