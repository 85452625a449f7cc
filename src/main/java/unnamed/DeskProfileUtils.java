/*
 * Manages desk profile avatar files under the app's files/desk_profile folder. updateProfileState
 * stores a new name and avatar and can delete the replaced avatar file. cleanUnusedDeskFiles
 * removes the files there other than the one the saved snapshot points to. sharedExecutor is a
 * one-thread executor shared by callers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class DeskProfileUtils {
    public static final ThreadPoolExecutor sharedExecutor;

    static {

        // Core size 0, maximum 1 and an unbounded queue: at most one thread runs the tasks in
        // order, and it ends after 30 idle seconds.
        sharedExecutor = new ThreadPoolExecutor(0, 1, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(3));

    }

    public static void cleanUnusedDeskFiles(Context context, DeskSettings settings) {
        Set<String> toKeep;
        CacheStore cacheStore = CacheStore.getInstance();
        GridWrapper snapshot = cacheStore.loadSnapshot();
        if (snapshot != null) {
            AssetPreset parse = AssetPreset.parse((String) snapshot.convertValue("preset:a1", settings.profileAvatar.key));
            String path = parse.getPath();
            if (path == null) {
                toKeep = Collections.EMPTY_SET;
            } else {
                toKeep = Collections.singleton(path);
            }
        } else {
            // No snapshot means no keep list, and then nothing is deleted. A preset without a path
            // gives an empty keep list, so every file is deleted.
            toKeep = null;
        }
        if (toKeep != null) {
            File dir = new File(context.getFilesDir(), "desk_profile");
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Kept paths are relative to the files folder, hence the prefix; subfolders
                    // are never removed.
                    if (file.isFile() && !toKeep.contains("desk_profile/" + file.getName())) {
                        file.delete();
                    }
                }
            }
        }
    }

    public static BoolPair updateProfileState(Context context, DeskSettings settings,
                                              String name, String uri, boolean oldFileRemoved) {
        // Read before the new avatar is set, so it still names the old file.
        String currAvatar = (String) settings.profileAvatar.getValue();
        String nameFromUri = AssetPreset.parse(uri).getName();
        boolean nameAccepted = settings.profileName.trySetValue(name);
        boolean avatarAccepted = settings.profileAvatar.trySetValue(nameFromUri);
        AssetPreset parsed = AssetPreset.parse(currAvatar);
        // The old file is deleted only when the caller allows it, the new avatar was accepted, and
        // the old preset is valid and has a different name.
        if (oldFileRemoved && avatarAccepted &&
                parsed.isValid() && !TextUtils.equals(parsed.getName(), nameFromUri)) {
            String oldPath = parsed.getPath();
            // Only paths inside desk_profile that contain no ".." are deleted.
            if (oldPath != null && oldPath.startsWith("desk_profile/")
                    && !oldPath.contains("..")) {
                File oldFile = new File(context.getFilesDir(), oldPath);
                if (oldFile.isFile()) {
                    oldFile.delete();
                }
            }
        }
        return new BoolPair(nameAccepted, avatarAccepted);
    }
}
