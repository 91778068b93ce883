/*
 * Binds the checklist_issue_description_input layout, which is inflated directly into a caller's
 * container, to its single CustomInputField. inflate attaches the views to parent and binds
 * parent, so getRoot returns that container. bind throws a NullPointerException naming the field's
 * id if the field is absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.CustomInputField;

public final class ChecklistIssueDescriptionInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomInputField etIssueDescription;

  private ChecklistIssueDescriptionInputBinding(@NonNull View rootView,
      @NonNull CustomInputField etIssueDescription) {
    this.rootView = rootView;
    this.etIssueDescription = etIssueDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistIssueDescriptionInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null parent at run time, so the check fails early, before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.checklist_issue_description_input, parent);
    // The views now live inside parent, so parent is what gets bound and returned as the root.
    return bind(parent);
  }

  @NonNull
  public static ChecklistIssueDescriptionInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. bind does no cast on the root, so any container that
      // holds this id can be bound.
      id = R.id.etIssueDescription;
      CustomInputField etIssueDescription = ViewBindings.findChildViewById(rootView, id);
      if (etIssueDescription == null) {
        break missingId;
      }

      return new ChecklistIssueDescriptionInputBinding(rootView, etIssueDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
