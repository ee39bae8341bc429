/*
 * Checks that a deep link and a push intent each count their scheme in shared preferences, start
 * WebViewActivity brought to the front and finish, but only after a delay, with back ignored in
 * the meantime.
 */
package jp.dordeno.ent.urlActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
	private final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dordeno://open"));
	private final Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("push://news")).setClass(RuntimeEnvironment.getApplication(), PushIntentReceiveActivity.class);

	private static void assertSwitched(Activity receiver, String scheme) {
		// The preference key is the URI scheme, and a missing key reads as 0, so one launch must
		// store exactly 1.
		assertEquals(1, receiver.getSharedPreferences("jp.dordeno.ent.urlActivity", 0).getInt(scheme, 0));
		Intent started = shadowOf(receiver).getNextStartedActivity();
		assertEquals("jp.radiumsoftware.WebViewActivity", started.getComponent().getClassName());
		// Exact equality, so any extra flag on the started intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
		assertTrue(receiver.isFinishing());
	}

	@Test
	public void linkOpensTheGame() throws Exception {
		assertSwitched(Launch.run(link), "dordeno");
	}

	@Test
	public void pushOpensTheGame() throws Exception {
		assertSwitched(Launch.run(push), "push");
	}

	@Test
	public void nothingStartsBeforeTheDelayAndBackIsIgnored() throws Exception {
		for (Intent intent : new Intent[] { link, push }) {
			Activity receiver = Launch.build(intent).create().get();
			// idle() runs only tasks already due without advancing the clock, so a delayed start
			// stays pending here.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(receiver).getNextStartedActivity());
			receiver.onBackPressed();
			assertFalse(receiver.isFinishing());
		}
	}
}
