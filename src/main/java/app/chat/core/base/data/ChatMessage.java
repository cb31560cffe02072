/*
 * Plain holder for one message row, filled column by column by MessageLoader.
 */
package app.chat.core.base.data;

/**
 * One row of a peer's message table. type "1" is a message this user sent; time is epoch millis.
 */
public class ChatMessage {
    public String type;
    public String message;
    public String time;
}
