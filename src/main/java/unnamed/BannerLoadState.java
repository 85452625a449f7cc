package unnamed;

/**
 * The state of one app launch whose icon is loaded after it (MultiTypeHolder3.onPackageAdded):
 * the action handler and the activity launched, the icon pack query and the launch mode, and the
 * icon row, its cache and the shaped icon whose colour goes into the row.
 */
public final class BannerLoadState {
    public Object handler;
    public Object info;
    public Object appQuery;
    public int mode;
    public Object iconCache;
    public Object iconEntity;
    public Object shapedIcon;
}
