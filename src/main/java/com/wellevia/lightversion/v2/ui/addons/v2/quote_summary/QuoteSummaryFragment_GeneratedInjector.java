/*
 * Declares the single method that hands a QuoteSummaryFragment over for injection.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary;

public interface QuoteSummaryFragment_GeneratedInjector {
  void injectQuoteSummaryFragment(QuoteSummaryFragment quoteSummaryFragment);
}
