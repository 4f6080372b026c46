/*
 * Drives the links screen from the main menu. After an update it checks the fetched rows and the
 * picture CountryArrayAdapter binds for the first row. It then checks the view intents that
 * tapping rows fires and the dial intent behind the Buy confirmation.
 */
package Info.Pritaren.Space1;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LinkTest extends AppTestBase {
	@Test
	public void updateListsLinksAndTapOpensThatLink() {
		FrmShowMenuMain menu = register();
		tap(menu.V, 2);
		FrmShowLink links = open(menu, FrmShowLink.class);
		assertEquals("پیوندها", links.getTitle().toString());
		pick(links, "Update");
		await();
		assertEquals("بروزرسانی انجام شد", toast());
		// The update makes the screen start a new copy of itself, so the refreshed list is read
		// from that started activity.
		links = open(links, FrmShowLink.class);
		assertEquals(3, links.lv.getCount());
		assertEquals("تلويزيون اينترنتي", ((Country) links.lv.getItemAtPosition(0)).getName());
		// A null convertView makes the adapter inflate a fresh row, whose ImageView reveals which
		// drawable id was set.
		android.view.View row = links.lv.getAdapter().getView(0, null, links.lv);
		assertEquals(R.drawable.seven, shadowOf(((ImageView) row.findViewById(R.id.country_icon)).getDrawable()).getCreatedFromResId());

		tap(links.lv, 0);
		Intent view = started(links);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://tv.example/live", view.getDataString());
		tap(links.lv, 2);
		assertEquals("http://weather.example/", started(links).getDataString());

		pick(links, "Buy");
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent dial = started(links);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+15550100000", dial.getDataString());
	}
}
