/*
 * Fills an existing ProfileFragment's injected fields. injectMembers asks the two providers for a
 * ChatManager and a UserUseCase only when it runs. It routes the ChatManager through the base
 * fragment's injector and assigns the UserUseCase to the fragment's userUsecase field. The static
 * setter sets that field alone.
 */
package com.wellevia.lightversion.v2.ui.profile;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<UserUseCase> userUsecaseProvider;

  public ProfileFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<UserUseCase> userUsecaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.userUsecaseProvider = userUsecaseProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ChatManager> chatManagerProvider,
      Provider<UserUseCase> userUsecaseProvider) {
    return new ProfileFragment_MembersInjector(chatManagerProvider, userUsecaseProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The inherited field is set first, then the subclass field.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectUserUsecase(instance, userUsecaseProvider.get());
  }

  /**
   * This is a direct field write, so userUsecase must not be private.
   */
  public static void injectUserUsecase(ProfileFragment instance, UserUseCase userUsecase) {
    instance.userUsecase = userUsecase;
  }
}
