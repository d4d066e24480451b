// Stand-in for Easemob's EMMessage (chat service, not to be had here): one chat message.
package com.easemob.chat;

public class EMMessage {

    public enum Type {
        /**
         * TXT is the only type here; Easemob's Type also has image, voice, video, location, file
         * and command messages.
         */
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public Direct direct;
    public Status status = Status.CREATE;

    private final Type type;
    private final long msgTime;
    private MessageBody body;
    private String to;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /** The user the message goes to. */
    public void setReceipt(String username) {
        this.to = username;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
