// Stand-in for Easemob's EMChatManager (chat service, not to be had here): an in-memory chat service; a chat account logs in, sent messages are stored in the receiver's conversation, nobody answers, and logging out forgets the conversations.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

    private String currentUser;

    private EMChatManager() {
    }

    /** Logs the chat account in; an account without a name or password is refused. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            callback.onError(-1, "聊天账号不存在");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** The conversation with username, started empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** A message without receiver or body fails with an error; otherwise it is stored as sent. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (getCurrentUser() == null || message.getTo() == null || message.getTo().length() == 0 || message.getBody() == null) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) {
                callback.onError(-1, getCurrentUser() == null ? "not logged in" : "message has no receiver or body");
            }
            return;
        }
        message.status = EMMessage.Status.INPROGRESS;
        getConversation(message.getTo()).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Ends the session: the conversations are forgotten. unbindDeviceToken has nothing to unbind here. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            conversations.clear();
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
