package unnamed;

/** A presenter over an inflated view binding: bindingRoot is the binding it presents. */
public class ViewPresenter {
    public binding.ViewBinding bindingRoot;
}
