/*
 * Supplies a ReferFriendFragment's dependencies from two providers held since construction. Each
 * injectMembers call asks each provider for a value, hands the chat manager to the base fragment's
 * injector and assigns the user use case here.
 */
package com.wellevia.lightversion.v2.ui.techresources;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferFriendFragment_MembersInjector implements MembersInjector<ReferFriendFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public ReferFriendFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<ReferFriendFragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new ReferFriendFragment_MembersInjector(chatManagerProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(ReferFriendFragment instance) {
    // The inherited base-fragment member is filled before this class's own field.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; assigns directly with no null
   * check.
   */
  public static void injectUserUseCase(ReferFriendFragment instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
