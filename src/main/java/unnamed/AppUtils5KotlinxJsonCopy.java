// AppUtils5.getSerialKind and AppUtils5.unwrapInline, moved out of it: copies of kotlinx-serialization-json's WriteMode switch (switchMode: POLY_OBJ / LIST / MAP / OBJ for a descriptor's kind) and its inline-carrier descriptor lookup; kotlinx-serialization is not served, AppUtils.unwrapInline is the tree's other copy, and nothing calls these two, so they stay out of the build (left-out.txt).
package unnamed;

final class AppUtils5KotlinxJsonCopy {
	public static final JsonKind getSerialKind(JsonMapper mapper, TreeNode type) {
		ActionDispatcher kind = type.getTarget();
		if (kind instanceof PolymorphicType) {
			return JsonKind.POLY_OBJ;
		}
		if (Logger5.equalsNullable(kind, TypeTokens.LIST_TOKEN)) {
			return JsonKind.LIST;
		}
		if (Logger5.equalsNullable(kind, TypeTokens.MAP_TOKEN)) {
			// For maps, child 0 after unwrapInline must be an ObjectType or equal
			// TypefaceCache.boldCache; anything else throws.
			TreeNode field = unwrapInline(type.getChild(0), mapper.adapter);
			ElementKind fieldKind = field.getTarget();
			if (!(fieldKind instanceof ObjectType) && !Logger5.equalsNullable(fieldKind, TypefaceCache.boldCache)) {
				throw ArgbUtils.unsupportedType(field);
			}
			return JsonKind.MAP;
		}
		return JsonKind.OBJ;
	}

	public static final TreeNode unwrapInline(TreeNode type, ThemeInstaller adapter) {
		if (Logger5.equalsNullable(type.getTarget(), TypefaceCache.regularCache)) {
			AppListUtils.logCycle(type);
			return type;
		} else if (type.isRoot()) {
			return unwrapInline(type.getChild(0), adapter);
		} else {
			return type;
		}
	}
}
