/*
 * Builds an ad request loader whose behaviour all comes from tm. Its constructor hands the
 * context, providers, factory, config, component and scope to tm in the order received.
 */
package unnamed;

import android.content.Context;

import dramerex.cg0;
import dramerex.cn0;
import dramerex.ij2;
import dramerex.tm;

public final class AdRequestLoader extends tm
{

	public AdRequestLoader(Context context, BuilderProvider builderProvider, SessionFactory sessionFactory, cg0 sdkConfig, TrackerProvider trackerProvider, cn0 sdkComponent, ij2 sdkScope)
	{
		super(context, builderProvider, sessionFactory, sdkConfig, trackerProvider, sdkComponent, sdkScope);
	}
}
