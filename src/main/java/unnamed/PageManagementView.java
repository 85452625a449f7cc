package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

// The page-management view of another version's page system: nothing in this version constructs it (only
// ClassicPageHost, left out), so its instance part stands in PageManagementViewInstanceCopy.java, out of the build;
// the static getPageData that live code calls stays here.
public final class PageManagementView {
    /**
     * Null for views that are not ChildRefreshable.
     */
    public static LauncherItemEntity getPageData(View view) {
        if (view instanceof ChildRefreshable) {
            return ((ChildRefreshable) view).getContainerData();
        }
        return null;
    }
}
