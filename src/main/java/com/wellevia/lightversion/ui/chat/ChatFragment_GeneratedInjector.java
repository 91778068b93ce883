/*
 * Declares the single call that injects a ChatFragment's dependencies.
 */
package com.wellevia.lightversion.ui.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
