/*
 * Declares the component method that injects fields into QuoteSummaryFragment.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary;

public interface QuoteSummaryFragment_GeneratedInjector {
  void injectQuoteSummaryFragment(QuoteSummaryFragment quoteSummaryFragment);
}
