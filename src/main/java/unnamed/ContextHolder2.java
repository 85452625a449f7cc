/*
 * A view holder that keeps the folder container it wraps as its context field.
 */
package unnamed;

public final class ContextHolder2
    extends BaseViewHolder
{
  public final FolderContainerView context;

  public ContextHolder2(FolderContainerView container)
  {
    super(container);
    this.context = container;
  }
}
