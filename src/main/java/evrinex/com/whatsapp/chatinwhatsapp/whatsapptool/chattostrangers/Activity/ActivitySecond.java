/*
 * Works purely as a pass-through: it sets no layout, so nothing is shown before MainActivity
 * starts.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.ContactItem;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.PreferenceManager;

/**
 * Makes the tapped batch's "user_data" the contact list and opens MainActivity.
 */
public class ActivitySecond extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TypeToken keeps the element type that erasure would drop; without it Gson would
        // build generic maps instead of ContactItem objects.
        ArrayList<ContactItem> list = new Gson().fromJson(getIntent().getStringExtra("user_data"),
                new TypeToken<ArrayList<ContactItem>>() {}.getType());
        PreferenceManager.setMyList(list);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so back from MainActivity doesn't
        // land here.
        finish();
    }
}
