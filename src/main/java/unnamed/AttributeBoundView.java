package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;

/**
 * Base of the settings rows. It inflates getLayoutId() into itself, reads its setting from the XML
 * attributes of getStyleable() (or makes a default one), creates the view holder and binds the
 * setting through it.
 */
public abstract class AttributeBoundView extends ConstraintLayout {

    public PrimaryItemHolder holder;

    public ToggleBase setting;

    public AttributeBoundView(Context context) {
        this(context, null);
    }

    public AttributeBoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttributeBoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AttributeBoundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, getStyleable(), defStyleAttr, defStyleRes);
            setting = readAttributes(a);
            a.recycle();
        } else {
            createDefaultData();
        }
        holder = createHolder();
        initViews();
        refresh();
    }

    public abstract PrimaryItemHolder createHolder();

    public abstract ToggleBase readAttributes(TypedArray a);

    public abstract int getLayoutId();

    public abstract int[] getStyleable();

    /**
     * Used when the view is made without attributes. Rows that support that set `setting` here.
     */
    public void createDefaultData() {
    }

    /**
     * Called once after the holder exists and the setting is read. Rows look up their extra views
     * here.
     */
    public void initViews() {
    }

    /**
     * Whether the row takes clicks. Description and label rows return false.
     */
    public boolean isInteractive() {
        return true;
    }

    public boolean isIconVisible() {
        return true;
    }

    public boolean isChevronVisible() {
        return true;
    }

    /** ClickListenerBinder's name for isInteractive: rows that take clicks get the page's listener. */
    public final boolean isAttached() {
        return isInteractive();
    }

    /**
     * Binds the setting to the holder, then applies the theme.
     */
    public void refresh() {
        boolean interactive = isInteractive();
        setClickable(interactive);
        setFocusable(interactive);
        if (holder != null && setting != null) {
            holder.bind(setting);
            View icon = findViewById(R.id.icon_layout);
            if (icon != null && !isIconVisible()) {
                icon.setVisibility(GONE);
            }
            View chevron = findViewById(R.id.item_chevron);
            if (chevron != null && !isChevronVisible()) {
                chevron.setVisibility(GONE);
            }
        }
        applyTheme();
    }

    /**
     * Recolours the row. Runs after every refresh and again on attach, when the theme may have
     * changed.
     */
    public void applyTheme() {
    }

    /**
     * Null or empty text hides the view.
     */
    public final void bindText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setText("");
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme();
    }
}
