/*
 * Checks the main menu after register(), so the silent version check at start has already run. It
 * covers the Farsi title and entries and the screen each entry starts. It also covers the About
 * dialog and screen, each reply kind of the new-version check, a language change that empties
 * cached tables, and the fetched user count.
 */
package Info.Pritaren.Space1;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTestBase {
	@Test
	public void menuListsEntriesAndOpensEachScreen() {
		// The service is started once and kept across tests, so its user list is read before
		// registering and only its growth by one is checked.
		int users = service.users.size();
		FrmShowMenuMain menu = register();
		// The silent version check at start registered the user with the service, and said nothing.
		assertEquals(users + 1, service.users.size());
		assertEquals(1, count("TSettingApp where ID='REG'"));
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertEquals("منوی اصلی (Ali Rezaei)", menu.getTitle().toString());
		List<String> entries = rows(menu.V);
		assertEquals(7, entries.size());
		assertEquals("برنامه تلویزیون", entries.get(0));
		assertEquals("تعداد کاربران 0", entries.get(6));
		// The first six entries are tapped; entries 4 and 5 both start FrmShowNews, and the final
		// ISNews check shows entry 5, tapped last, cleared the flag that startApp set to true.
		Class<?>[] screens = { FrmShowTV.class, FrmShowMenuChangeMusic.class, FrmShowLink.class, FrmMessage.class,
				FrmShowNews.class, FrmShowNews.class };
		for (int i = 0; i < screens.length; i++) {
			tap(menu.V, i);
			assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
		}
		assertEquals(false, FrmShowNews.ISNews);
	}

	@Test
	public void aboutDialogDials() {
		FrmShowMenuMain menu = register();
		pick(menu, "About");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("برای تماس با ما دکمه زیر را بزنید", shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent dial = started(menu);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+10000000000", dial.getDataString());
	}

	@Test
	public void aboutScreenFollowsLanguage() {
		FrmShowMenuMain menu = register();
		pick(menu, "Aboutme");
		About fa = open(menu, About.class);
		assertEquals(R.drawable.about, picture(fa));
		// Setting Lan directly makes a newly built About choose the Arabic picture without reading
		// TInfo.
		LanguageSystem.Lan = "TAr";
		assertEquals(R.drawable.aboutarbic, picture(Robolectric.buildActivity(About.class).setup().get()));
	}

	/**
	 * Reads the first child of the content frame, so About is expected to put its ImageView
	 * straight into the content view.
	 */
	private static int picture(About screen) {
		ImageView image = (ImageView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void newVersionRepliesAndFailure() throws Exception {
		FrmShowMenuMain menu = register();
		pick(menu, "NewVersion");
		await();
		assertEquals("نسخه جدیدی نیست", toast());

		// Each versionReply sets the stub's next answer, "~"-separated, whose first field picks
		// the case: a version with a download address that is then opened, U with a host shown in
		// a server-message dialog, or M with a title and a message.
		versionReply("1~http://app.example/Space1.apk");
		pick(menu, "NewVersion");
		await();
		assertEquals("نسخه جدید آماده است", toast());
		assertEquals("http://app.example/Space1.apk", started(menu).getDataString());

		versionReply("U~http://newhost.example");
		pick(menu, "NewVersion");
		await();
		AlertDialog host = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("پیام سرور: «http://newhost.example»", shadowOf(host).getMessage().toString());
		assertEquals("پیام سرور", shadowOf(host).getTitle().toString());

		versionReply("M~Notice~Please update soon");
		pick(menu, "NewVersion");
		await();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(notice).getTitle().toString());
		assertEquals("Please update soon", shadowOf(notice).getMessage().toString());

		// unreachable points the HTTP proxy at a port that was just closed, so the check fails and
		// the general update-error toast is shown.
		unreachable(() -> {
			pick(menu, "NewVersion");
			await();
		});
		assertEquals("خطا در بروزرسانی", toast());
	}

	private static void versionReply(String reply) {
		dataservice.DataService.version = reply;
	}

	@Test
	public void changeLanguageEmptiesCachesAndReopens() {
		FrmShowMenuMain menu = register();
		// Rows put into TFilm and TNews first let the test show that the language switch empties
		// them, along with the REG setting row.
		QueryDataBase.RunQuery("Insert into TFilm values('1','a','b','c','','2026/1/1','x','10:00','1')");
		QueryDataBase.RunQuery("Insert into TNews values(1,'a','2026/1/1')");
		pick(menu, "CL");
		// Item 1 of the language list is Arabic, as the stored TAr, the Arabic toast and the
		// reopened titles confirm.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Cursor c = QueryDataBase.RunQueryWithResult("Select Language from TInfo");
		c.moveToNext();
		assertEquals("TAr", c.getString(0));
		assertEquals(0, count("TFilm") + count("TNews") + count("TSettingApp where ID='REG'"));
		assertEquals("تم تغيير اللغة", toast());
		assertTrue(menu.isFinishing());
		FrmShowMenuMain again = open(menu, FrmShowMenuMain.class);
		assertEquals("القائمة الرئيسية (Ali Rezaei)", again.getTitle().toString());
		assertEquals("برامج التلفزيون", rows(again.V).get(0));
		// Waits for the reopened menu's worker threads so they do not run into the next test.
		await();
	}

	@Test
	public void userCountIsFetchedAndShown() {
		FrmShowMenuMain menu = register();
		// Entry 6 fetches the user count rather than opening a screen; UpdateData keeps the number
		// and the row shows it once the menu is rebuilt.
		tap(menu.V, 6);
		await();
		String users = String.valueOf(service.users.size());
		assertEquals(users, UpdateData.CountUSER());
		FrmShowMenuMain again = open(menu, FrmShowMenuMain.class);
		assertEquals("تعداد کاربران " + users, rows(again.V).get(6));
		await();
	}
}
