// Kind 27 of FlagProvider (its KIND_27 constant and get()'s case 27), moved out of it: a copy of the Phenotype flags library's shared scheduled executor (reads PhenotypeFlags.registry and NamedThreadFactory3.DEFAULT, which this tree's PhenotypeFlags parcel and thread factory lack); nothing reads FlagProvider.KIND_27 (`grep -rn KIND_27 src`: only its declaration) and no `new FlagProvider(` passes 27 (`grep -rn "new FlagProvider(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
final class FlagProviderKind27 {
    public static final FlagProvider KIND_27 = new FlagProvider(27);

    public Object get() {
        switch (this.kind) {
            case 27:
                Object registry = PhenotypeFlags.registry;
                ScheduledExecutorService scheduledExecutorServiceNewSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory3.DEFAULT);
                // Wraps the executor in a delegate unless it already is one, so it is never
                // wrapped twice.
                return scheduledExecutorServiceNewSingleThreadScheduledExecutor instanceof ScheduledExecutorDelegate ? (ScheduledExecutorDelegate) scheduledExecutorServiceNewSingleThreadScheduledExecutor : new ScheduledExecutorDelegate(scheduledExecutorServiceNewSingleThreadScheduledExecutor);
        }
    }
}
