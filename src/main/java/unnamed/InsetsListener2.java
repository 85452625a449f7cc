package unnamed;

import android.view.View;

public interface InsetsListener2 {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
