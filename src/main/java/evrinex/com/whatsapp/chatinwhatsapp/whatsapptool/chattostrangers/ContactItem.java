/*
 * Holds the six text fields of one contact, each set by Gson from the JSON key of the same name,
 * and exposes getters only.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers;

/**
 * One contact of a batch, read by Gson from the batch's JSON.
 */
public class ContactItem {
    private String name;
    private String no;
    private String region;
    private String status;
    /**
     * Gson matches keys by field name, so renaming image_path or adtype leaves it unfilled.
     */
    private String image_path;
    private String adtype;

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getAdtype() {
        return adtype;
    }
}
