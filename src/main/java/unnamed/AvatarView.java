package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * A round avatar: an app icon loaded into iconView (the action center; loadToken marks the load
 * that may still fill it), or a desk profile avatar set by key (setAvatar: a picked photo from
 * the desk_profile folder, or a preset, drawn as a solid circle of its own colour).
 */
public final class AvatarView extends FrameLayout {
    /** One colour per preset, in AssetPreset.presets then proPresets order. */
    public static final int[] PRESET_COLORS = {
            0xff3f8efc, 0xff2eb67d, 0xffe8a33d, 0xffd9534f, 0xff8e6bd9,
            0xff1f9aa8, 0xffc2185b, 0xff5d7a2e, 0xff795548, 0xff455a64
    };

    public final ImageView iconView;
    public Object loadToken;

    public AvatarView(Context context) {
        super(context);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(iconView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the avatar of a desk profile setting value; an unreadable photo falls back to the default preset. */
    public final void setAvatar(String key) {
        AssetPreset preset = AssetPreset.parse(key);
        loadToken = null;
        if (preset.isCustom()) {
            File file = new File(getContext().getFilesDir(), preset.getPath());
            Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            if (bitmap != null) {
                setBackground(null);
                iconView.setImageBitmap(bitmap);
                return;
            }
            preset = AssetPreset.parse(AssetPreset.DEFAULT_KEY);
        }
        int index = AssetPreset.presets.indexOf(preset.id);
        if (index < 0) {
            index = AssetPreset.presets.size() + Math.max(0, AssetPreset.proPresets.indexOf(preset.id));
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(PRESET_COLORS[index % PRESET_COLORS.length]);
        iconView.setImageDrawable(null);
        setBackground(circle);
    }
}
