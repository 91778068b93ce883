/*
 * Declares the hook a Dagger component implements to inject PreApprovalDialogFragment's fields.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval;

public interface PreApprovalDialogFragment_GeneratedInjector {
  void injectPreApprovalDialogFragment(PreApprovalDialogFragment preApprovalDialogFragment);
}
