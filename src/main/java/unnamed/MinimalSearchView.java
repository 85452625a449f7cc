/*
 * Search bar view. initViews inflates the outer layout, checks its required children and keeps
 * them in a ContainerHolder; applyType then swaps in one of four inner layouts, each supplying the
 * text field and, in three of them, an icon. Each change to the field shows or hides the clear
 * button and passes the query to the registered listener. Clicks on the bar focus the field and
 * open the keyboard, while two end buttons clear the text or close the keyboard. refresh and hide
 * fade the bar in and take it out.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.adapter.view.FontAwareEditText;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.ui.ex.img.ExImageView;

public final class MinimalSearchView extends ShapeBaseView implements View.OnClickListener, TextWatcher {
    /**
     * applyType adds 0x80000000 to its argument, so arguments 1 to 4 land on these constants. For
     * example, 2 + 0x80000000 wraps to TYPE_BASE + 2, which is TYPE_DOTTY. Any other argument
     * matches none of them.
     */
    private static final int TYPE_BASE = 0x80000000;
    private static final int TYPE_NORMAL = TYPE_BASE + 1;
    private static final int TYPE_DOTTY = TYPE_BASE + 2;
    private static final int TYPE_ICON_ONLY = TYPE_BASE + 3;
    private static final int TYPE_LABEL_ONLY = TYPE_BASE + 4;

    /**
     * Holds the outer layout's parts by role. primary is the root, secondary the button that
     * clears the text, tertiary the end layout, quaternary the button that closes the keyboard,
     * extra the background, and owner the frame that applyType refills. It stays null if initViews
     * finds a child missing.
     */
    public ContainerHolder viewHolder;
    public FontAwareEditText searchInput;
    /**
     * Kept so that each field applyType creates gets the same listener.
     */
    public View.OnFocusChangeListener focusListener;
    /**
     * Receives the query text after every change.
     */
    public SearchListener2 translationListener;
    public final Rect tempRect = new Rect();
    public boolean attached;
    public int inset;
    public float lastAlpha;
    public boolean initialized;
    /** While set, window insets leave the view where it is. */
    public boolean insetsLocked;
    public float lastTranslationY;
    public boolean shiftedDown;
    /**
     * Text size in sp; 0 or less keeps the layout's size.
     */
    public int searchTextSize;
    public final float minWidth = LauncherUtils.dpToPxInt(240f);

    public MinimalSearchView(Context context) {
        super(context);
    }

    @Override
    public final void initViews() {
        this.initialized = true;
        this.inset = LauncherUtils.dpToPxInt(10.0f);
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.minimal_search_item, null, false);
        // missingId always names the view looked up next, so when a lookup fails, the report after
        // the nested checks names the first missing child.
        int missingId = R.id.clear_input;
        ImageView clearInput = (ImageView) ThemeUtils2.findViewInChildren(root, R.id.clear_input);
        if (clearInput != null) {
            missingId = R.id.end_layout;
            LinearLayout endLayout = (LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.end_layout);
            if (endLayout != null) {
                missingId = R.id.mic;
                ImageView mic = (ImageView) ThemeUtils2.findViewInChildren(root, R.id.mic);
                if (mic != null) {
                    missingId = R.id.search_bg;
                    View searchBg = ThemeUtils2.findViewInChildren(root, R.id.search_bg);
                    if (searchBg != null) {
                        missingId = R.id.type_container;
                        FrameLayout typeContainer = (FrameLayout) ThemeUtils2.findViewInChildren(root, R.id.type_container);
                        if (typeContainer != null) {
                            this.viewHolder = new ContainerHolder((LinearListContainer) root, clearInput, endLayout, mic, searchBg, typeContainer, 13, false);
                            FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) searchBg.getLayoutParams();
                            // The context must be a BaseActivity. The background gets half the
                            // horizontal inset as margin on each side, and the end layout gets the
                            // full inset at its end.
                            int padding = ((BaseActivity) getContext()).pageMetrics.getHorizontalInset();
                            bgParams.setMarginStart(padding / 2);
                            bgParams.setMarginEnd(bgParams.getMarginStart());
                            ((View) this.viewHolder.extra).setLayoutParams(bgParams);
                            ((View) this.viewHolder.extra).setVisibility(View.GONE);
                            FrameLayout.LayoutParams endParams = (FrameLayout.LayoutParams) ((LinearLayout) this.viewHolder.tertiary).getLayoutParams();
                            endParams.setMarginEnd(padding);
                            ((LinearLayout) this.viewHolder.tertiary).setLayoutParams(endParams);
                            ((LinearLayout) this.viewHolder.tertiary).setVisibility(View.GONE);
                            this.addView((LinearListContainer) this.viewHolder.primary);
                            BundleUtils.applyRatio((View) this.viewHolder.extra, 0.37f);
                            androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(this, new InsetsAnimationCallback(this, 1));
                            // One click handler serves the bar, the clear button and the keyboard
                            // button, and onClick tells them apart by view.
                            this.setOnClickListener((View.OnClickListener) this);
                            ((ImageView) this.viewHolder.secondary).setOnClickListener((View.OnClickListener) this);
                            ((ImageView) this.viewHolder.quaternary).setOnClickListener((View.OnClickListener) this);
                            LayoutTransition transition = new LayoutTransition();
                            // Type 4 is LayoutTransition.CHANGING, so the frame animates size
                            // changes over 350 ms when applyType swaps its content.
                            transition.enableTransitionType(4);
                            transition.setDuration(4, 350L);
                            transition.setInterpolator(4, InterpolatorCache.getPathInterpolator(2.0f));
                            ((FrameLayout) this.viewHolder.owner).setLayoutTransition(transition);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; viewHolder stays null.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Empties the frame, inflates the layout for the type and makes its label the search field.
     * When a child is missing, the error is reported and nothing is added. An unknown type adds
     * nothing and keeps the previous search field.
     */
    public final void applyType(int type) {
        ((FrameLayout) this.viewHolder.owner).removeAllViews();
        type += 0x80000000;
        int missingId = R.id.icon;
        ImageView icon = null;
        View container;
        switch (type) {
            case TYPE_DOTTY: {
                View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.minimal_search_type_dotty, (FrameLayout) this.viewHolder.owner, false);
                icon = (ExImageView) ThemeUtils2.findViewInChildren(inflated, R.id.icon);
                if (icon != null) {
                    container = (LinearLayout) inflated;
                    FontAwareEditText label = (FontAwareEditText) ThemeUtils2.findViewInChildren(inflated, R.id.label);
                    if (label != null) {
                        this.searchInput = label;
                        ((FrameLayout) this.viewHolder.owner).addView(container);
                        break;
                    }
                    missingId = R.id.label;
                }
                ErrorReporter.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
                return;
            }
            case TYPE_ICON_ONLY: {
                View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.minimal_search_type_icon_only, (FrameLayout) this.viewHolder.owner, false);
                icon = (ImageView) ThemeUtils2.findViewInChildren(inflated, R.id.icon);
                if (icon != null) {
                    container = (LinearLayout) inflated;
                    FontAwareEditText label = (FontAwareEditText) ThemeUtils2.findViewInChildren(inflated, R.id.label);
                    if (label != null) {
                        this.searchInput = label;
                        ((FrameLayout) this.viewHolder.owner).addView(container);
                        break;
                    }
                    missingId = R.id.label;
                }
                ErrorReporter.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
                return;
            }
            // This layout has no icon, so the icon step below is skipped.
            case TYPE_LABEL_ONLY: {
                View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.minimal_search_type_label_only, (FrameLayout) this.viewHolder.owner, false);
                container = (LinearLayout) inflated;
                FontAwareEditText label = (FontAwareEditText) ThemeUtils2.findViewInChildren(inflated, R.id.label);
                if (label != null) {
                    this.searchInput = label;
                    ((FrameLayout) this.viewHolder.owner).addView(container);
                    break;
                }
                ErrorReporter.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.label)));
                return;
            }
            case TYPE_NORMAL: {
                View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.minimal_search_type_normal, (FrameLayout) this.viewHolder.owner, false);
                icon = (ImageView) ThemeUtils2.findViewInChildren(inflated, R.id.icon);
                if (icon != null) {
                    container = (LinearLayout) inflated;
                    FontAwareEditText label = (FontAwareEditText) ThemeUtils2.findViewInChildren(inflated, R.id.label);
                    if (label != null) {
                        this.searchInput = label;
                        ((FrameLayout) this.viewHolder.owner).addView(container);
                        break;
                    }
                    missingId = R.id.label;
                }
                ErrorReporter.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
                return;
            }
            default:
                container = null;
                break;
        }
        // The dotty type shows a white color block at half scale instead of the search icon.
        if (icon != null) {
            Drawable drawable;
            if (type == TYPE_DOTTY) {
                ColorDrawable colorDrawable = new ColorDrawable();
                drawable = colorDrawable;
                colorDrawable.setColor(Color.WHITE);
                BundleUtils.applyRatio(icon, 0.5f);
            } else {
                drawable = DrawableUtils.getDrawable(this.getContext(), R.drawable.ic_search);
            }

            icon.setImageDrawable(drawable);
        }

        if (container != null) {
            // Start padding is the horizontal inset and end padding is 0; top and bottom padding
            // stay.
            container.setPaddingRelative(((BaseActivity) getContext()).pageMetrics.getHorizontalInset(), container.getPaddingTop(), 0, container.getPaddingBottom());
        }

        // The new field inherits the stored focus listener and text size. Removing the watcher
        // before adding it keeps a single registration even when the same field is set up again.
        if (this.searchInput != null) {
            this.searchInput.setOnFocusChangeListener(this.focusListener);
            if (this.searchTextSize > 0) {
                this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.searchTextSize);
            }
            this.searchInput.removeTextChangedListener(this);
            this.searchInput.addTextChangedListener(this);
        }
    }

    public void setEndLayoutVisibility(int visibility) {
        ((LinearLayout) this.viewHolder.tertiary).setVisibility(visibility);
        ((View) this.viewHolder.extra).setVisibility(visibility);
    }


    /**
     * Needs applyType to have set the search field first; null text reads as empty.
     */
    public String getSearchKeywords() {
        Editable editable = this.searchInput.getText();
        if (editable == null) return "";
        return editable.toString();
    }

    /**
     * Stored so that fields created by later applyType calls get it too.
     */
    public void setOnSearchFocusChangeListener(View.OnFocusChangeListener listener) {
        this.focusListener = listener;
        if (this.searchInput != null) {
            this.searchInput.setOnFocusChangeListener(listener);
        }
    }

    /**
     * Text size of the input in sp; kept so a later applyType can use it too.
     */
    public void setSearchTextSize(int size) {
        this.searchTextSize = size;
        if (this.searchInput != null && size > 0) {
            this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Lifts the view above the keyboard (inset type 8, the IME).
     */
    public void applyInsets(WindowInsetsCompat insets) {
        // Moves the bar up by the keyboard height. With the keyboard closed the bottom inset is 0,
        // and the bar returns to place.
        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        this.setTranslationY(-Math.max(0, imeBottom));
    }

    public void setOnTranslationYListener(SearchListener2 listener) {
        this.translationListener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null editable counts as empty, and the clear button shows only while there is text.
        String string = editable == null ? "" : editable.toString();
        ((ImageView) this.viewHolder.secondary).setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
        SearchListener2 listener = this.translationListener;
        if (listener != null) {
            // The results list (FilterableListPresenter, or the drawer's SearchResultsFragment2).
            listener.onQueryChanged(string);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching registers the watcher again, removing it first to avoid a duplicate;
        // detaching removes it so a detached bar reacts to no text changes.
        if (this.searchInput != null) {
            this.searchInput.removeTextChangedListener(this);
            this.searchInput.addTextChangedListener(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.searchInput != null) {
            this.searchInput.removeTextChangedListener(this);
        }
    }

    /** Shows the bar (it starts transparent) once the search panel is laid out; hide() undoes it. */
    public final void refresh() {
        this.initialized = true;
        this.setVisibility(View.VISIBLE);
        this.animate().alpha(1.0f).setDuration(200L).start();
    }

    public final void hide() {
        // initViews sets initialized, so the first hide works. Resetting alpha to 0 lets refresh
        // fade in from transparent.
        if (this.initialized) {
            this.setVisibility(View.GONE);
            this.setAlpha(0.0f);
            this.initialized = false;
        }
    }

    @Override
    public final void onClick(View view) {
        // A click on the bar itself focuses the field and opens the keyboard. The clear button
        // empties the field, which through afterTextChanged hides that button again. The other
        // button closes the keyboard and posts a follow-up 75 ms later.
        if (view == this) {
            this.searchInput.requestFocus();
            UiUtils.showKeyboard(this.searchInput);
        } else if (view == (ImageView) this.viewHolder.secondary) {
            this.searchInput.setText("");
        } else if (view == (ImageView) this.viewHolder.quaternary) {
            UiUtils.hideKeyboard(this.searchInput);
            ThreadUtils.postDelayed(new ViewRunnable(view, 4), 75L);
        }
    }
}
