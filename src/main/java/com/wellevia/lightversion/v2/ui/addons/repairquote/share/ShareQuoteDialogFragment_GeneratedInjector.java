/*
 * Declares the component method that injects fields into ShareQuoteDialogFragment.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.share;

public interface ShareQuoteDialogFragment_GeneratedInjector {
  void injectShareQuoteDialogFragment(ShareQuoteDialogFragment shareQuoteDialogFragment);
}
