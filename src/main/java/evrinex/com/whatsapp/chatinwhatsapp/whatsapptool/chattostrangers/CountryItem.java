/*
 * One entry of the countries array in data.json: a name and a code.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers;

public class CountryItem {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
