/*
 * Lets the user pick an image for the wallpaper editor through two flows. The regular flow is
 * started by action 2147483640 and tracked by galleryLaunchPending. The direct flow, started by
 * action 2147483633 or launchDirectPicker, is tracked by directPickerPending. Each flow first
 * launches the image-only photo picker, then falls back to an OPEN_DOCUMENT chooser for images,
 * and shows a toast if neither can start. A finished direct pick builds a flagged Bundle, stores
 * it with ActionDispatcher.setSharedBundle and raises event Integer.MAX_VALUE with the editor
 * title.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

public final class WallpaperPickerController extends RegistryBinding {
    public final ActivityResultLauncher directGalleryLauncher;
    public final ActivityResultLauncher directPickerLauncher;
    public boolean directPickerPending;
    public int directPickerStyle = 0;
    public int directReturnPage = 0;
    public final ActivityResultLauncher galleryLauncher;
    public boolean galleryLaunchPending;
    public final ActivityResultLauncher pickerLauncher;
    public int pickerStyle = 0;
    public final LauncherSettings settings;

    public WallpaperPickerController(SettingsController2 manager, Bundle savedInstanceState) {
        super(manager);
        settings = manager.activity;
        // The direct flow's state and the regular picker style are restored from the saved Bundle,
        // with both styles sanitized again.
        if (savedInstanceState != null) {
            pickerStyle = sanitizeStyle(savedInstanceState.getInt("launcher_studio_wallpaper_picker_style", 0));
            directPickerPending = savedInstanceState.getBoolean("launcher_studio_direct_wallpaper_picker_pending", false);
            directPickerStyle = sanitizeStyle(savedInstanceState.getInt("launcher_studio_direct_wallpaper_picker_style", 0));
            directReturnPage = savedInstanceState.getInt("launcher_studio_direct_wallpaper_picker_return_page", 0);
        }
        // AndroidX requires these registrations before the activity is started, which is why they
        // run in the constructor. Callback indexes 0 to 3 tell the four launchers apart, and each
        // picker launcher is paired with a chooser launcher that takes an Intent.
        pickerLauncher = settings.registerForActivityResult(new PickerContract(1), new PickerResultCallback(this, 0));
        galleryLauncher = settings.registerForActivityResult(new PickerContract(4), new PickerResultCallback(this, 1));
        directPickerLauncher = settings.registerForActivityResult(new PickerContract(1), new PickerResultCallback(this, 2));
        directGalleryLauncher = settings.registerForActivityResult(new PickerContract(4), new PickerResultCallback(this, 3));
        // Registers for action 2147483633, the action that onDispatchResult routes to the direct
        // picker.
        manager.register(2147483633, this);
    }

    // Only styles 1 to 6 are known; anything else falls back to 0.
    public static int sanitizeStyle(int style) {
        // For example, 7 and -1 both map to 0.
        if (style != 1 &&
            style != 2 &&
            style != 3 &&
            style != 4 &&
            style != 5 &&
            style != 6) {
            return 0;
        }
        return style;
    }

    public final void launchDirectPicker(int style, int returnPage) {
        // A pick already in progress makes further requests no-ops until it ends or fails to
        // start.
        if (directPickerPending) {
            return;
        }
        directPickerStyle = sanitizeStyle(style);
        directReturnPage = returnPage;
        // The pending flag is set before launching, so onDirectImagePicked accepts the result.
        directPickerPending = true;
        ProviderHolder3 request = new ProviderHolder3();
        request.provider = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        try {
            directPickerLauncher.launch(request);
        } catch (ActivityNotFoundException | IllegalStateException ex) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                directGalleryLauncher.launch(Intent.createChooser(intent, settings.getString(R.string.launcher_studio_wallpaper_gallery_title)));
            } catch (ActivityNotFoundException | IllegalStateException ignored) {
                // Clearing the flag when both launches fail lets a later request try again.
                directPickerPending = false;
                ToastUtil.show(R.string.launcher_studio_wallpaper_no_gallery);
            }
        }
    }

    public final void onDirectImagePicked(Uri uri) {
        // Results that arrive when no direct pick is pending are ignored, and the flag is cleared
        // before any work so a repeat result is dropped.
        if (!directPickerPending) {
            return;
        }
        directPickerPending = false;
        int style = directPickerStyle;
        Bundle bundle = ActionDispatcher.uriBundle(uri);
        bundle.putInt("launcher_style", ActionDispatcher.sanitizeLauncherStyle(style));
        int returnPage = directReturnPage;
        Bundle directWallpaper = (returnPage == 0)
                ? new Bundle(bundle)
                : new Bundle(bundle);
        // A return page of 0 means go home after applying; any other value, e.g. 5, sets
        // return_home false and stores return_page_id 5.
        if (returnPage == 0) {
            directWallpaper.putBoolean("direct_wallpaper", true);
            directWallpaper.putBoolean("return_home_after_direct_apply", true);
        } else {
            directWallpaper.putBoolean("direct_wallpaper", true);
            directWallpaper.putBoolean("return_home_after_direct_apply", false);
            directWallpaper.putInt("return_page_id_after_direct_apply", returnPage);
        }
        // The bundle is stored before the editor event is raised.
        ActionDispatcher.setSharedBundle(directWallpaper);
        registry.dispatchEvent(Integer.MAX_VALUE, R.string.launcher_studio_wallpaper_editor_title);
    }

    @Override
    public final int getTypeId() {
        // Equals the action id that onDispatchResult handles for the regular picker.
        return 2147483640;
    }

    @Override
    public final void onDispatchResult(int actionId, Object context) {
        // A context that is not an Integer counts as 0, which sanitizes to style 0.
        int item = (context instanceof Integer) ? (Integer) context : 0;
        if (actionId == 2147483640) {
            // Mirrors launchDirectPicker, using galleryLaunchPending and pickerStyle and the
            // non-direct launchers.
            if (galleryLaunchPending) {
                return;
            }
            pickerStyle = sanitizeStyle(item);
            galleryLaunchPending = true;
            ProviderHolder3 request = new ProviderHolder3();
            request.provider = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            try {
                pickerLauncher.launch(request);
            } catch (ActivityNotFoundException | IllegalStateException ex) {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    galleryLauncher.launch(Intent.createChooser(intent, settings.getString(R.string.launcher_studio_wallpaper_gallery_title)));
                } catch (ActivityNotFoundException | IllegalStateException ignored2) {
                    galleryLaunchPending = false;
                    ToastUtil.show(R.string.launcher_studio_wallpaper_no_gallery);
                }
            }
        } else if (actionId == 2147483633) {
            // With no current page, 0 is passed, which onDirectImagePicked treats as returning
            // home.
            Integer page = registry.currentPageIdOrNull();
            launchDirectPicker(item, page != null ? page : 0);
        }
    }
}
