// Kind 1 of TaskRunnable, moved out of it: another version's app-query step (AppQuery.buildQuery, then LauncherDatabase.runOnBackground with an AppController(this, query, finished, 3) as its DatabaseReadyCallback, a role this version's AppController lacks); nothing builds kind 1 (`grep -rn "new TaskRunnable(" src`, .java and .kt: literal kinds 0, 2, 3, 7, 9, 11, 17, 18, 20, 21, 23, 28, the variable kinds ResourceHolder 15, ClassicHomeView/ConfigFactory 4-arg forms 6 and 8; no code builds an AppQuery), so it stays out of the build (left-out.txt).
final class TaskRunnableKind1 {
            case 1: {
                AppQuery query = (AppQuery) payload;
                // prepare() runs before buildQuery(), and isFinished() is read afterwards, so the
                // background task gets the state from after the query was built.
                query.prepare();
                String queryText = query.buildQuery(true);
                boolean isFinished = query.isFinished();
                LauncherDatabase.runOnBackground(new AppController(this, queryText, isFinished, 3));
                break;
            }
}
