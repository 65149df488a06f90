// The start runner (not a test of the app): starts the replacement server (StubServer) on the
// sample data in stubs/data, launches the app's LaunchActivity under Robolectric, the Android host
// here, and prints what each screen shows. Run it with
//   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
// Java, not Kotlin: this folder lies inside the main `stubs` root, which kotlinc compiles whole.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.renbera.general.Aware3Application;
import com.renbera.general.appsetup.LaunchActivity;
import com.renbera.general.home.HomeActivity;
import com.renbera.testing.StubServerRuleKt;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        StubServer server = new StubServer(new File("stubs/data")).start();
        System.setProperty(Aware3Application.SERVER_URL_PROPERTY, server.url());
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            TextView message = (TextView) launch.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
            Intent[] next = new Intent[1];
            StubServerRuleKt.waitUntil(30_000, () ->
                    (next[0] = shadowOf(launch).getNextStartedActivity()) != null || message.length() > 0);
            System.out.println("Launch screen: " + (message.length() > 0 ? message.getText() : "(no message)"));
            if (next[0] == null) return;
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
            ListView list = (ListView) home.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
            System.out.println("Home screen:");
            for (int i = 0; i < list.getAdapter().getCount(); i++) System.out.println("  " + list.getAdapter().getItem(i));
        } finally {
            server.stop();
        }
    }
}
