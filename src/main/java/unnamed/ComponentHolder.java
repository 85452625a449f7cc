/*
 * Bundles a set of public, mutable references; the constructor sets only lock, flags, maxSize and
 * a starting strategy, so every other field stays null until assigned from outside.
 */
package unnamed;

import java.util.List;

public final class ComponentHolder {
  public final int maxSize;
  public EvictionStrategy strategy;
  public final ArrayMap2 lock;
  public final FlagSet flags;
  public Listener listener;
  public ItemList primaryList;
  public ItemList secondaryList;
  public ItemList tertiaryList;
  public com.bumptech.glide.Glide.RequestOptionsFactory provider;
  public List pending;
  public CollapsingHeaderBridge timer;
  public BillingNavigator cache;
  public ResourcePool repository;
  public ViewFactory2 store;
  public ComponentConfig config;
  public ComponentFactory factory;
  /** The activity a list decoration takes its insets from (ItemSpacingDecoration kind 0). */
  public Object component;

  public ComponentHolder() {
    this.lock = new ArrayMap2(0);
    this.flags = new FlagSet(1);

    // Final, so the limit of 4 is fixed for the life of the object.
    this.maxSize = 4;
    // Non-final default that callers may replace after construction.
    this.strategy = new BillingNavigator(29);
  }
}
