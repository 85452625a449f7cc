/*
 * Resolves a wallpaper image URI from the launching intent, stores it as a shared bundle through
 * ActionDispatcher, opens the launcher settings screen with the wallpaper editor extra set, and
 * then closes itself with no transition. If no URI is found, it shows a failure toast instead.
 */
package com.lanravik.launcher.wallpaper;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import unnamed.ActionDispatcher;
import unnamed.BaseActivity2;
import unnamed.ToastUtil;

public class ThemeWallpaperEditorActivity extends BaseActivity2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle sourceBundle = resolveSourceBundle(getIntent());

        if (sourceBundle == null) {
            ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
        } else {
            ActionDispatcher.setSharedBundle(sourceBundle);
            openLauncherStudioWallpaperEditor();
        }
        // The activity finishes whether or not resolution succeeded. The zero animations keep this
        // hop invisible.
        finish();
        overridePendingTransition(0, 0);
    }

    @Nullable
    private Bundle resolveSourceBundle(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        // The lookup order is an explicit source bundle of type uri with a Uri parcel, then the
        // intent data, then EXTRA_STREAM, then the first ClipData item. The first one that yields
        // a Uri wins.
        Bundle sourceBundle = intent.getBundleExtra("arg_wallpaper_source");

        if (sourceBundle != null
                && "uri".equals(sourceBundle.getString("type"))
                && sourceBundle.getParcelable("uri") instanceof Uri) {
            return sourceBundle;
        }
        Uri uri = intent.getData();

        if (uri != null) {
            return ActionDispatcher.uriBundle(uri);
        }
        Parcelable streamParcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Uri streamUri;
        if (streamParcelable instanceof Uri) {
            streamUri = (Uri) streamParcelable;
        } else {
            streamUri = null;
        }

        if (streamUri != null) {
            return ActionDispatcher.uriBundle(streamUri);
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            Uri clipUri = clipData.getItemAt(0).getUri();

            if (clipUri != null) {
                return ActionDispatcher.uriBundle(clipUri);
            }
        }
        return null;
    }

    private void openLauncherStudioWallpaperEditor() {
        Intent intent = new Intent(this, LauncherSettings.class);
        intent.putExtra("com.lanravik.launcher.extra.OPEN_LAUNCHER_STUDIO_WALLPAPER_EDITOR", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing settings instance in the task instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public final void onBackAction() {
        finish();
    }
}
