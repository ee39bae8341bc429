/*
 * Turns a VIEW intent into a started activity under Robolectric and lets delayed startup work run;
 * launch builds that intent from the url and push system properties and prints the preferences,
 * the next started activity and the finishing state.
 */
package jp.dordeno.ent.urlActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start: mvn -q test -Dtest=Launch -Durl=dordeno://open [-Dpush]
@RunWith(RobolectricTestRunner.class)
public class Launch {
	static ActivityController<? extends Activity> build(Intent intent) throws Exception {
		// An explicit component wins; otherwise the manifest's intent filters pick the activity,
		// and an intent nothing matches makes resolveActivity return null and this line throw.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName() : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
	}

	static Activity run(Intent intent) throws Exception {
		Activity receiver = build(intent).setup().get();
		// Moves the looper clock 10 ms so tasks posted with that short a delay run before the
		// caller inspects the receiver.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		return receiver;
	}

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url")));
		if (System.getProperty("push") != null) {
			intent.setClass(RuntimeEnvironment.getApplication(), PushIntentReceiveActivity.class);
		}
		Activity receiver = run(intent);
		System.out.println(receiver.getSharedPreferences(receiver.getPackageName(), 0).getAll() + "\n" + shadowOf(receiver).getNextStartedActivity() + "\nfinishing: " + receiver.isFinishing());
	}
}
