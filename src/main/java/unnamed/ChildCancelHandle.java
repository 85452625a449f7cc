package unnamed;

/** The parent link of a child job: the child reports its failure through it. */
public interface ChildCancelHandle extends ParentLink {
    boolean cancelChild(Throwable cause);
}
