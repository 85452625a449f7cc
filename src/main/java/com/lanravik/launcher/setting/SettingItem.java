package com.lanravik.launcher.setting;

/**
 * One row of the launcher settings list (SettingActivity): icon, title (name), an optional summary
 * line and what a tap does. SettingItemViewBinder shows it.
 */
public class SettingItem {

    public interface ItemClickListener {
        void onClick();
    }

    public String name;
    public String summary;
    public int icon;
    public ItemClickListener listener;

    public SettingItem(SettingItemBuilder builder) {
        this.name = builder.title;
        this.summary = builder.subtitle;
        this.icon = builder.icon;
        this.listener = builder.listener;
    }

    public static class SettingItemBuilder {
        public String title;
        public String subtitle;
        public int icon;
        public ItemClickListener listener;

        public SettingItemBuilder title(String title) {
            this.title = title;
            return this;
        }

        public SettingItemBuilder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SettingItemBuilder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public SettingItemBuilder setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SettingItem build() {
            return new SettingItem(this);
        }
    }
}
