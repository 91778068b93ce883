/*
 * Declares the call a component uses to inject a CreateQuoteActivity.
 */
package com.wellevia.lightversion.v2.ui.quote;

public interface CreateQuoteActivity_GeneratedInjector {

    void injectCreateQuoteActivity(CreateQuoteActivity createQuoteActivity);
}
