// Kind 13 of TaggedHolder2 (kind 1, the category-move choice (onValue), and kind 3, the category burst's sorted app list (dispatch case 3), went back), moved out of it: the LayoutHolder2 constructor (LoaderFactory.debounce/DebouncedAction, which this version lacks), a copy of glide's Engine.DecodeJobFactory constructor, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder2Kinds1And3And13 {
    public TaggedHolder2(LayoutHolder2 layoutHolder2) {
        this.kind = 13;
        // Repeated triggers within 150 ms collapse into one action.
        this.secondary = LoaderFactory.debounce(150, new DebouncedAction(4, this));
        this.primary = layoutHolder2;
    }

}
