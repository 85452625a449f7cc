package unnamed;

/** Stand-in for the billing diagnostics helper (analytics; not rebuilt) that EntitlementManager installs in BillingRestorer; reports go through BillingRestorer.report. */
public final class DiagnosticsHelper {
}
