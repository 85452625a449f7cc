package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.lanravik.launcher.R;

import java.io.File;

/**
 * One avatar choice of the profile editor: a round swatch of a preset (its own colour) or of the
 * picked photo, ringed in the accent colour while it is the editor's selected key. Pro presets
 * are dimmed and can't be chosen while the editor doesn't allow appearance changes.
 */
public final class SwatchView extends View implements View.OnClickListener {
    /** Fill colours of the presets a1..a5 and p1..p5, in that order. */
    private static final int[] PRESET_COLORS = {
            0xFF4F7DF3, 0xFF2EB872, 0xFFF2994A, 0xFFEB5757, 0xFF9B51E0,
            0xFF1ABC9C, 0xFFE84393, 0xFF34495E, 0xFFF1C40F, 0xFF00A8FF,
    };

    public final ProfileEditorView editor;
    public final String key;
    public final int index;
    public final AssetPreset preset;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap photo;

    public SwatchView(ProfileEditorView editor, Context context, String key, int index) {
        super(context);
        this.editor = editor;
        this.key = key;
        this.index = index;
        this.preset = AssetPreset.parse(key);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(UiUtils.dpToPx(context, 2.0F));
        if (preset.isCustom()) {
            File file = new File(context.getFilesDir(), preset.getPath());
            if (file.isFile()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                photo = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
            setContentDescription(context.getString(R.string.desk_profile_avatar_photo));
        } else {
            int presetIndex = AssetPreset.presets.indexOf(preset.id);
            if (presetIndex >= 0) {
                setContentDescription(context.getString(R.string.desk_profile_avatar_preset, presetIndex + 1));
            } else {
                setContentDescription(context.getString(R.string.desk_profile_avatar_pro,
                        AssetPreset.proPresets.indexOf(preset.id) + 1));
            }
        }
        setEnabled(!isLocked());
        setOnClickListener(this);
    }

    public boolean isLocked() {
        return preset.isLocked() && !editor.appearanceAllowed;
    }

    public boolean isSelectedSwatch() {
        return key.equals(editor.selectedKey);
    }

    private int presetColor() {
        int presetIndex = AssetPreset.presets.indexOf(preset.id);
        if (presetIndex < 0) {
            presetIndex = AssetPreset.presets.size() + Math.max(0, AssetPreset.proPresets.indexOf(preset.id));
        }
        return PRESET_COLORS[presetIndex % PRESET_COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        float radius = Math.min(getWidth(), getHeight()) / 2.0F - ring * 2.0F;
        if (radius <= 0) {
            return;
        }
        if (photo != null) {
            BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 2.0F * radius / Math.min(photo.getWidth(), photo.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - photo.getWidth() * scale / 2.0F, cy - photo.getHeight() * scale / 2.0F);
            shader.setLocalMatrix(matrix);
            fillPaint.setShader(shader);
        } else {
            fillPaint.setShader(null);
            fillPaint.setColor(preset.isCustom() ? 0xFF9E9E9E : presetColor());
        }
        fillPaint.setAlpha(isLocked() ? 90 : 255);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (isSelectedSwatch()) {
            ringPaint.setColor(editor.palette != null ? editor.palette.seedColor : 0xFF4F7DF3);
            canvas.drawCircle(cx, cy, radius + ring, ringPaint);
        }
    }

    @Override
    public void onClick(View view) {
        if (isLocked()) {
            return;
        }
        editor.selectedKey = key;
        editor.showError(0);
        for (Object swatch : editor.swatches) {
            ((View) swatch).invalidate();
        }
    }
}
