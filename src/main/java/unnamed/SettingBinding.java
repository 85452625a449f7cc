package unnamed;

import binding.ViewBinding;

/**
 * The views of one settings page, as its createBinding builds them.
 */
public interface SettingBinding extends ViewBinding {
}
