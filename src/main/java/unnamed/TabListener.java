package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Told when a tab is selected and when the selected tab loses its selection. It is a TabLayout
 * listener, so it can be registered with addOnTabSelectedListener; a reselected tab is ignored.
 */
public interface TabListener extends TabLayout.OnTabSelectedListener {
    @Override
    void onTabSelected(TabLayout.Tab tab);

    void onTabUnselected();

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        onTabUnselected();
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
