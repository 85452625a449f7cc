package unnamed;

import android.view.View;

/**
 * The four home layout choices of the option picker; any other view stands for option one.
 */
public final class HomeOptionViews {
    public final View optionOne;
    public final View optionTwo;
    public final View optionThree;
    public final View optionFour;

    public HomeOptionViews(View optionOne, View optionTwo, View optionThree, View optionFour) {
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
    }
}
