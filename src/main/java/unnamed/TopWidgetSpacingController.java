package unnamed;

/**
 * What TopWidgetSpacingDragView drives: the spacing in dp between 0 and getMaxSpacing. A drag
 * sets it with fromCode false (the bar already shows it); fromCode true moves the bar as well.
 */
public interface TopWidgetSpacingController {
    int getMaxSpacing();

    void setSpacing(int spacing, boolean fromCode);
}
