// CliResources.e() and get(), moved out of them: Dagger-generated code of Google's datatransport runtime (e() builds the TransportRuntime component graph px from Dagger's DoubleCheck/InstanceFactory copies np1, rz1, q43, vn4, bz1, md4, sq4, q55, oa6, i34, uq2, z90, ge2; get() a generated factory's zr7/hr7 step); none is in a served jar, nothing calls e() (TransportRuntime.initialize, itself uncalled, names createComponent) and nothing calls fi5.get, so they stay out of the build (left-out.txt). CliResources lost the fi5 interface only get() implemented; its class line read:
// public final class CliResources implements l44, ci1, ResourceOpener, fi5 {
package unnamed;

import android.content.Context;

final class CliResourcesDaggerCopy {

	/**
	 * Builds the component graph by hand. Fields c and e are read back and cast right after they
	 * are set, so each assignment must stay ahead of its read. combinedProvider is one instance
	 * passed to several consumers, so they all share it.
	 */
	public px e() {
		Context context = this.context;
		if (context == null) {
			// Message reads "android.content.Context must be set"; reached only when this was
			// built without a context.
			throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
		}
		px component = new px();
		component.b = np1.a(rz1.a);
		q43 contextFactory = new q43(context);
		component.c = contextFactory;
		z90 contextWrapper = new z90(18, contextFactory);
		component.d = np1.a(new ge2(27, contextFactory, contextWrapper));
		q43 storedContextFactory = (q43) component.c;
		component.e = new bz1(storedContextFactory, 1);
		vn4 scopedProvider = np1.a(new bz1(storedContextFactory, 0));
		bz1 storedFactory = (bz1) component.e;
		vn4 combinedProvider = np1.a(new i34(storedFactory, scopedProvider, false, 14));
		component.f = combinedProvider;
		uq2 constant = new uq2(16);
		q43 currentContextFactory = (q43) component.c;
		md4 dependencies = new md4(currentContextFactory, combinedProvider, constant, 9);
		vn4 baseProvider = (vn4) component.b;
		vn4 sharedProvider = (vn4) component.d;
		sq4 firstPart = new sq4(baseProvider, sharedProvider, dependencies, combinedProvider, combinedProvider, 9, false);
		q55 secondPart = new q55(currentContextFactory, sharedProvider, combinedProvider, dependencies, baseProvider, combinedProvider, combinedProvider);
		oa6 thirdPart = new oa6(baseProvider, combinedProvider, dependencies, combinedProvider, 2);
		component.g = np1.a(new md4(firstPart, secondPart, thirdPart, 19));
		return component;
	}

	/**
	 * Uses the context held by this instance, so it fails the same way as e when that context is
	 * null.
	 */
	@Override
	public Object get() {
		Object ignored = zr7.a;
		return hr7.k0(context);
	}
}
