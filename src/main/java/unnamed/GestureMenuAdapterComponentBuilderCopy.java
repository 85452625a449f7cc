// Members of GestureMenuAdapter, moved out of it: a second copy of Firebase's Component.Builder (the (Class, Class[]) and (Qualified, Qualified[]) constructors, add(ComponentDependency), build() into a ComponentDefinition, setInstantiationType); this version's copy of that builder is ComponentBuilder. `grep -rn "new GestureMenuAdapter(" src` (.java/.kt) -> only the (Context, CollapsingHeaderBridge) form (ReloadTask:145) and the 7-argument popup-menu form (PopupMenuController:569), and no caller uses add/build/setInstantiationType on a GestureMenuAdapter, so these stay out of the build (left-out.txt).
package unnamed;


final class GestureMenuAdapterComponentBuilderCopy {

    /**
     * The class and each listed interface go into holder. A null interface fails checkNotNull.
     */
    public GestureMenuAdapter(Class cls, Class[] clsArr) {
        this.context = null;
        this.holder = new HashSet();
        this.dependencies = new HashSet();
        this.instantiationType = 0;
        this.mode = 0;
        this.extras = new HashSet();
        ((HashSet) this.holder).add(com.google.firebase.components.a.a(cls));
        for (Class iface : clsArr) {
            ClampUtils.checkNotNull(iface, "Null interface");
            ((HashSet) this.holder).add(com.google.firebase.components.a.a(iface));
        }
    }

    public void add(ComponentDependency dependency) {
        com.google.firebase.components.a qualified = dependency.target;
        // A dependency on an interface this component itself provides is rejected.
        if (!((HashSet) this.holder).contains(qualified)) {
            ((HashSet) this.dependencies).add(dependency);
        } else {
            Logger3.throwIllegalArgument("Components are not allowed to depend on interfaces they themselves provide.");
        }
    }

    public ComponentDefinition build() {
        // holder and dependencies are copied, so later add() calls do not change a built
        // definition. extras is passed as is.
        if ((this.factory != null) != false) {
            return new ComponentDefinition((String) this.context, new HashSet((HashSet) this.holder), new HashSet((HashSet) this.dependencies), this.instantiationType, this.mode, (ItemProvider) this.factory, (HashSet) this.extras);
        }

        Logger3.illegalState("Missing required property: factory.");
        return null;
    }

    public void setInstantiationType(int i) {
        // The value can be set only while it is still 0, so setting 0 leaves it settable again.
        if ((this.instantiationType == 0 ? 1 : 0) != 0) {
            this.instantiationType = i;
            return;
        }

        Logger3.illegalState("Instantiation type has already been set.");
    }

    public GestureMenuAdapter(com.google.firebase.components.a qualified, com.google.firebase.components.a[] additional) {
        this.context = null;
        this.holder = new HashSet();
        this.dependencies = new HashSet();
        this.instantiationType = 0;
        this.mode = 0;
        this.extras = new HashSet();
        ((HashSet) this.holder).add(qualified);
        // All additional entries are checked before the bulk add. qualified itself is not checked.
        for (com.google.firebase.components.a iface : additional) {
            ClampUtils.checkNotNull(iface, "Null interface");
        }
        Collections.addAll((HashSet) this.holder, additional);
    }

}
