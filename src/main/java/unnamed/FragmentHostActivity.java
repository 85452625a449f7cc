package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * An activity that hosts fragments: its controller keeps the callbacks through which the
 * fragments reach it.
 */
public class FragmentHostActivity extends FragmentActivity {
    public final HostController hostController = new HostController();

    public static final class HostController {
        public Object callbacks;
    }
}
