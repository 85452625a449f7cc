// ComponentBase2.isSwipeable's return line, moved out of it: it exempted PrivateSpaceHeader, which nothing in this version constructs (only the left-out ExceptionFactoryModuleCopy builds it; `grep -rn "new PrivateSpaceHeader(\|PrivateSpaceHeader::new\|PrivateSpaceHeader.class" src` .java/.kt/.xml), so every live component is swipeable and the method returns true; this line stays out of the build (left-out.txt).
final class ComponentBase2SwipeCopy {
    public boolean isSwipeable() {
        return !(this instanceof PrivateSpaceHeader);
    }
}
