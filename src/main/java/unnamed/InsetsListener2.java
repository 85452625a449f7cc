package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener2 {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
