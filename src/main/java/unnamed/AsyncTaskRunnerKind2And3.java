// Kinds 2 and 3 of AsyncTaskRunner, moved out of it: another version's database-helper start (LauncherDbHelper.initialize(Context); LauncherDbHelper is a name this version's callers use for several unrelated roles and no class has it); nothing in this version builds these kinds, so they stay out of the build (left-out.txt).
final class AsyncTaskRunnerKind2And3 {
            case 2: {
                LauncherDbHelper.initialize(context);
                break;
            }
            case 3: {
                LauncherDbHelper.initialize(context);
                break;
            }
}
