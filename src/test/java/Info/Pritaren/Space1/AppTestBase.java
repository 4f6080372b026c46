package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dataservice.DataService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does, with the data service stand-in answering on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static DataService service;
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void startApp() throws Exception {
		// The app never closes its databases; keep the log to what matters.
		dalvik.system.CloseGuard.setEnabled(false);
		if (service == null)
			service = DataService.start("stubs/dataservice.txt");
		DataService.version = "0";
		// The app's statics outlive one test: point them at this test's files.
		StringData.PathSave = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
		QueryDataBase.PathSQL = StringData.PathSave + "/InfoDataZibV1.db";
		LanguageSystem.Lan = "";
		FrmShowNews.ISNews = true;
		FrmShowNews.Search = "";
	}

	@After
	public void restoreClock() {
		TimeZone.setDefault(zone);
	}

	/** Runs what the user does while the data service cannot be reached. */
	static void unreachable(Runnable action) throws IOException {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		through(closed, action);
	}

	/** Runs what the user does while every reply is a plain error page instead of the service's. */
	static void errorPage(Runnable action) throws IOException {
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/", ex -> {
			byte[] body = "<html>Service Unavailable</html>".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		page.start();
		try {
			through(page.getAddress().getPort(), action);
		} finally {
			page.stop(0);
		}
	}

	private static void through(int proxyPort, Runnable action) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		try {
			action.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Moves the local clock to about h:m today by choosing the time zone. */
	static void clockAt(int h, int m) {
		long day = 86400000L, now = System.currentTimeMillis();
		long offset = ((h * 60 + m) * 60000L - now % day + day) % day;
		if (offset > 14 * 3600000L)
			offset -= day;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
	}

	/** The launcher's registration form, filled and saved; returns the main menu it opens. */
	FrmShowMenuMain register() {
		InformationActivity form = Robolectric.buildActivity(InformationActivity.class).setup().get();
		form.txtName.setText("Ali Rezaei");
		form.txtEmail.setText("ali@mail.example");
		form.txtMobile.setText("09120000000");
		form.btnSave.performClick();
		FrmShowMenuMain menu = open(form, FrmShowMenuMain.class);
		await();
		return menu;
	}

	/** Starts the screen that `from` started last, as the system would. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static Intent started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		return next;
	}

	/** Picks the options menu item whose title is the text of key. */
	static void pick(Activity screen, String key) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(LanguageSystem.Lan(key))) {
				screen.onOptionsItemSelected(menu.getItem(i));
				idle();
				return;
			}
		fail("no menu item " + key);
	}

	/** Types into the dialog's entry box and presses its first button. */
	static void answer(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.txttxt)).setText(text);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	static List<String> rows(ListView list) {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			shown.add(String.valueOf(list.getItemAtPosition(i)));
		return shown;
	}

	static int count(String table) {
		Cursor c = QueryDataBase.RunQueryWithResult("select count(*) from " + table);
		c.moveToNext();
		return c.getInt(0);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's worker threads (updates, pruning) to end, then runs the main looper. */
	static void await() {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			idle();
			boolean busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet())
				busy |= t.isAlive() && t.getName().matches("Thread-\\d+");
			if (!busy)
				break;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		idle();
	}
}
