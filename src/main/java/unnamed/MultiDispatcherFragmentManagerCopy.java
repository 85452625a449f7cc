// MultiDispatcher.onActivityResult, moved out of it: a copy of androidx FragmentManager's permission-result callback (mRequestPermissions' ActivityResultCallback) that reads members the served fragment jar keeps package-private or private (mLaunchedFragments, mFragmentStore, FragmentStore.findFragmentByWho); nothing builds a MultiDispatcher whose target is a FragmentManager, so it stays out of the build (left-out.txt).
package unnamed;

import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.Collection;
import java.util.Map;
import java.util.ArrayList;

final class MultiDispatcherFragmentManagerCopy {

    @Override
    public void onActivityResult(Object o) {
        Map<String, Boolean> map = (Map<String, Boolean>) o;
        FragmentManager b = (FragmentManager) target;
        final String[] array = map.keySet().toArray(new String[0]);
        Collection<Boolean> collection = map.values();
        ArrayList<Boolean> list = new ArrayList(collection);
        int size = list.size();
        int[] is = new int[size];
        // Keys and values of the same unchanged map iterate in matching order, so the array index
        // pairs each name with its result. −1 matches PackageManager.PERMISSION_DENIED.
        for (int i = 0; i < size; ++i)
            // 0 means granted
            is[i] = list.get(i) ? 0 : -1;

        // Requests are consumed first-in, first-out. A missing request or fragment is only logged.
        final PendingPermissionRequest request = (PendingPermissionRequest) b.mLaunchedFragments.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String str = request.who;
        int n = request.requestCode;
        final Fragment c = b.mFragmentStore.findFragmentByWho(str);
        if (c == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
            return;
        }
        c.onRequestPermissionsResult(n, array, is);
    }
}
