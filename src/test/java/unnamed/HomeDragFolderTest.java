package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.lanravik.launcher.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDragFolderTest {

    static LargeFolderIcon folder(View view) {
        if (view instanceof LargeFolderIcon && view.isShown()) {
            return (LargeFolderIcon) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LargeFolderIcon found = folder(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger that holds "Phone", drags it onto "Messages" and rests there before lifting makes a folder of the two;
     * a tap on the folder opens it showing both.
     */
    @Test
    public void dragOntoAnotherIconMakesAFolderOfBothAndATapOpensIt() throws Exception {
        Activity launcher = StartLauncher.startHome();
        View home = launcher.getWindow().getDecorView();
        int[] phone = StartLauncher.center(HomeTapTest.shown(home, "Phone"));
        int[] messages = StartLauncher.center(HomeTapTest.shown(home, "Messages"));

        StartLauncher.finger(home, phone[0], phone[1], messages[0], messages[1], 1000, 20);
        StartLauncher.settle(2000);
        // The folder is drawn where "Messages" was.
        assertArrayEquals(messages, StartLauncher.center(folder(home)));

        // The folder's items, on its pages, as the home's store keeps them (read off the main thread).
        long folderId = folder(home).itemInfo.id;
        HomeMetadataRepository store = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        List<String> items = new ArrayList<>();
        Thread read = new Thread(() -> {
            for (Object page : store.listByContainer(folderId)) {
                for (Object item : store.listByContainer(((LauncherItemEntity) page).id)) {
                    items.add(((LauncherItemEntity) item).componentName);
                }
            }
        });
        read.start();
        read.join();
        items.sort(null);
        assertEquals(List.of("com.example.dialer/com.example.dialer.MainActivity",
                "com.example.messaging/com.example.messaging.MainActivity"), items);
        assertNull(HomeTapTest.shown(home, "Phone"));

        StartLauncher.tap(folder(home));
        StartLauncher.settle(1000);
        // The folder opens in a window of its own.
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        View opened = windows.get(windows.size() - 1);
        assertNotNull(HomeTapTest.shown(opened, "Phone"));
        assertNotNull(HomeTapTest.shown(opened, "Messages"));
    }
}
