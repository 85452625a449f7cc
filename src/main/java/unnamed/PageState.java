package unnamed;

/**
 * SwitchSetting that also carries an int index.
 */
public final class PageState extends SwitchSetting {
  public int index;
}
