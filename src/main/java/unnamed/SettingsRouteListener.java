package unnamed;

/**
 * 设置子页面导航监听器。
 *
 * <p>构造时以 {@link #getPageId()} 注册到宿主 {@link SettingsPageManager}。
 */
public abstract class SettingsRouteListener implements Listener2 {

    public final SettingsPageManager host;

    /**
     * 构造时将自身注册到 {@code host}。
     *
     * @param host 宿主 {@link SettingsPageManager}
     */
    public SettingsRouteListener(SettingsPageManager host) {
        this.host = host;
        // getPageId() runs during construction, before subclass fields are set. It must not depend
        // on instance fields.
        host.registerListener(getPageId(), this);
    }

    /**
     * 返回本监听器处理的目标页面 ID。
     *
     * @return pageId 整数
     */
    public abstract int getPageId();
}
