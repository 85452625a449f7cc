package unnamed;

/**
 * SwitchSetting that also carries an int index.
 */
public final class PageState extends SwitchSetting {
  public int index;
  /** The results section the page shows (a ResultsSection); nothing sets it yet. */
  public Object section;
}
