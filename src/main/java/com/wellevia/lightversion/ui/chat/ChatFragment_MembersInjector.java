/*
 * Injects ChatFragment's dependencies from four providers: the base class's chatManager, then the
 * fragment's own websocketManager, chatManager and s3UseCase. Each injectMembers call asks every
 * provider for a value. The two chat managers are therefore separate lookups and may or may not be
 * the same object, depending on their bindings. The base field is written first through
 * BaseFragment_MembersInjector, and the subclass fields then follow through the static helpers
 * here.
 */
package com.wellevia.lightversion.ui.chat;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  /**
   * Serves the chatManager field that ChatFragment declares itself. That field hides
   * BaseFragment's field of the same name, which is package-private and not reachable from this
   * package.
   */
  private final Provider<ChatManager> chatManagerProvider2;

  private final Provider<S3UseCase> s3UseCaseProvider;

  public ChatFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<ChatManager> chatManagerProvider2, Provider<S3UseCase> s3UseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.websocketManagerProvider = websocketManagerProvider;
    this.chatManagerProvider2 = chatManagerProvider2;
    this.s3UseCaseProvider = s3UseCaseProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ChatManager> chatManagerProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<ChatManager> chatManagerProvider2, Provider<S3UseCase> s3UseCaseProvider) {
    return new ChatFragment_MembersInjector(chatManagerProvider, websocketManagerProvider, chatManagerProvider2, s3UseCaseProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // The base field goes through the base injector because this package cannot reach
    // BaseFragment's package-private field.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectWebsocketManager(instance, websocketManagerProvider.get());
    injectChatManager(instance, chatManagerProvider2.get());
    injectS3UseCase(instance, s3UseCaseProvider.get());
  }

  public static void injectWebsocketManager(ChatFragment instance,
      WebSocketManagerProvider websocketManager) {
    instance.websocketManager = websocketManager;
  }

  public static void injectChatManager(ChatFragment instance, ChatManager chatManager) {
    // This writes ChatFragment's own field, not the one set just before through
    // BaseFragment_MembersInjector.
    instance.chatManager = chatManager;
  }

  public static void injectS3UseCase(ChatFragment instance, S3UseCase s3UseCase) {
    instance.s3UseCase = s3UseCase;
  }
}
