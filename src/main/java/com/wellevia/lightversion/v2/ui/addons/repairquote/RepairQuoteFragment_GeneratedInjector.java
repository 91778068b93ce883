package com.wellevia.lightversion.v2.ui.addons.repairquote;

/**
 * Entry point used to inject {@link RepairQuoteFragment}.
 */
public interface RepairQuoteFragment_GeneratedInjector {
  void injectRepairQuoteFragment(RepairQuoteFragment repairQuoteFragment);
}
