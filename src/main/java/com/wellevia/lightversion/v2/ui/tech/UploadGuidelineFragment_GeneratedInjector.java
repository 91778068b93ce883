/*
 * Declares the call a component uses to inject an UploadGuidelineFragment.
 */
package com.wellevia.lightversion.v2.ui.tech;

public interface UploadGuidelineFragment_GeneratedInjector {

    void injectUploadGuidelineFragment(UploadGuidelineFragment uploadGuidelineFragment);
}
