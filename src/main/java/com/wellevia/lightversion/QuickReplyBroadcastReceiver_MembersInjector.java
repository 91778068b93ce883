/*
 * Fills the chatManager and websocketManager fields of a QuickReplyBroadcastReceiver from two
 * javax.inject Providers. create or the constructor stores the providers; injectMembers then calls
 * get on each, chat manager first, and hands the results to the two static setters, which assign
 * the fields directly and can also be called on their own.
 */
package com.wellevia.lightversion;

import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickReplyBroadcastReceiver_MembersInjector implements MembersInjector<QuickReplyBroadcastReceiver> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  public QuickReplyBroadcastReceiver_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.websocketManagerProvider = websocketManagerProvider;
  }

  public static MembersInjector<QuickReplyBroadcastReceiver> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider) {
    return new QuickReplyBroadcastReceiver_MembersInjector(chatManagerProvider, websocketManagerProvider);
  }

  @Override
  public void injectMembers(QuickReplyBroadcastReceiver instance) {
    // Each call to injectMembers asks the providers again, so whether repeated injections share
    // one object depends on the providers passed in.
    injectChatManager(instance, chatManagerProvider.get());
    injectWebsocketManager(instance, websocketManagerProvider.get());
  }

  public static void injectChatManager(QuickReplyBroadcastReceiver instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectWebsocketManager(QuickReplyBroadcastReceiver instance,
      WebSocketManagerProvider websocketManager) {
    instance.websocketManager = websocketManager;
  }
}
