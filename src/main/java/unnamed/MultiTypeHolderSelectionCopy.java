// MultiTypeHolder.onResult(NodeSpec) and onLoaded(List)'s default branch (onLoaded with kind 9 is back in the owner; reset() is back in the owner whole, its default over this version's twin ItemsCallback.onItemsReady), moved out of it: another version's layout-node processing and app-selection steps (NodeSpec/GroupNode/MultiHelper, AppRepository and SelectionController.repository/applySelection, which this version lacks; no twin found); nothing in this version calls them and no interface here declares them, so they stay out of the build (left-out.txt).
final class MultiTypeHolderSelectionCopy {
  public void onResult(NodeSpec spec)
  {
    ((MultiHelper) ((GroupNode) (BaseNode) primary).layout.root.renderer.delegate)
        .process(spec, 0.0f, 0.0f, (Stack) secondary);
  }

  /**
   * Kind 9 copies the source entry into the target folder, placed after its existing entries.
   * Every other kind hands the list to a worker task.
   */
  public void onLoaded(List list) {
    switch (kind) {
      default:
        {
          AppRepository repository = (AppRepository) ((SelectionController) secondary).repository;
          List selected = (List) primary;
          CompositeCallback callback = new CompositeCallback(10, this, list);
          DaoBase.execute(new MultiTask(repository, list, selected, callback, 6));
          return;
        }
    }
  }

}
