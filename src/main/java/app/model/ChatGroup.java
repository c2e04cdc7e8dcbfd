/*
 * Group chat type; adds nothing to ChatBasisklasse beyond a no-argument constructor.
 */
package app.model;

import com.evrovan.media.odomamedia.models.ChatBasisklasse;

public class ChatGroup extends ChatBasisklasse {
    public ChatGroup() {
    }
}
