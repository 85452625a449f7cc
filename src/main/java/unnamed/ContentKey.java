package unnamed;

import java.util.Objects;

/**
 * 内容标识的不可变数据结构，提供 equals/hashCode 以便在 Map/Set 中使用。
 * 独占标记只在 type 为 2 时生效。
 */
public final class ContentKey{

    public final int type;

    public final String name;

    public final String path;

    public final ComponentKey4 source;

    // 是否独占（仅 type 为 2 时生效）
    public final boolean exclusive;

    /**
     * 创建内容标识。
     *
     * @param contentType  内容类型
     * @param contentName  内容名称
     * @param contentPath  内容路径
     * @param contentSource  可选的来源信息
     * @param exclusive    是否独占（仅 type 为 2 时生效）
     */
    public ContentKey(int contentType, String contentName, String contentPath, ComponentKey4 contentSource, boolean exclusive) {
        this.type = contentType;

        this.name = contentName;

        this.path = contentPath;

        this.source = contentSource;

        this.exclusive = exclusive && contentType == 2;
    }

    /**
     * 类型、独占标记、名称、路径以及来源的 shortcutId/enabled 一致时相等。
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof ContentKey) {
            ContentKey otherKey = (ContentKey) other;
            ComponentKey4 otherSource = otherKey.source;
            if (type == otherKey.type
                    && exclusive == otherKey.exclusive
                    && name.equals(otherKey.name)
                    && path.equals(otherKey.path)) {
                // 比较来源的 shortcutId 和 enabled 字段

                ComponentKey4 thisSource = source;
                return Objects.equals(thisSource == null ? null : thisSource.shortcutId,
                        otherSource == null ? null : otherSource.shortcutId) && (thisSource == null || (otherSource != null && thisSource.enabled == otherSource.enabled));
            }
            return false;
        }
        return false;
    }

    /**
     * hashCode 根据 type/name/path/exclusive/来源的 shortcutId 计算。
     */
    @Override
    public final int hashCode() {

        return Objects.hash(MathUtils.box(type),
                name,
                path,
                exclusive,
                source != null ? source.shortcutId : null);
    }
}
