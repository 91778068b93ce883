package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote;

/**
 * Entry point used to inject {@link DeclineQuoteDetailsFragment}.
 */
public interface DeclineQuoteDetailsFragment_GeneratedInjector {
  void injectDeclineQuoteDetailsFragment(DeclineQuoteDetailsFragment declineQuoteDetailsFragment);
}
