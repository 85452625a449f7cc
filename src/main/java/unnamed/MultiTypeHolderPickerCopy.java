// MultiTypeHolder.applyFilter(String) and setRange(int, int), moved out of it: another version's value-picker editor steps (IntValue.set, ValueParser.parse, EditorPanel/PanelHost, which this version lacks: its IntValue is immutable; no twin found); nothing in this version calls them, so they stay out of the build (left-out.txt).
final class MultiTypeHolderPickerCopy {
  /**
   * Parses the text into the current value, pushes it to the panel, refreshes the host adapter,
   * and then updates the panel.
   */
  public void applyFilter(String text)
  {
    IntValue current = ((PickerState) primary).current;
    current.set(ValueParser.parse(text));
    EditorPanel panel = (EditorPanel) secondary;
    panel.applyValue(current.value);
    ((PanelHost) EditorPanel.getHost(panel)).adapter.refresh();
    panel.update();
  }

  /**
   * Sets the selector bounds and both ends of the picker range, lower end first. It then re-adds
   * both values inside a single begin/end update.
   */
  public void setRange(int start, int end)
  {
    RangeSelectorView selector = (RangeSelectorView) secondary;
    selector.rangeStart = start;
    selector.rangeEnd = end;
    PickerState state = (PickerState) primary;
    ((IntValue) ((RangeValues) state.range.get()).lower).set(start);
    RangeValuesProvider range = state.range;
    ((IntValue) ((RangeValues) range.get()).upper).set(end);
    selector.beginUpdate();
    selector.addValue(((IntValue) ((RangeValues) range.get()).lower).value);
    selector.addValue(((IntValue) ((RangeValues) range.get()).upper).value);
    selector.endUpdate();
  }

}
