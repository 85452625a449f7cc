// The one-int constructor of MultiCallback (its cases 3, 4, 5 and default) with the three static registries only it reads, moved out of it: copies of protobuf-lite's schema-factory set-up (the composite message-info factory that loads DescriptorMessageInfoFactory by reflection, extension lookup groups) and an API-26/legacy provider pick; nothing calls new MultiCallback(int) (every builder passes two or more arguments), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiCallbackSchemaFactoryCopy {
	public static final InfoFactory defaultFactory = new InfoFactory(1);

	public static final SortOrderKey sortOrder = new SortOrderKey(4);
	public static final BuilderLookup defaultBuilder = new BuilderLookup(11);


	public MultiCallback(int i) {
		this.type = i;
		switch (i) {
			case 3:
				this.target = new ConfigKeyGroup(11, new ConfigKey[]{ConfigFactory.ID_13, sortOrder});
				return;
			case 4:
				LookupGroup lookupGroup = new LookupGroup(8, new LookupByType[]{TaskDispatcher.TYPE_26, defaultBuilder});
				this.target = lookupGroup;
				return;
			case 5:
				// API 26 and later get Api26Provider; older releases get LegacyProvider.
				if (Build.VERSION.SDK_INT >= 26) {
					this.target = new Api26Provider(this);
					return;
				} else {
					this.target = new LegacyProvider(this);
					return;
				}
			default:
				ProviderRegistry registry;
				try {
					// Loads the protobuf factory by reflection. If the class or method is absent
					// or the call fails, defaultFactory is used instead. InfoFactory.DEFAULT is
					// listed first in the composite.
					registry = (ProviderRegistry) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
				} catch (Exception e) {
					registry = defaultFactory;
				}
				ProviderRegistry[] registries = {InfoFactory.DEFAULT, registry};
				CompositeRegistry compositeRegistry = new CompositeRegistry();
				compositeRegistry.registries = registries;
				this.target = compositeRegistry;
				return;
		}
	}
}
