package unnamed;

/**
 * Analytics stand-in: the billing event reporter SkinManager.bindLogger installs
 * (BillingHelper.reporter); billing events are not uploaded anywhere.
 */
public final class ReporterImpl {
}
