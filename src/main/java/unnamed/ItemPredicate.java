package unnamed;

public interface ItemPredicate {
   boolean matches(BaseActivity activity, MultiDispatcher dispatcher);
}
