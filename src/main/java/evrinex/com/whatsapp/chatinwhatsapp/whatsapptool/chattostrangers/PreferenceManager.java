package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers;

import java.util.ArrayList;

/**
 * Holds the lists shared by the screens: the countries, filled by the launcher, and the contacts
 * of the chosen batch, filled by ActivitySecond.
 */
public class PreferenceManager {
    private static ArrayList<ContactItem> myList;
    private static ArrayList<CountryItem> countryList;

    public static ArrayList<ContactItem> getMyList() {
        return myList;
    }

    public static void setMyList(ArrayList<ContactItem> list) {
        myList = list;
    }

    public static ArrayList<CountryItem> getCountryList() {
        return countryList;
    }

    public static void setCountryList(ArrayList<CountryItem> list) {
        countryList = list;
    }
}
