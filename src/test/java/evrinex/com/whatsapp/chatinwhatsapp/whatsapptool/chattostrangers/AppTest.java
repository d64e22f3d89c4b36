/*
 * Drives the app's screens under Robolectric on the JVM. It covers the launcher built from
 * assets/data.json, a tapped batch passed through ActivitySecond into MainActivity, and
 * MainActivity's list, search, menu, back handling and contact dialog. Robolectric only records
 * started intents instead of opening screens, so open() builds each next activity from the
 * recorded intent to carry its extras along. The contacts reach MainActivity through
 * PreferenceManager's static field: ActivitySecond sets it, and one test sets it directly to null.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import c.a.a.a_2;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity.ActivitySecond;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity.MainActivity;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity.ServerActivity;
import girls.whatsup.number.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Robolectric does not install the manifest's providers as a device does; Picasso needs its own. */
    @Before
    public void installPicassoProvider() {
        // Registers Picasso's provider under the app id followed by the library's suffix. It runs
        // before each test, so every activity built afterwards can use Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "girls.whatsup.number.com.squareup.picasso");
    }

    /**
     * Throws if the id is missing from the row or is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a new view with no recycled view, so the result doesn't depend on which
     * rows the ListView has laid out.
     */
    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Depth-first search for the first view of the given type. A null text matches any such view;
     * otherwise the trimmed text must equal text, so the type must then be a TextView or a
     * subclass such as Button. Returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().trim().equals(text))) {
            return type.cast(view);
        }
        // The loop runs only when view is a ViewGroup, so leaves end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps batch 1 (India, 4 contacts) or 2 (Brazil, 2) on the launcher and follows it to MainActivity. */
    private static MainActivity open(int batch) {
        Activity launcher = Robolectric.buildActivity(ServerActivity.class).setup().get();
        // The row position equals the batch number, so batch 1 is the launcher's second row.
        row(launcher, batch).performClick();
        // Robolectric only records this intent; it carries the JSON extra that ActivitySecond
        // reads.
        Intent second = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivitySecond.class.getName(), second.getComponent().getClassName());
        // Building with the recorded intent hands its extras to ActivitySecond, which stores the
        // contacts and starts MainActivity.
        Activity trampoline = Robolectric.buildActivity(ActivitySecond.class, second).setup().get();
        Intent main = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void launcherListsBatches() {
        Activity launcher = Robolectric.buildActivity(ServerActivity.class).setup().get();
        View first = row(launcher, 0);
        String country = text(first, R.id.tv);
        // The country is passed as the message, so a failure shows what the row actually said.
        assertTrue(country, country.matches("United States|India|Brazil"));
        // The country list exists only after the launcher's onCreate has run.
        String firstCountry = PreferenceManager.getCountryList().get(0).getName();
        // The first row must not be labelled with the first entry of the country list.
        assertNotEquals(firstCountry, country);
        assertTrue(text(first, R.id.tv2).matches("Recently New Added \\+\\d+ Girls"));
    }

    @Test
    public void batchTapListsItsContacts() {
        MainActivity main = open(1);
        ListView list = main.findViewById(R.id.lv);
        assertEquals(4, list.getAdapter().getCount());
        View row = row(main, 0);
        assertTrue(text(row, R.id.tv).endsWith("(India)"));
        // The number is masked as a plus, four asterisks, then seven digits, for example
        // +****1234567.
        assertTrue(text(row, R.id.tv1).matches("\\+\\*\\*\\*\\*\\d{7}"));
        // The banner sits outside the list, so it is looked up from the content view.
        String online = text(main.findViewById(android.R.id.content), R.id.new_arrivals_txt);
        // Batch 1 reports either 2 or 3 online, so both are accepted.
        assertTrue(online, online.matches("[23]\\+ online now"));
    }

    @Test
    public void rowsColourOnlineStatusAndFallbackCount() {
        MainActivity main = open(1);
        int online = main.getResources().getColor(R.color.online);
        for (int i = 0; i < 4; i++) {
            TextView status = row(main, i).findViewById(R.id.tv2);
            // A row has the online colour exactly when its status reads online; any other status
            // must use another colour.
            assertEquals(status.getText().toString().equals("online"), status.getCurrentTextColor() == online);
        }
        // Batch 2, with its two contacts, shows the fixed count 11883 rather than a small count
        // like batch 1's.
        assertEquals("11883+ online now", text(open(2).findViewById(android.R.id.content), R.id.new_arrivals_txt));
    }

    private static SearchView search(MainActivity main) {
        // A null text matches the first Toolbar in the window, which holds the options menu.
        Toolbar bar = find(main.getWindow().getDecorView(), Toolbar.class, null);
        android.view.MenuItem item = bar.getMenu().findItem(R.id.action_search);
        // The SearchView is taken after expanding the item, as happens when a user opens search.
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    @Test
    public void searchFiltersByNumberOrStatusPrefix() {
        MainActivity main = open(1);
        SearchView search = search(main);
        ListView list = main.findViewById(R.id.lv);
        // Passing false sets the text without submitting, so the filter has to react to text
        // changes alone.
        search.setQuery("91", false);
        assertEquals(4, list.getAdapter().getCount());
        // The leading space is part of the query, and three of the four rows still match.
        search.setQuery(" on", false);
        assertEquals(3, list.getAdapter().getCount());
        search.setQuery("+91", false);
        // With a leading plus sign no row matches.
        assertEquals(0, list.getAdapter().getCount());
        // Refresh runs between queries; clearing the query afterwards must still bring back all
        // four rows.
        shadowOf(main).clickMenuItem(R.id.refresh);
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void searchWithoutContactsDoesNotCrash() {
        // Clears the shared contact list. MainActivity is then built without an intent, so no
        // batch supplies contacts.
        PreferenceManager.setMyList(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(main).setQuery("91", false);
        // With no contacts the list never gets an adapter, and filtering must not fail.
        assertNull(((ListView) main.findViewById(R.id.lv)).getAdapter());
    }

    @Test
    public void refreshRebuildsListAndShareSendsStoreLink() {
        MainActivity main = open(1);
        ListView list = main.findViewById(R.id.lv);
        Object before = list.getAdapter();
        assertTrue(shadowOf(main).clickMenuItem(R.id.refresh));
        // Refresh installs a new adapter instead of reloading the old one, and it keeps the same
        // four contacts.
        assertNotSame(before, list.getAdapter());
        assertEquals(4, list.getAdapter().getCount());

        assertTrue(shadowOf(main).clickMenuItem(R.id.share));
        // Share starts a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(main.getString(R.string.app_name)));
        // The text ends with the store details path for the app's package.
        assertTrue(text, text.endsWith("details?id=girls.whatsup.number"));
    }

    @Test
    public void backExitsOnlyOnSecondPressWithinTwoSeconds() {
        MainActivity main = open(1);
        // The first press only shows a toast and arms the exit.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advances the main looper by 2001 ms, one past the two-second window, so the armed press
        // expires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        main.onBackPressed();
        // The expired press counts as a first press again and only re-arms.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press within the window exits.
        assertTrue(main.isFinishing());
    }

    @Test
    public void contactDialogButtonsStartTheirIntentsAndClose() {
        MainActivity main = open(1);
        // The saved contact's name is the row title without the country suffix.
        String name = text(row(main, 0), R.id.tv).replace("(India)", "");
        String[] buttons = {"Say What's Up", "Call Now", "Save Contact Now", "Cancel"};
        Intent[] started = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // Each button is tried in a fresh dialog, because a tap on any button closes the
            // dialog.
            row(main, 0).performClick();
            a_2 dialog = (a_2) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            find(dialog.getWindow().getDecorView(), android.widget.Button.class, buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            // Cancel starts nothing, so its slot stays null.
            started[i] = shadowOf(main).getNextStartedActivity();
        }
        String no = PreferenceManager.getMyList().get(0).getNo();
        assertEquals("com.whatsapp", started[0].getPackage());
        assertTrue(started[0].getDataString().startsWith("whatsapp://send?text="));
        // The chat link ends with the contact's unmasked number, taken from the shared list rather
        // than from the row.
        assertTrue(started[0].getDataString().endsWith("&phone=" + no));
        assertEquals(Intent.ACTION_DIAL, started[1].getAction());
        assertEquals("tel:" + no, started[1].getDataString());
        assertEquals(Intent.ACTION_INSERT, started[2].getAction());
        assertEquals(name, started[2].getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals(no, started[2].getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertNull(started[3]);

        // With this set, starting an intent that no installed activity resolves fails, as on a
        // phone without the chat app. The first button must then show a toast instead of crashing.
        shadowOf(main.getApplication()).checkActivities(true);
        row(main, 0).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Button.class, buttons[0]).performClick();
        assertEquals("Sorry, this app is not supported on your phone", ShadowToast.getTextOfLatestToast());
    }
}
