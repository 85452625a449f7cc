/*
 * Holds two boolean preferences, passthrough and phenotype experiment reporting, each created once
 * at class load from the shared flag factory and defaulting to true.
 */
package unnamed;

public final class ExperimentFlags {
  public static final BooleanPreference PASSTHROUGH_REPORTING;
  public static final BooleanPreference PHENOTYPE_REPORTING;

  static {
    FlagFactory flags = ServerTokenHolder.CONFIG;
    PASSTHROUGH_REPORTING = flags.createBoolean("measurement.experiment.enable_passthrough_experiment_reporting", true);
    PHENOTYPE_REPORTING = flags.createBoolean("measurement.experiment.enable_phenotype_experiment_reporting", true);
  }
}
