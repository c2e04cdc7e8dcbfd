/*
 * Chat entry with a date string and a timestamp. The timestamp field is typed Object, but this
 * class only sets it from a long, so getTimestamp returns a boxed Long, or null after the
 * no-argument constructor.
 */
package app.model;

import com.evrovan.media.odomamedia.models.ChatBasisklasse;

public class ChatMessage extends ChatBasisklasse {
    private String date;
    private Object timestamp;

    public ChatMessage() {
    }

    public ChatMessage(String date, long timestamp) {
        this.date = date;
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
