/*
 * Declares the single call that injects a ChatActivity's dependencies.
 */
package com.wellevia.lightversion.ui.chat;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
