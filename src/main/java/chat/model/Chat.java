/*
 * Common base of the chat overview records GlobalChat and PrivateChat, so both can share one list.
 */
package chat.model;

public class Chat
{
    public Chat() {
    }
}
