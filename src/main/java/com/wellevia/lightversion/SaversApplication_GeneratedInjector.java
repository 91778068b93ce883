/*
 * Declares one method that takes a SaversApplication and returns nothing.
 */
package com.wellevia.lightversion;

public interface SaversApplication_GeneratedInjector {
  void injectSaversApplication(SaversApplication saversApplication);
}
