/*
 * Declares the websocket operations that ChatManager and UserUseCase receive through this type:
 * reading the connection state, connecting, disconnecting, two reconnect calls and sending a chat
 * message with attachments.
 */
package com.bridelor.technicians.domain.managers.websockets;

import com.bridelor.technicians.data.model.entities.ChatMessageAttachment;

import java.util.Date;
import java.util.List;

public interface WebSocketManagerProvider {
  public WebSocketState getWebsocketState();

  public void connect();

  public void disconnect();

  public void reconnect();

  public void reconnectIfNeeded();

  public void sendChatMessage(String jobId, String message, Date sentAt, Integer techId,
                              List<ChatMessageAttachment> attachments);
}
