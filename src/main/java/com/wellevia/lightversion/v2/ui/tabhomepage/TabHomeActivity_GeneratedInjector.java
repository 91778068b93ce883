/*
 * Declares the call a component uses to inject a TabHomeActivity.
 */
package com.wellevia.lightversion.v2.ui.tabhomepage;

public interface TabHomeActivity_GeneratedInjector {

    void injectTabHomeActivity(TabHomeActivity tabHomeActivity);
}
