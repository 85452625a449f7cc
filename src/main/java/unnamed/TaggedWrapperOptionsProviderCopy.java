// TaggedWrapper.get(), moved out of it: a Firebase-style component provider step (hands on a field of AppOptions, the tree's copy of FirebaseOptions, held in a ValueHolder6) whose @Override names an interface TaggedWrapper no longer has; nothing builds a TaggedWrapper over a ValueHolder6 (`grep -rn "new TaggedWrapper(" src`: kinds 5, 11, 15, 18, 20, 23, 24, 25, 27, 29, each over a page, repository task or resizer), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedWrapperOptionsProviderCopy {
    @Override
    public Object get() {
        return ((AppOptions) ((ValueHolder6) this.payload).value).icon;
    }

}
