// MultiTypeHolder.fromModel(SourceModel) and onRemoved(Object), moved out of it: another version's source-model wrapper and category-removal step (SourceModel, Sources.wrap, DispatchCallback, CompositeTask.second/fourth, which this version lacks; no twin found); nothing in this version calls them, so they stay out of the build (left-out.txt).
final class MultiTypeHolderSourceCopy {
  public static MultiTypeHolder fromModel(SourceModel model)
  {
    // This constructor takes secondary before primary, so the model ends up in secondary and the
    // wrapped source in primary.
    return new MultiTypeHolder(0, model, Sources.wrap(model.getSource()));
  }

  /**
   * Removes the option held in primary. Listeners live in a CopyOnWriteArrayList, so one may
   * register or unregister during this loop without ConcurrentModificationException.
   */
  public void onRemoved(Object result)
  {
    AppCategory removedOption = (AppCategory) result;
    AppCategory currentOption = (AppCategory) primary;
    CompositeTask task = (CompositeTask) ((DispatchCallback) secondary).owner;
    ((CategoryRepository) task.second).remove(currentOption);

    for (CategoryListener listener : (CopyOnWriteArrayList<CategoryListener>) ((ListenerRegistry) task.fourth).listeners)
    {
      listener.onCategoriesChanged();
    }
  }

}
