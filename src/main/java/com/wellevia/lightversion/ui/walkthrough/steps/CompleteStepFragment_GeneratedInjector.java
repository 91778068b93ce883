/*
 * Declares the single call that injects a CompleteStepFragment instance.
 */
package com.wellevia.lightversion.ui.walkthrough.steps;

public interface CompleteStepFragment_GeneratedInjector {
  void injectCompleteStepFragment(CompleteStepFragment completeStepFragment);
}
