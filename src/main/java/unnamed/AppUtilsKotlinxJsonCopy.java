// AppUtils.selectWriteMode and AppUtils.unwrapInline, moved out of it: the tree's other copy (beside AppUtils5KotlinxJsonCopy) of kotlinx-serialization-json's WriteMode switch and its inline-carrier descriptor lookup; kotlinx-serialization is not served and nothing calls selectWriteMode (unwrapInline's only caller besides itself), so they stay out of the build (left-out.txt).
package unnamed;

final class AppUtilsKotlinxJsonCopy {
    /**
     * Recurses into element 0 of each inline descriptor until it reaches one that is not inline,
     * so nested inline wrappers collapse to the innermost descriptor. A descriptor whose kind
     * equals TypefaceCache.regularCache is returned as is, after AppListUtils.logCycle, without
     * unwrapping.
     */
    public static final TreeNode unwrapInline(TreeNode classDescriptor, ThemeInstaller module) {
        // Throws NullPointerException on a null module before any work, even though module is only
        // passed down.
        module.getClass();
        if (Logger5.equalsNullable(classDescriptor.getTarget(), TypefaceCache.regularCache)) {
            AppListUtils.logCycle(classDescriptor);
            return classDescriptor;
        }
        if (classDescriptor.isRoot()) {
            return unwrapInline(classDescriptor.getChild(0), module);
        }
        return classDescriptor;
    }

    /**
     * PolymorphicType kinds are written as POLY_OBJ, TypeTokens.LIST_TOKEN as LIST, and any other
     * kind as OBJ. For TypeTokens.MAP_TOKEN, element 0 after inline unwrapping must have an
     * ObjectType kind or TypefaceCache.boldCache, otherwise ArgbUtils.unsupportedType is thrown.
     */
    public static final JsonKind selectWriteMode(JsonMapper converter, TreeNode descriptor) {
        // A null descriptor throws NullPointerException here.
        descriptor.getClass();
        ActionDispatcher kind = descriptor.getTarget();
        if (kind instanceof PolymorphicType) {
            return JsonKind.POLY_OBJ;
        }
        if (Logger5.equalsNullable(kind, TypeTokens.LIST_TOKEN)) {
            return JsonKind.LIST;
        }
        if (Logger5.equalsNullable(kind, TypeTokens.MAP_TOKEN)) {
            TreeNode elementDescriptor = descriptor.getChild(0);
            TreeNode innerDescriptor = unwrapInline(elementDescriptor, converter.adapter);
            ElementKind innerKind = innerDescriptor.getTarget();
            if (innerKind instanceof ObjectType || Logger5.equalsNullable(innerKind, TypefaceCache.boldCache)) {
                return JsonKind.MAP;
            }
            throw ArgbUtils.unsupportedType(innerDescriptor);
        } else {
            return JsonKind.OBJ;
        }
    }
}
