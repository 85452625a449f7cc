package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

// The "my themes" preview panel: shows a theme's preview (optionsHost inside previewView), keeps
// its edited JSON and can send the user to pick a device wallpaper for it.
public final class ThemePreviewPanel extends Fragment {
    public boolean destroyed;
    public int requestSeq;
    public SearchShellView optionsHost;
    public FrameLayout previewView;
    public View guideView;
    public String colorSource = "wallpaper";
    public String themeJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        previewView = new FrameLayout(inflater.getContext());
        return previewView;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public boolean isActivityGone() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public Context hostContext() {
        return requireContext();
    }

    // Font types: 0 a system family, 1 a downloadable family, 2 a font file; unknown or unusable
    // fonts give Typeface.DEFAULT.
    public void applyTypeface(FontConfig font, Consumer2 callback) {
        if (font.fontType == 0) {
            callback.accept(TextUtils.isEmpty(font.fontName) ? Typeface.DEFAULT : Typeface.create(font.fontName, Typeface.NORMAL));
        } else if (font.fontType == 1 && !TextUtils.isEmpty(font.fontName)) {
            ColorQuantizer request = new ColorQuantizer(font.fontName);
            request.setWidth(Math.max(1, font.fontWidth));
            request.setWeight(Math.max(1, Math.min(999, font.fontWeight)));
            request.setItalic(Math.max(0.0F, Math.min(1.0F, font.fontItalic)));
            FontLoader.loadTypeface(hostContext(), request, request.buildCacheKey(), callback);
        } else if (font.fontType == 2 && !TextUtils.isEmpty(font.customFontPath) && new File(font.customFontPath).isFile()) {
            callback.accept(Typeface.createFromFile(font.customFontPath));
        } else {
            callback.accept(Typeface.DEFAULT);
        }
    }

    // The home options go into the theme JSON (page, dock and widget parts and the picked home
    // option), which becomes the current theme's JSON when one is being edited.
    public void saveHomeOptions(LauncherSettings2 settings) {
        try {
            JSONObject root = ThemeManager2.parseJsonOrEmpty(themeJson);
            root.put("version", 1);
            root.put("classic", settings.toPageJson());
            root.put("dock", settings.toDockJson());
            root.put("widget", settings.toWidgetJson());
            root.put("homeOption", settings.selectedHomeOption);
            themeJson = root.toString();
        } catch (JSONException e) {
            return;
        }
        if (PathFactory.getCurrentSource() != null) {
            PathFactory.setThemeJson(themeJson);
        }
    }

    public void openWallpaperPicker(int requestCode, String themeId) {
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);
        startActivityForResult(Intent.createChooser(pick, null), requestCode);
    }

    public void dismissGuide() {
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }
}
