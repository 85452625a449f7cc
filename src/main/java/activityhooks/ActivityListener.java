package activityhooks;

/**
 * A part of a BaseActivity (such as a BaseFragment) that registers with the activity while it
 * lives (BaseActivity.addListener / removeListener).
 */
public interface ActivityListener {
}
