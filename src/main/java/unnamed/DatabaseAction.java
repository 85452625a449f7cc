package unnamed;

/**
 * One callback whose type code picks one of several unrelated actions on the target and argument
 * given at construction. Code 1 cancels a posted task. Code 2 stores a preference string. Code 3
 * cancels a job and then forwards an event. Codes 8 and 9 run a workspec state update or output
 * update on the Database passed to invoke. Any other code does nothing and returns Unit.INSTANCE.
 */
public final class DatabaseAction implements ValueFunction {
    public final int type;
    public final Object $argument;
    public final Object $target;

    public DatabaseAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.$target = obj;
        this.$argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 1:
                DeferredTask deferredTask = (DeferredTask) this.$argument;
                MainThreadHandler mainThreadHandler = (MainThreadHandler) this.$target;
                // Removes pending posts of this task from the handler, so the task does not run.
                mainThreadHandler.handler.removeCallbacks(deferredTask);
                return Unit.INSTANCE;
            case 2:
                PrefsDao prefsDao = (PrefsDao) this.$target;
                String str = (String) this.$argument;
                MutablePreferences preferences = (MutablePreferences) obj;
                // Writes the string into the given preferences under PREFS_KEY before persisting
                // them. This branch returns null, not Unit.INSTANCE.
                preferences.set(PrefsDao.PREFS_KEY, str);
                prefsDao.persist(preferences, str);
                return null;
            case 3:
                ContinuationJob job = (StandaloneJob) this.$target;
                ChannelSender channelWrapperJob = (ChannelSender) this.$argument;
                EventData eventData = (EventData) obj;
                // The job is cancelled before the event is offered to the channel.
                job.cancel(null);
                channelWrapperJob.offer(eventData);
                return Unit.INSTANCE;
            case 8:
                WorkState workState = (WorkState) this.$target;
                String str2 = (String) this.$argument;
                SqliteStatement3 prepareStatement = ((Database) obj).prepareStatement("UPDATE workspec SET state=? WHERE id=?");
                try {
                    // The enum ordinal is what gets stored, so reordering the WorkState constants
                    // would change the meaning of existing rows.
                    prepareStatement.bindLong(1, workState.ordinal());
                    prepareStatement.bindString(2, str2);
                    prepareStatement.moveToNext();
                    // The result of this branch is the Integer that CollectionUtils.finishUpdate
                    // returns for the database.
                    return Integer.valueOf(CollectionUtils.finishUpdate((Database) obj));
                } finally {
                    // The statement is closed even if binding or stepping throws.
                    prepareStatement.close();
                }
            case 9:
                DataBundle dataBundle = (DataBundle) this.$target;
                String str3 = (String) this.$argument;
                SqliteStatement3 prepareStatement2 = ((Database) obj).prepareStatement("UPDATE workspec SET output=? WHERE id=?");
                try {
                    DataBundle defaultBundle = DataBundle.EMPTY;
                    // The output column receives the serialized bytes of the target bundle.
                    prepareStatement2.bindBlob(1, ThemePackageUtils.serializeData(dataBundle));
                    prepareStatement2.bindString(2, str3);
                    prepareStatement2.moveToNext();
                } finally {
                    prepareStatement2.close();
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
