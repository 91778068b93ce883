/*
 * Declares one method that takes a QuickReplyBroadcastReceiver and returns nothing.
 */
package com.wellevia.lightversion;

public interface QuickReplyBroadcastReceiver_GeneratedInjector {
  void injectQuickReplyBroadcastReceiver(QuickReplyBroadcastReceiver quickReplyBroadcastReceiver);
}
