/*
 * Fills an existing ProfileV2Fragment's injected fields. injectMembers obtains a ChatManager and a
 * UserUseCase from its providers at the moment it runs. It passes the ChatManager to the base
 * fragment's injector and writes the UserUseCase into the fragment's own userUsecase field. create
 * wraps the constructor.
 */
package com.wellevia.lightversion.v2.ui.profilev2;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileV2Fragment_MembersInjector implements MembersInjector<ProfileV2Fragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<UserUseCase> userUsecaseProvider;

  public ProfileV2Fragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<UserUseCase> userUsecaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.userUsecaseProvider = userUsecaseProvider;
  }

  public static MembersInjector<ProfileV2Fragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<UserUseCase> userUsecaseProvider) {
    return new ProfileV2Fragment_MembersInjector(chatManagerProvider, userUsecaseProvider);
  }

  @Override
  public void injectMembers(ProfileV2Fragment instance) {
    // The inherited field is set before the subclass field, so both are filled when this returns.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectUserUsecase(instance, userUsecaseProvider.get());
  }

  /**
   * Assigns the field directly, so userUsecase must stay visible within this package.
   */
  public static void injectUserUsecase(ProfileV2Fragment instance, UserUseCase userUsecase) {
    instance.userUsecase = userUsecase;
  }
}
