// Stand-in for Easemob's MessageBody (chat service, not to be had here): the content of a message.
package com.easemob.chat;

public abstract class MessageBody {
}
