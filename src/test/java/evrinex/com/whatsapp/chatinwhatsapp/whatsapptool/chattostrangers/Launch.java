/*
 * Finds the activity that the package manager resolves for a launcher intent in this app's
 * package. It builds that activity with the intent under Robolectric, then prints the window title
 * and one line per list row with the row's three texts. It asserts nothing, so it passes whenever
 * the launch and the printing succeed.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import girls.whatsup.number.R;

/**
 * The host's part, not a test: starts the app's launcher activity under Robolectric and prints
 * what its screen shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match, and throws when the manifest declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // The class is loaded by name and must be an Activity, or asSubclass throws.
        android.app.Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), main).setup().get();
        System.out.println(activity.getTitle());
        ListView list = activity.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, independent of what the ListView has laid
            // out.
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv1)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.tv2)).getText());
        }
    }
}
