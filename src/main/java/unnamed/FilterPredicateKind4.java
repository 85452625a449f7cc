// Kind 4 of FilterPredicate, moved out of it: another version's Metro pin-migration filter (MetroScreen.pinController.first as a MigrationContainer with a migrations map; this version's PinController holds only container and MigrationContainer is Room's mMigrations); nothing builds kind 4 (`grep -rn "FilterPredicate(" src`, .java and .kt: kinds 0, 2, 3, 5, 6, 7), so it stays out of the build (left-out.txt).
final class FilterPredicateKind4 {
            case 4: {
                MetroScreen screen =
                        (MetroScreen)operand;
                LauncherItemEntity model = (LauncherItemEntity)input;
                // The first element of pinController must be a MigrationContainer. Only ids
                // already present in its migrations map match.
                if (((MigrationContainer)screen.pinController.first).migrations.containsKey(model.id)) {
                    isMatch = true;
                }
                break;
            }
}
