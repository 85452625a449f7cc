package drag;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

/**
 * Told when an app label is dragged out of a board's list (the app library, the alphabet list)
 * onto the home screen, at the screen point where the drag starts. Every board hands it on
 * (BaseBoardLayout.setIAppDragListener); the styles (ClassicOs, AlphabeticalOs) start the drag.
 */
public interface IAppDragListener {
    void onLabelDrag(LabelData label, float x, float y);
}
