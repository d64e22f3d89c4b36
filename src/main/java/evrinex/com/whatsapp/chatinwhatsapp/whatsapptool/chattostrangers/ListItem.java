package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers;

/**
 * One recent batch: data is the JSON of its contact list.
 */
public class ListItem {
    private String data;

    public String getData() {
        return data;
    }
}
