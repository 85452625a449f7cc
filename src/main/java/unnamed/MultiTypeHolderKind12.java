// Kind 12 of MultiTypeHolder, moved out of it (reset): another version's app-library label reload (CachedResourceValue + FontRequest.execute; FontRequest is missing in this version); its only builder is ObfuscatedTaskRunner kind 24, itself already out of the build (ObfuscatedTaskRunnerKind24.java), so it stays out of the build too (left-out.txt).
final class MultiTypeHolderKind12 {
      case 12:
        CachedResourceValue value = (CachedResourceValue) primary;
        value.setValue(1);
        ((FontRequest) secondary).execute();
        return;
}
