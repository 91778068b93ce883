package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote;

/**
 * Entry point used to inject {@link DeclineQuoteActivity}.
 */
public interface DeclineQuoteActivity_GeneratedInjector {
  void injectDeclineQuoteActivity(DeclineQuoteActivity declineQuoteActivity);
}
