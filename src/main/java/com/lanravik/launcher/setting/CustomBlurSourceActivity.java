/*
 * Lets the user pick an image to use as the custom blur source, turn that source on or off, and
 * see a preview of it. bindViews restores the switch from UserSettings and registers the
 * image-picker launcher. It then loads the stored image into the preview on a background thread.
 * onClick either opens the picker or asks for storage permission. A picked image is decoded for
 * the preview at once, then encoded to a string and saved in the background. A "BLUR_SRC_CHANGED"
 * event is posted, just as when the switch is toggled.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.KeyboardUtils;
import util.BitmapUtils;
import util.DensityUtils;
import util.PermissionUtils;

import executor.AsyncExecutor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;

public class CustomBlurSourceActivity extends TitledActivity {
    public DnaSettingItemView learnMoreItem;
    public ImageView previewImage;
    public View pickImageItem;
    public DnaSettingSingleLineSwitch blurSwitch;

    /**
     * Registered in bindViews; onClick launches it only after the storage permission check passes.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    public int getTitleId() {
        return R.string.activity_title_custom_blur_source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blur_source;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        learnMoreItem = findViewById(R.id.blurSourceLearnMoreItem);
        previewImage = findViewById(R.id.blurSourcePreviewImage);

        learnMoreItem.setOnClickListener(this);

        pickImageItem = findViewById(R.id.pickBlurSourceItem);
        pickImageItem.setOnClickListener(this);

        blurSwitch = findViewById(R.id.blurSourceSwitch);
        // The saved state is applied before the listener is attached, so restoring it does not run
        // onCheckedChanged or post the change event.
        blurSwitch.setChecked(UserSettings.getInstance().isCustomBlurSourceEnabled());
        blurSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
                UserSettings.getInstance().setCustomBlurSourceEnabled(enabled);
                KeyboardUtils.postEvent(getContext(), "BLUR_SRC_CHANGED", null);
            }
        });

        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // this registration must stay in the creation path rather than move into a click handler.
        imagePickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // A cancelled pick returns no intent; returning here leaves both the preview and
                // the stored source unchanged.
                if (data == null) {
                    return;
                }
                Uri selectedImage = data.getData();
                // Decoded at a 100 dp target size, converted to pixels for the current screen
                // density, on the thread that delivers the result.
                Bitmap bitmap = BitmapUtils.decodeUri(getContext(), selectedImage, DensityUtils.dpToPx(100.0F));
                previewImage.setImageBitmap(bitmap);
                // Store the encoded image in the background
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        String byteArray = BitmapUtils.bitmapToString(bitmap);
                        UserSettings.getInstance().setCustomBlurSource(byteArray);
                    }
                });

                KeyboardUtils.postEvent(getContext(), "BLUR_SRC_CHANGED", null);
            }
        });

        // The stored string is read and decoded off the main thread, and the bitmap is handed back
        // through previewImage.post because views may only be touched on the UI thread.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String base64Data = UserSettings.getInstance().getCustomBlurSource();
                Bitmap bitmap = BitmapUtils.stringToBitmap(base64Data);
                previewImage.post(new Runnable() {
                    @Override
                    public void run() {
                        previewImage.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == learnMoreItem) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://issuetracker.google.com/issues/237124750"));
            startActivity(intent);
        } else if (view == pickImageItem) {
            // With permission, opens the system content picker limited to images that can be
            // opened as streams; the chosen item arrives in the callback registered in bindViews.
            if (PermissionUtils.hasStoragePermission()) { // Permission has already been granted
                Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE);
                imagePickerLauncher.launch(pickPhoto);
            } else {
                // Without permission only the request is made; the picker is not launched in this
                // call.
                PermissionUtils.requestStorage((Activity) getContext(), 77789);
            }
        }
    }
}
