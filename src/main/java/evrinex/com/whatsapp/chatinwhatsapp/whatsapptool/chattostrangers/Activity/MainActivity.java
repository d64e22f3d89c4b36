/*
 * Shows the shared contact list from PreferenceManager in a ListView, with a random "online now"
 * count, a search box and menu actions to reshuffle or share the app. The list is shuffled and
 * wrapped in a ContactAdapter when the screen is created, and again on refresh. Each change to the
 * search text goes to the adapter's filter. backPressedOnce and a delayed Handler make the app
 * exit only on a second back press within two seconds.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import girls.whatsup.number.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.ContactItem;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.PreferenceManager;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.adapters.ContactAdapter;

public class MainActivity extends AppCompatActivity {
    ListView listView;
    ImageView newArrivalsImg;
    TextView onlineText;

    ContactAdapter adapter;
    ArrayList<ContactItem> contacts = new ArrayList<>();
    Random random = new Random();

    boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);

        setContentView(R.layout.activity_main);
        newArrivalsImg = findViewById(R.id.new_arrivals_img);
        onlineText = findViewById(R.id.new_arrivals_txt);
        listView = findViewById(R.id.lv);

        // Gson turns a null list into the text "null", so this log line works before the null
        // check below.
        String data = new Gson().toJson(PreferenceManager.getMyList());
        Log.e("mydata", data);

        if (PreferenceManager.getMyList() != null) {
            // The adapter copies the list it is given, so its rows keep the shuffled order until a
            // new adapter is built.
            Collections.shuffle(PreferenceManager.getMyList());
            adapter = new ContactAdapter(MainActivity.this, PreferenceManager.getMyList());
            listView.setAdapter(adapter);
            // onResume runs right after onCreate, so on first launch the count is set twice.
            updateOnlineCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks a new random count each time the screen comes back to the foreground.
        updateOnlineCount();
    }

    /**
     * The count falls in [2, size-1]: with 50 contacts, nextInt(48) gives 0..47, and adding 2
     * gives 2..49. With two or fewer contacts nextInt gets zero or less and throws, so the catch
     * shows the fixed text. A null list leaves the text as it is.
     */
    private void updateOnlineCount() {
        try {
            if (PreferenceManager.getMyList() != null) {
                int count = random.nextInt(PreferenceManager.getMyList().size() - 2) + 2;
                onlineText.setText(count + "+ online now");
            }
        } catch (Exception e) {
            onlineText.setText("11883+ online now");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mymenu, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint("Type Name/No/Country...");

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // adapter stays null when the list was null at creation, so typing then changes
                // nothing; filter itself calls notifyDataSetChanged.
                if (adapter != null) adapter.filter(query.trim());
                listView.invalidate();
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the action view expand and collapse.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Consumes the tap; the search action view expands on its own.
            return true;
        }
        if (id == R.id.refresh) {
            if (PreferenceManager.getMyList() != null) {
                updateOnlineCount();
                Collections.shuffle(PreferenceManager.getMyList());
                // A fresh adapter starts from the full shuffled list, so any search filter in
                // effect is dropped.
                adapter = new ContactAdapter(MainActivity.this, PreferenceManager.getMyList());
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        if (id == R.id.share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "");
            // The share text is the app name, a fixed title and a Play Store link built from this
            // app's package name.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" +"Girls WhatsUp Number\nhttps://play.google.com/store/apps/details?id="+getPackageName());
            startActivity(Intent.createChooser(share, getResources().getString(R.string.app_name)));

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Both branches notify the ad SDK first. The flag is cleared 2000 ms after the first
        // press, so only a second press inside that window reaches super and leaves the activity.
        if (backPressedOnce) {
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        } else {
            StartAppAd.onBackPressed(this);
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }
}
