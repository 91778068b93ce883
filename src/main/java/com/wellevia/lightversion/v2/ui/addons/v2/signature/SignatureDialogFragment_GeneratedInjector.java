/*
 * Declares the single method that hands a SignatureDialogFragment over for injection.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.signature;

public interface SignatureDialogFragment_GeneratedInjector {
  void injectSignatureDialogFragment(SignatureDialogFragment signatureDialogFragment);
}
