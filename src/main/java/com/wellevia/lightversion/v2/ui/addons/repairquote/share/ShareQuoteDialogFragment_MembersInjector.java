/*
 * Sets the quote use case field on a ShareQuoteDialogFragment, taking a value from the provider on
 * each injectMembers call.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.share;

import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareQuoteDialogFragment_MembersInjector implements MembersInjector<ShareQuoteDialogFragment> {
  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  public ShareQuoteDialogFragment_MembersInjector(Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  public static MembersInjector<ShareQuoteDialogFragment> create(
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new ShareQuoteDialogFragment_MembersInjector(quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(ShareQuoteDialogFragment instance) {
    // With a single dependency, only the quote use case is set; no base-class fields are touched
    // here.
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  /**
   * Writes the field directly, with no null check.
   */
  public static void injectQuoteUseCase(ShareQuoteDialogFragment instance,
      QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
