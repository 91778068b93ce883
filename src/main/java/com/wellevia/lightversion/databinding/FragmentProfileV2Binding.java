/*
 * Holds direct references to the seventeen named views of the fragment_profile_v2 layout, plus its
 * root. inflate builds the layout and hands it to bind. bind looks up each required view by id in
 * a fixed order, then either constructs the holder or throws a NullPointerException naming the
 * first id it could not find. The class holds no data or listeners, and its fields never change
 * after construction.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.more.SettingsRowView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileV2Binding implements ViewBinding {
  /**
   * The layout's own top view, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final Group profileSuggestionsGroup;

  @NonNull
  public final RecyclerView rvProfileSuggestions;

  @NonNull
  public final NestedScrollView scrollOptions;

  @NonNull
  public final SettingsRowView tvAboutMe;

  @NonNull
  public final SettingsRowView tvBilling;

  @NonNull
  public final TextView tvJoinedSince;

  @NonNull
  public final SettingsRowView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoAvatar;

  @NonNull
  public final SettingsRowView tvPreferredLocation;

  @NonNull
  public final TextView tvProfileSuggestions;

  @NonNull
  public final SettingsRowView tvServiceAreas;

  @NonNull
  public final TextView tvTechId;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null by construction.
   */
  private FragmentProfileV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull ConstraintLayout header,
      @NonNull CircleImageView ivAvatar, @NonNull Group profileSuggestionsGroup,
      @NonNull RecyclerView rvProfileSuggestions, @NonNull NestedScrollView scrollOptions,
      @NonNull SettingsRowView tvAboutMe, @NonNull SettingsRowView tvBilling,
      @NonNull TextView tvJoinedSince, @NonNull SettingsRowView tvLogout,
      @NonNull TextView tvName, @NonNull TextView tvNoAvatar,
      @NonNull SettingsRowView tvPreferredLocation, @NonNull TextView tvProfileSuggestions,
      @NonNull SettingsRowView tvServiceAreas, @NonNull TextView tvTechId,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.profileSuggestionsGroup = profileSuggestionsGroup;
    this.rvProfileSuggestions = rvProfileSuggestions;
    this.scrollOptions = scrollOptions;
    this.tvAboutMe = tvAboutMe;
    this.tvBilling = tvBilling;
    this.tvJoinedSince = tvJoinedSince;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvNoAvatar = tvNoAvatar;
    this.tvPreferredLocation = tvPreferredLocation;
    this.tvProfileSuggestions = tvProfileSuggestions;
    this.tvServiceAreas = tvServiceAreas;
    this.tvTechId = tvTechId;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not applied until the view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and the view is then added by hand, so the
    // binding always wraps the layout root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, so later views are
    // never searched. Reaching the return means all seventeen views were found.
    missingId: {
      id = R.id.avatarContainer;
      // The search covers the descendants of rootView, not rootView itself.
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.profileSuggestionsGroup;
      Group profileSuggestionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileSuggestionsGroup == null) {
        break missingId;
      }

      id = R.id.rvProfileSuggestions;
      RecyclerView rvProfileSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileSuggestions == null) {
        break missingId;
      }

      id = R.id.scrollOptions;
      NestedScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.tvAboutMe;
      SettingsRowView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tvBilling;
      SettingsRowView tvBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvBilling == null) {
        break missingId;
      }

      id = R.id.tvJoinedSince;
      TextView tvJoinedSince = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedSince == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      SettingsRowView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoAvatar;
      TextView tvNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAvatar == null) {
        break missingId;
      }

      id = R.id.tvPreferredLocation;
      SettingsRowView tvPreferredLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredLocation == null) {
        break missingId;
      }

      id = R.id.tvProfileSuggestions;
      TextView tvProfileSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSuggestions == null) {
        break missingId;
      }

      id = R.id.tvServiceAreas;
      SettingsRowView tvServiceAreas = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAreas == null) {
        break missingId;
      }

      id = R.id.tvTechId;
      TextView tvTechId = ViewBindings.findChildViewById(rootView, id);
      if (tvTechId == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout, for
      // example when bind is given some other view.
      return new FragmentProfileV2Binding((ConstraintLayout) rootView, avatarContainer, header,
          ivAvatar, profileSuggestionsGroup, rvProfileSuggestions, scrollOptions, tvAboutMe,
          tvBilling, tvJoinedSince, tvLogout, tvName, tvNoAvatar, tvPreferredLocation,
          tvProfileSuggestions, tvServiceAreas, tvTechId, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
