/*
 * Stand-in for the phone that hosts the app: Robolectric starts the manifest's launcher activity,
 * with the data service stand-in answering, and the first screen (title, hints, texts, entries)
 * is printed. Run by the README's start command; not part of the tests.
 */
package dataservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		DataService.start(System.getProperty("dataservice.data", "stubs/dataservice.txt"));
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
			print(screen.getWindow().getDecorView());
			intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
		}
	}

	private static void print(View v) {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			System.out.println("  " + (t.getHint() != null ? "[" + t.getHint() + "] " : "") + t.getText());
		} else if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getCount(); i++)
				System.out.println("  - " + list.getItemAtPosition(i));
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
