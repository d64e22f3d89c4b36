/*
 * Reads assets/data.json once in onCreate, with Gson, into Data. It stores the countries in
 * PreferenceManager for later screens and hands the batches to RecentAdapter to fill the list. If
 * the file can't be read, the error is logged and the list is left without an adapter.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;

import girls.whatsup.number.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.CountryItem;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.ListItem;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.PreferenceManager;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.adapters.RecentAdapter;

/**
 * The launcher: reads the countries and the recent batches from assets/data.json and lists the
 * batches.
 */
public class ServerActivity extends AppCompatActivity {
    /**
     * Mirrors the top level of data.json: Gson fills each field from the key of the same name, and
     * a missing key leaves that field null.
     */
    static class Data {
        ArrayList<CountryItem> countries;
        ArrayList<ListItem> batches;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Try-with-resources closes the asset stream on every path; the charset is given so the
        // text doesn't depend on the platform default.
        try (Reader reader = new InputStreamReader(getAssets().open("data.json"), "UTF-8")) {
            Data data = new Gson().fromJson(reader, Data.class);
            // Stored statically so that screens opened later can read the countries.
            PreferenceManager.setCountryList(data.countries);
            ((ListView) findViewById(R.id.lv)).setAdapter(new RecentAdapter(this, data.batches));
        } catch (IOException e) {
            Log.e("data", "assets/data.json could not be read", e);
        }
    }
}
