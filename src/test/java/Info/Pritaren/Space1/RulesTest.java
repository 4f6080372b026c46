/*
 * Checks rules that need no screen flow: ConvertIran's letter normalising, Pic's table from key to
 * drawable, and how LanguageSystem picks its language. It also checks that each network action
 * against an unreachable service shows the update-error toast without closing its screen.
 */
package Info.Pritaren.Space1;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class RulesTest extends AppTestBase {
	@Test
	public void convertIranNormalisesLettersAndDropsQuotes() {
		// ConvY turns the Persian ی into ي, turns ك into ک, and drops the single quotes.
		assertEquals("فيلم کودک x", ConvertIran.ConvY("فیلم كودك 'x'"));
	}

	@Test
	public void picMapsEachChannelKey() {
		// Each key maps to its own drawable; "6" has none and gives 0.
		String[] keys = { "1", "2", "3", "4", "5", "7", "ifil", "nama", "enter", "doc", "down", "ns1", "ns2", "6" };
		int[] pictures = { R.drawable.one, R.drawable.twe, R.drawable.tree, R.drawable.fore, R.drawable.five,
				R.drawable.seven, R.drawable.ifilm, R.drawable.namayesh, R.drawable.enter, R.drawable.doc,
				R.drawable.down, R.drawable.ns1, R.drawable.ns2, 0 };
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], pictures[i], Pic.data(keys[i]));
	}

	@Test
	public void languageComesFromTInfoOrFallsBackToFarsi() {
		// Building the form creates the database; with TInfo empty the language falls back to TFa,
		// and a TAr row switches it. An unknown key returns the language code itself.
		Robolectric.buildActivity(InformationActivity.class).setup();
		LanguageSystem.Lan = "";
		assertEquals("برنامه تلویزیون", LanguageSystem.Lan("M1"));
		assertEquals("TFa", LanguageSystem.Lan);
		QueryDataBase.RunQuery("Insert Into TInfo values('Ali Rezaei','a@b.c','ایران','0912','TAr')");
		LanguageSystem.Lan = "";
		assertEquals("برامج التلفزيون", LanguageSystem.Lan("M1"));
		assertEquals("TAr", LanguageSystem.Lan("NoSuchKey"));
	}

	@Test
	public void unreachableServiceGivesErrorToasts() throws Exception {
		FrmShowMenuMain menu = register();
		FrmShowTV tv = Robolectric.buildActivity(FrmShowTV.class).setup().get();
		FrmSendSmsUS send = Robolectric.buildActivity(FrmSendSmsUS.class).setup().get();
		unreachable(() -> {
			pick(tv, "Update");
			await();
			assertEquals("خطا در بروزرسانی", toast());
			tap(menu.V, 6);
			await();
			assertEquals("خطا در بروزرسانی", toast());
			send.Ta1.setText("t");
			send.Ta2.setText("m");
			send.B.performClick();
			await();
			assertEquals("خطا در بروزرسانی", toast());
		});
		// Each of the three screens stays open after its failure.
		assertEquals(false, tv.isFinishing() || menu.isFinishing() || send.isFinishing());
	}
}
