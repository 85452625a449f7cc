package sliderindex;

/** The index a slider has chosen: set by its dispatcher, read back by the slider's users. */
public interface SliderIndexListener {
    void setSelectedIndex(int selectedIndex);

    int getSelectedIndex();
}
