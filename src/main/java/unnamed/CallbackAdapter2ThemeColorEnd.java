// CallbackAdapter2's end() (its Terminable/Finishable method), moved out of it (the class line held `StatusBarStyler, Terminable, Finishable, ValueSetterApi,`): another version's colour-controller close step (ThemeColorController.finish, which this version lacks); no CallbackAdapter2 is built with a ThemeColorController (kinds 2,3,4,5,8,10,11,12,20,25,28 only), so it stays out of the build (left-out.txt).
package unnamed;

final class CallbackAdapter2ThemeColorEnd {
    @Override
    public void end() {
        ((ThemeColorController) target).finish();
    }

}
