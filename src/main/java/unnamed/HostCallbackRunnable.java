/*
 * Runs a cleanup step on the FolderModule host, chosen by mode, and then runs the wrapped
 * callback.
 */
package unnamed;

public final class HostCallbackRunnable implements Runnable
{
	public final Runnable callback;
	public final int mode;
	public final FolderModule host;

	public HostCallbackRunnable(FolderModule host, Runnable callback, int mode)
	{
		this.mode = mode;
		this.host = host;
		this.callback = callback;
	}

	@Override // java.lang.Runnable
	public final void run()
	{
		int mode = this.mode;
		Runnable callback3 = callback;
		FolderModule host = this.host;
		// Mode 0 cancels the folder animator. Any other mode calls finishIfDone on the transition
		// animator, but only if that animator exists and has started. The callback runs afterwards
		// in both cases.
		switch(mode)
		{
			case 0:
				host.cancelFolderAnimator();
				callback3.run();
				return;
			default:
				LabelAnimator labelAnimator = host.transitionAnimator;
				if(labelAnimator != null && labelAnimator.started)
				{
					labelAnimator.finishIfDone();
				}
				callback3.run();
				return;
		}
	}
}
