package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.ViewBinding;
import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

/** Generated view binding of layout dock.xml: a field for each view with an id. */
public final class DockBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View background;
    public final ConstraintLayout container;
    public final View containerBg;
    public final FrameLayoutOnBlur dockContainer;
    public final Guideline guideHorizontal;
    public final Guideline guideVerticalBtm;
    public final Guideline guideVerticalTop;
    public final Space leftOrTopAnchor;
    public final Space rightOrBtmAnchor;

    private DockBinding(ConstraintLayout rootView, View background, ConstraintLayout container, View containerBg, FrameLayoutOnBlur dockContainer, Guideline guideHorizontal, Guideline guideVerticalBtm, Guideline guideVerticalTop, Space leftOrTopAnchor, Space rightOrBtmAnchor) {
        this.rootView = rootView;
        this.background = background;
        this.container = container;
        this.containerBg = containerBg;
        this.dockContainer = dockContainer;
        this.guideHorizontal = guideHorizontal;
        this.guideVerticalBtm = guideVerticalBtm;
        this.guideVerticalTop = guideVerticalTop;
        this.leftOrTopAnchor = leftOrTopAnchor;
        this.rightOrBtmAnchor = rightOrBtmAnchor;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DockBinding bind(View rootView) {
        View background = findRequired(rootView, R.id.background);
        ConstraintLayout container = findRequired(rootView, R.id.container);
        View containerBg = findRequired(rootView, R.id.container_bg);
        FrameLayoutOnBlur dockContainer = findRequired(rootView, R.id.dock_container);
        Guideline guideHorizontal = findRequired(rootView, R.id.guide_horizontal);
        Guideline guideVerticalBtm = findRequired(rootView, R.id.guide_vertical_btm);
        Guideline guideVerticalTop = findRequired(rootView, R.id.guide_vertical_top);
        Space leftOrTopAnchor = findRequired(rootView, R.id.left_or_top_anchor);
        Space rightOrBtmAnchor = findRequired(rootView, R.id.right_or_btm_anchor);
        return new DockBinding((ConstraintLayout) rootView, background, container, containerBg, dockContainer, guideHorizontal, guideVerticalBtm, guideVerticalTop, leftOrTopAnchor, rightOrBtmAnchor);
    }

    /** The view with this id under root; a layout without it is a build fault, reported by its name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequired(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
