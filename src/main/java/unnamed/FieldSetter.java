/*
 * Callback that writes one incoming value into a HomeSettings field chosen by index and then asks
 * the owning fragment to save the settings. Each index maps to a single field. Indexes 0 to 5
 * expect Boolean values and the rest expect Integer values. A value of the wrong type fails its
 * cast with ClassCastException before anything is saved.
 */
package unnamed;

public final class FieldSetter implements ValueConsumer {

    /**
     * Selects which field accept writes: 0 through 14 each name a specific field, and any other
     * value writes indicatorStyle.
     */
    public final int index;

    public final ThemePreviewFragment owner;

    public final HomeSettings target;

    /**
     * The index comes last in the constructor but stays fixed for the setter's lifetime, as do
     * owner and target.
     */
    public FieldSetter(ThemePreviewFragment owner, HomeSettings target, int i) {
        index = i;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object next;
        // Every branch saves the whole target after its single assignment, so one call persists
        // all the settings the object currently holds.
        switch (index) {
            case 0: {
                target.mostUsedApps = (Boolean) value;
                owner.saveOptions(target);
                break;
            }
            case 1: {
                target.sliderAutoHide = (Boolean) value;
                owner.saveOptions(target);
                break;
            }
            case 2: {
                target.autoSpin = (Boolean) value;
                owner.saveOptions(target);
                break;
            }
            case 3: {
                target.topWidgetVisible = (Boolean) value;
                owner.saveOptions(target);
                break;
            }
            case 4: {
                target.dockVisible = (Boolean) value;
                owner.saveOptions(target);
                break;
            }
            case 5: {
                target.sensorMotion = (Boolean) value;
                owner.saveOptions(target);
                break;
            }
            case 6: {
                target.sensitivity = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 7: {
                target.scale = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 8: {
                target.dockIconSize = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 9: {
                target.dockLabelSize = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 10: {
                target.edgeIconRatio = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 11: {
                target.iconSize = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 12: {
                target.labelIconRatio = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            case 13: {
                // Icon rotation mode is normalized to two values: 1 stays 1, and anything else,
                // such as 2 or -1, becomes 0. A null value throws NullPointerException on
                // unboxing.
                int mode = ((Integer) value).intValue();
                HomeSettings launcherSettings = target;
                next = Integer.valueOf(mode == 1 ? 1 : 0);
                launcherSettings.iconRotationMode = ((Integer) next).intValue();
                owner.saveOptions(target);
                break;
            }
            case 14: {
                target.dockPosition = (Integer) value;
                owner.saveOptions(target);
                break;
            }
            default: {
                // Indicator style is limited to 0 through 6, so any other number, for example 9,
                // is stored as 0. A null value throws NullPointerException.
                int style = ((Integer) value).intValue();
                switch (style) {
                    case 0, 1, 2, 3, 4, 5, 6:
                        break;
                    default:
                        style = 0;
                        break;
                }
                target.indicatorStyle = style;
                owner.saveOptions(target);
                break;
            }
        }
    }

}
