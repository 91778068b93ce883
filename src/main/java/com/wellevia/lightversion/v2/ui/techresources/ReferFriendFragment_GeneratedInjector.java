/*
 * Declares the single method through which a ReferFriendFragment receives its dependencies.
 */
package com.wellevia.lightversion.v2.ui.techresources;

public interface ReferFriendFragment_GeneratedInjector {
  void injectReferFriendFragment(ReferFriendFragment referFriendFragment);
}
