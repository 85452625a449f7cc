package unnamed;

public final class ChainedTask extends BaseTask2
{
    public final BaseTask2 first;
    public final BaseTask2 second;

    public ChainedTask(BaseTask2 runnable0,
                     BaseTask2 runnable1)
    {
        first = runnable0;
        second = runnable1;
    }

    /**
     * second runs even if first throws. If second also throws, its exception replaces the one from
     * first.
     */
    @Override
    public final void run()
    {
        BaseTask2 second0 = second;
        try
        {
            BaseTask2 runnable0 = first;
            runnable0.run();
        }
        finally
        {
            second0.run();
        }
    }
}
