package com.wellevia.lightversion.v2.ui.addons.repairquote;

/**
 * Entry point used to inject {@link RepairQuoteActivity}.
 */
public interface RepairQuoteActivity_GeneratedInjector {
  void injectRepairQuoteActivity(RepairQuoteActivity repairQuoteActivity);
}
