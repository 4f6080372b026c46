/*
 * Tests the screen in both of its modes. News is fetched after the last stored item, titled with
 * the update time, searchable, and kept for two days, with other rows pruned when the list opens.
 * Prices are stored in TNews2 and cleared by DeleteAll. It also checks the news text screen and
 * its mail intent.
 */
package Info.Pritaren.Space1;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTestBase {
	private static ListView list(FrmShowNews news) {
		return (ListView) news.findViewById(R.id.listallsms);
	}

	@Test
	public void newsUpdateFetchesAfterLastAndSearches() {
		// clockAt picks a time zone so local time reads 13:10, which the title then shows as the
		// time of the update.
		clockAt(13, 10);
		FrmShowMenuMain menu = register();
		tap(menu.V, 4);
		FrmShowNews news = open(menu, FrmShowNews.class);
		assertEquals("اخبار", news.getTitle().toString());
		pick(news, "TUpdate");
		await();
		assertEquals("موارد تازه: 3", toast());
		news = open(news, FrmShowNews.class);
		await();
		assertTrue(news.getTitle().toString().matches("اخبار \\(1\\S+ 13:10\\)"));
		assertEquals("[برگزاري جشنواره موسيقي, بارش برف در تهران, افتتاح کتابخانه جديد در شيراز]", rows(list(news)).toString());

		pick(news, "SearchNews");
		// The query is typed with the Persian ی while the stored title has the Arabic ي, yet it
		// matches; the title of the result screen ends with the hit count.
		answer("کتابخانه جدید");
		FrmShowNews found = open(news, FrmShowNews.class);
		assertEquals("[افتتاح کتابخانه جديد در شيراز]", rows(list(found)).toString());
		assertTrue(found.getTitle().toString().endsWith(" 1"));
		pick(news, "SearchNews");
		answer("زلزله");
		assertEquals("موردی پیدا نشد", toast());

		// An hour later a second update brings nothing, keeps the three rows and moves the title
		// time to 14:10.
		clockAt(14, 10);
		pick(news, "TUpdate");
		await();
		assertEquals("موارد تازه: 0", toast());
		assertEquals(3, count("TNews"));
		news = open(news, FrmShowNews.class);
		await();
		assertTrue(news.getTitle().toString().endsWith(" 14:10)"));
	}

	@Test
	public void listKeepsTwoDaysAndPrunesOlder() {
		register();
		Calendar now = Calendar.getInstance();
		// Four items dated today, two days ago, three days ago and the same day next month; only
		// ids 1 and 2 stay, both shown and stored, so older and later rows are pruned.
		int m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DATE), y = now.get(Calendar.YEAR);
		String[] dates = { y + "/" + m + "/" + d, y + "/" + m + "/" + (d - 2), y + "/" + m + "/" + (d - 3),
				y + "/" + (m % 12 + 1) + "/" + d };
		for (int i = 0; i < dates.length; i++)
			QueryDataBase.RunQuery("Insert into TNews values(?,?,?)", new Object[] { i + 1, "N" + (i + 1), dates[i] });
		FrmShowNews news = Robolectric.buildActivity(FrmShowNews.class).setup().get();
		await();
		assertEquals("[N2, N1]", rows(list(news)).toString());
		assertEquals(2, count("TNews where ID in (1,2)"));
		assertEquals(2, count("TNews"));
	}

	@Test
	public void newsTextIsFetchedAndSentByMail() {
		register();
		// The static URL and Title feed the text screen, which fetches the text from the service;
		// the id 999, which the service lacks, gives the update-error toast and closes the screen.
		FrmShowNewsData.URL = "102";
		FrmShowNewsData.Title = "بارش برف در تهران";
		FrmShowNewsData text = Robolectric.buildActivity(FrmShowNewsData.class).setup().get();
		await();
		assertEquals("اخبار (بارش برف در تهران)", text.getTitle().toString());
		assertEquals("نخستين برف زمستاني امروز در تهران باريد و مدارس باز ماندند.", text.Li.getText().toString().trim());
		pick(text, "SendEmail");
		Intent mail = started(text);
		assertEquals("mailto:", mail.getDataString());
		assertEquals(text.Li.getText().toString(), mail.getStringExtra(Intent.EXTRA_TEXT));

		FrmShowNewsData.URL = "999";
		FrmShowNewsData missing = Robolectric.buildActivity(FrmShowNewsData.class).setup().get();
		await();
		assertEquals("خطا در بروزرسانی", toast());
		assertTrue(missing.isFinishing());
	}

	@Test
	public void pricesUpdateSplitLinesAndDeleteAll() {
		FrmShowMenuMain menu = register();
		tap(menu.V, 5);
		FrmShowNews prices = open(menu, FrmShowNews.class);
		assertEquals("قیمت‌ها", prices.getTitle().toString());
		pick(prices, "TUpdate");
		await();
		assertEquals("موارد تازه: 2", toast());
		prices = open(prices, FrmShowNews.class);
		assertEquals("[نرخ ارز, نرخ سکه]", rows(list(prices)).toString());
		// The price update stores its items in TNews2 and leaves TNews empty.
		assertEquals(0, count("TNews"));
		tap(list(prices), 1);
		FrmShowNewsData coin = open(prices, FrmShowNewsData.class);
		await();
		// The coin text keeps its line break, one price per line.
		assertEquals("قیمت سکه امامی ۴۰ میلیون تومان \nقیمت نیم سکه ۲۲ میلیون تومان", coin.Li.getText().toString().trim());

		pick(prices, "DeleteAll");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button keeps both rows; the positive one deletes them, and the reopened
		// list is empty.
		press(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, count("TNews2"));
		pick(prices, "DeleteAll");
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, count("TNews2"));
		assertEquals(0, rows(list(open(prices, FrmShowNews.class))).size());
	}
}
