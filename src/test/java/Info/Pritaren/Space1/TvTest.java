/*
 * Tests the TV programme screens against the local TFilm table: updating and listing today's
 * programmes, opening and searching them, showing one programme's details, and the time window
 * that drops old rows. Each test registers first; the first two drive the screens, and the third
 * runs CountryParser directly on rows it inserts itself.
 */
package Info.Pritaren.Space1;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TvTest extends AppTestBase {
	/**
	 * Collects each row's abbreviation in list order, so a whole list can be checked as one
	 * string; any row item that is not a Country throws ClassCastException.
	 */
	private static List<String> names(FrmShowTV tv) {
		List<String> shown = new ArrayList<String>();
		ListView list = tv.lv;
		for (int i = 0; i < list.getCount(); i++)
			shown.add(((Country) list.getItemAtPosition(i)).getAbbreviation());
		return shown;
	}

	@Test
	public void updateListsTodaysProgrammesStillOnWithIcons() {
		clockAt(12, 30);
		FrmShowMenuMain menu = register();
		tap(menu.V, 0);
		FrmShowTV tv = open(menu, FrmShowTV.class);
		assertEquals(0, tv.lv.getCount());
		pick(tv, "Update");
		await();
		assertEquals("بروزرسانی انجام شد", toast());
		assertEquals(11, count("TFilm"));
		tv = open(tv, FrmShowTV.class);
		await();
		// Before 11:30 is past; the 11:00 programme is past by more than its hour's grace.
		assertEquals("[اخبار نيمروزي, سريال شبانه, فيلم سينمايي, مسابقه, اخبار شامگاهي, گفتگوي ويژه, موسيقي شب]",
				names(tv).toString());
		// Reopening the list deletes the four stored rows outside the window, leaving exactly the
		// seven shown.
		assertEquals(7, count("TFilm"));
		android.view.View row = tv.lv.getAdapter().getView(0, null, tv.lv);
		assertEquals(R.drawable.ns1, shadowOf(((ImageView) row.findViewById(R.id.country_icon)).getDrawable()).getCreatedFromResId());
		assertEquals("گزارش", ((TextView) row.findViewById(R.id.country_name)).getText().toString());

		tap(tv.lv, 1);
		assertEquals(FrmShowTvData.class.getName(), started(tv).getComponent().getClassName());
		// Tapping a row passes the programme to the details screen through this static field, so
		// the ID is checked here.
		assertEquals("5", FrmShowTvData.ID);

		pick(tv, "SearchFilm");
		answer("فیلم");
		assertEquals(FrmShowTvData.class.getName(), started(tv).getComponent().getClassName());
		assertEquals("6", FrmShowTvData.ID);
		// A term with no match gives a toast instead of starting the details screen.
		pick(tv, "SearchFilm");
		answer("کنسرت");
		assertEquals("موردی پیدا نشد", toast());
	}

	@Test
	public void detailsShowProgrammeAndImageOpensInternetTv() {
		register();
		// Column order, as the assertions below read it: ID, name, two type parts, description,
		// date, Persian date, time, image name.
		QueryDataBase.RunQuery("Insert into TFilm values('1','News','Report','Live','','2026/1/1','1404/10/11','20:00','ns2')");
		QueryDataBase.RunQuery("Insert into TFilm values('2','Film','Drama','Cinema','Part two','2026/1/1','1404/10/11','22:00','ifil')");
		FrmShowTvData.ID = "1";
		FrmShowTvData news = Robolectric.buildActivity(FrmShowTvData.class).setup().get();
		assertEquals("نام برنامه : News", news.txtNameFilm.getText().toString());
		assertEquals("نوع برنامه : Report - Live", news.txtKar.getText().toString());
		assertEquals("زمان پخش : 1404/10/11 - 20:00", news.txtTime.getText().toString());
		// An empty description leaves the text empty rather than showing the label alone.
		assertEquals("", news.txtCommand.getText().toString());
		assertEquals(R.drawable.ns2, shadowOf(news.Im.getDrawable()).getCreatedFromResId());
		news.Im.performClick();
		open(news, FrmShowTVInternet.class);

		FrmShowTvData.ID = "2";
		FrmShowTvData film = Robolectric.buildActivity(FrmShowTvData.class).setup().get();
		assertEquals("توضیحات : Part two", film.txtCommand.getText().toString());
		assertEquals(R.drawable.ifilm, shadowOf(film.Im.getDrawable()).getCreatedFromResId());
		// Recreated by the system, the screen has lost its ID and shows no programme.
		FrmShowTvData.ID = null;
		assertEquals("جزئیات برنامه", Robolectric.buildActivity(FrmShowTvData.class).setup().get().getTitle().toString());
	}

	@Test
	public void windowKeepsTodayWithinAnHourAndDeletesTheRest() {
		clockAt(12, 30);
		register();
		Calendar day = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy/M/d").format(day.getTime());
		day.add(Calendar.DATE, -1);
		String yesterday = new SimpleDateFormat("yyyy/M/d").format(day.getTime());
		// At 12:30 the window keeps today's rows from 11:30 on, so 11:40, 12:00 and 13:00 stay,
		// while 11:10, 10:50 and yesterday's 13:00 go.
		String[][] films = { { "1", today, "11:10" }, { "2", today, "11:40" }, { "3", today, "10:50" },
				{ "4", yesterday, "13:00" }, { "5", today, "13:00" }, { "6", today, "12:00" } };
		for (String[] f : films)
			QueryDataBase.RunQuery("Insert into TFilm values(?,?,'t','t','',?,'p',?,'1')",
					new Object[] { f[0], "F" + f[0], f[1], f[2] });
		CountryParser parser = new CountryParser();
		parser.parse("Select * From TFilm order by Time");
		// Time is ordered as text, which puts 11:40, 12:00 and 13:00 in that order, giving IDs 2,
		// 6 and 5.
		assertEquals("[2, 6, 5]", parser.ListItemTV.toString());
		// The deletion finishes after parse returns, so the counts are read only after waiting.
		await();
		assertEquals(3, count("TFilm where ID in ('2','5','6')"));
		assertEquals(3, count("TFilm"));
	}
}
