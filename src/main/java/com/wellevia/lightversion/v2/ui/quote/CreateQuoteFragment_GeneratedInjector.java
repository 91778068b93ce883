/*
 * Declares the call a component uses to inject a CreateQuoteFragment.
 */
package com.wellevia.lightversion.v2.ui.quote;

public interface CreateQuoteFragment_GeneratedInjector {

    void injectCreateQuoteFragment(CreateQuoteFragment createQuoteFragment);
}
