/*
 * Exercises the music section: the two-entry music menu and its full update, and an update that
 * fails against a plain error page. It also covers concert details with their site and demo links,
 * and artists with the links of their songs.
 */
package Info.Pritaren.Space1;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MusicTest extends AppTestBase {
	@Test
	public void musicMenuUpdatesAllAndOpensBothEntries() throws Exception {
		FrmShowMenuMain menu = register();
		tap(menu.V, 1);
		FrmShowMenuChangeMusic music = open(menu, FrmShowMenuChangeMusic.class);
		ListView entries = (ListView) music.findViewById(R.id.listmusicmenu);
		assertEquals("[کنسرت‌ها, خوانندگان]", rows(entries).toString());
		pick(music, "Update");
		await();
		assertEquals("بروزرسانی انجام شد", toast());
		// One update fills three tables, 2 + 3 + 2 rows.
		assertEquals(2, count("TMenuMusic"));
		assertEquals(3, count("TMusic"));
		assertEquals(2, count("TKon"));
		// errorPage answers every request with a plain HTML page; the update reports a
		// send-and-receive error, and the total of 7 rows shows the stored tables kept their
		// counts.
		errorPage(() -> {
			pick(music, "Update");
			await();
		});
		assertEquals("خطا در ارسال و دریافت", toast());
		assertEquals(7, count("TMenuMusic") + count("TMusic") + count("TKon"));
		// The list found before the updates still routes taps: entry 0 starts the concerts screen,
		// entry 1 the artists screen.
		tap(entries, 0);
		open(music, FrmShowKON.class);
		tap(entries, 1);
		open(music, FrmShowMenuMusicForArtist.class);
	}

	@Test
	public void concertsUpdateAndShowDetails() {
		register();
		FrmShowKON concerts = Robolectric.buildActivity(FrmShowKON.class).setup().get();
		pick(concerts, "Update");
		await();
		// The update starts a new copy of the screen; tapping row 1 opens the second concert,
		// whose fields carry Farsi labels.
		concerts = open(concerts, FrmShowKON.class);
		assertEquals("[شهرام ناظري, محمد نوري]", rows(concerts.V).toString());
		tap(concerts.V, 1);
		FrmShowKonData concert = open(concerts, FrmShowKonData.class);
		assertEquals("خواننده : محمد نوري", concert.TName.getText().toString());
		assertEquals("آلبوم : جان مريم", concert.TAlbum.getText().toString());
		assertEquals("تاریخ میلادی : 2027/1/5", concert.TEnglish.getText().toString());
		assertEquals("تاریخ شمسی : 1405/10/15", concert.TPersion.getText().toString());
		assertEquals("نشانی : شيراز، تالار حافظ", concert.TAddress.getText().toString());
		concert.btnSait.performClick();
		Intent site = started(concert);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://concert.example/2", site.getDataString());
		concert.btnDemo.performClick();
		assertEquals("http://concert.example/2/demo.mp3", started(concert).getDataString());
		// Recreated by the system, the screen has lost its ID and loads no concert.
		FrmShowKonData.ID = "";
		FrmShowKonData blank = Robolectric.buildActivity(FrmShowKonData.class).setup().get();
		blank.btnSait.performClick();
		blank.btnDemo.performClick();
		assertNull(shadowOf(blank).getNextStartedActivity());
	}

	@Test
	public void artistsNewestFirstAndSongsOpenTheirLinks() {
		register();
		FrmShowMenuMusicForArtist artists = Robolectric.buildActivity(FrmShowMenuMusicForArtist.class).setup().get();
		pick(artists, "Update");
		await();
		artists = open(artists, FrmShowMenuMusicForArtist.class);
		ListView list = (ListView) artists.findViewById(R.id.listArtist);
		assertEquals("[شهرام ناظري (سنتي), محمد نوري (پاپ)]", rows(list).toString());
		// Tapping artist row 1 opens that artist's songs screen, titled with the artist's name;
		// tapping a song fires ACTION_VIEW on its link.
		tap(list, 1);
		FrmDownloadMusicArtist songs = open(artists, FrmDownloadMusicArtist.class);
		assertEquals("محمد نوري", songs.getTitle().toString());
		ListView songList = (ListView) songs.findViewById(R.id.listArtist);
		assertEquals("[جان مريم, ايران ايران]", rows(songList).toString());
		tap(songList, 1);
		Intent song = started(songs);
		assertEquals(Intent.ACTION_VIEW, song.getAction());
		assertEquals("http://music.example/1/2.mp3", song.getDataString());
	}
}
