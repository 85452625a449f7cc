/*
 * A three-choice selector (left, middle, right), built by inflating dock_locationer into this
 * layout and binding its views with ButterKnife. Taps on the three click areas go to onClick,
 * which selects the tapped choice and notifies the listener only when the choice actually changes.
 * The public select methods change the highlight without any callback, so they can set the state
 * from code. selectedId, the id of the chosen click area, is the single source for the
 * is...Selected queries and getPosDesc.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravik.launcher.R;

public class DockLocationer extends ConstraintLayout implements View.OnClickListener {

    /**
     * Zero until a select method runs, so no query matches and getPosDesc returns its unknown
     * value.
     */
    private int selectedId;
    /**
     * These fields are non-private because the binding class assigns them directly.
     */
    @BindView(R.id.left_location_btn)
    public ImageView mLeftLocationBtn;
    @BindView(R.id.middle_location_btn)
    public ImageView mMiddleLocationBtn;
    @BindView(R.id.right_location_btn)
    public ImageView mRightLocationBtn;
    @BindView(R.id.left_location_btn_desc)
    public TextView mLeftLocationDesc;
    @BindView(R.id.middle_location_btn_desc)
    public TextView mMiddleLocationDesc;
    @BindView(R.id.right_location_btn_desc)
    public TextView mRightLocationDesc;
    @BindView(R.id.left_location_click_area)
    public View mLeftClickArea;
    @BindView(R.id.middle_location_click_area)
    public View mMiddleClickArea;
    @BindView(R.id.right_location_click_area)
    public View mRightClickArea;

    /**
     * May stay null; every callback is guarded.
     */
    private OnLocationSelectedListener locationListener;

    public void setOnDockLocationSelectedListener(OnLocationSelectedListener listener) {
        locationListener = listener;
    }

    public DockLocationer(Context context) {
        this(context, null);
    }

    public DockLocationer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once however the view is created.
     */
    public DockLocationer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before binding, because binding looks up the child views and fails
        // on any that are missing. The listeners can only be set once the fields are filled.
        LayoutInflater.from(getContext()).inflate(R.layout.dock_locationer, this);
        ButterKnife.bind(this);

        mLeftClickArea.setOnClickListener(this);
        mMiddleClickArea.setOnClickListener(this);
        mRightClickArea.setOnClickListener(this);
    }

    /**
     * Highlights only the left button and records its click area, without calling the listener.
     */
    public void selectLeft() {
        mLeftLocationBtn.setSelected(true);
        mMiddleLocationBtn.setSelected(false);
        mRightLocationBtn.setSelected(false);

        selectedId = R.id.left_location_click_area;
    }

    public void selectMiddle() {
        mLeftLocationBtn.setSelected(false);
        mMiddleLocationBtn.setSelected(true);
        mRightLocationBtn.setSelected(false);

        selectedId = R.id.middle_location_click_area;
    }

    public void selectRight() {
        mLeftLocationBtn.setSelected(false);
        mMiddleLocationBtn.setSelected(false);
        mRightLocationBtn.setSelected(true);

        selectedId = R.id.right_location_click_area;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.left_location_click_area:
                // Tapping the choice that is already selected does nothing, so the listener never
                // gets repeat notifications.
                if (selectedId != R.id.left_location_click_area) {
                    selectLeft();
                    if (locationListener != null) {
                        locationListener.onLeftSelected();
                    }
                }
                break;
            case R.id.middle_location_click_area:
                if (selectedId != R.id.middle_location_click_area) {
                    selectMiddle();
                    if (locationListener != null) {
                        locationListener.onMiddleSelected();
                    }
                }
                break;
            case R.id.right_location_click_area:
                if (selectedId != R.id.right_location_click_area) {
                    selectRight();
                    if (locationListener != null) {
                        locationListener.onRightSelected();
                    }
                }
                break;
        }
    }

    public interface OnLocationSelectedListener {
        void onRightSelected();

        void onLeftSelected();

        void onMiddleSelected();

        /** The location went back to its default. */
        default void onDockLocationReset() {
        }
    }

    public boolean isLeftSelected() {
        return selectedId == R.id.left_location_click_area;
    }

    public boolean isRightSelected() {
        return selectedId == R.id.right_location_click_area;
    }

    public boolean isMiddleSelected() {
        return selectedId == R.id.middle_location_click_area;
    }

    /**
     * Maps the selection to a string for callers. The middle choice is reported as bottom, and no
     * selection yields unknown_dock_pos.
     */
    public String getPosDesc() {
        String posStr = "unknown_dock_pos";
        switch (selectedId) {
            case R.id.left_location_click_area:
                posStr = "left";
                break;
            case R.id.middle_location_click_area:
                posStr = "bottom";
                break;
            case R.id.right_location_click_area:
                posStr = "right";
                break;
        }
        return posStr;
    }
}
