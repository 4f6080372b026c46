/*
 * Covers messages: fetching from the stub service, the rules UpdateSMS applies to the last stored
 * id, the count setting and withdrawals, and the input checks of the count dialog. It also covers
 * sending a message to the service and the share intents of the message view.
 */
package Info.Pritaren.Space1;

import android.content.Intent;

import dataservice.DataService;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends AppTestBase {
	@Test
	public void updateFetchesNewestFirstAndTapOpens() {
		FrmShowMenuMain menu = register();
		tap(menu.V, 3);
		FrmMessage messages = open(menu, FrmMessage.class);
		assertEquals("پیام‌ها (0)", messages.getTitle().toString());
		pick(messages, "TUpdate");
		await();
		// Message 4 is withdrawn by the service, so three arrive.
		assertEquals("موارد تازه: 3", toast());
		messages = open(messages, FrmMessage.class);
		assertEquals("پیام‌ها (3)", messages.getTitle().toString());
		// Rows come newest id first, each as the title, two spaces and a second text in brackets.
		assertEquals("[کنسرت  (موسيقي), برنامه جديد  (تلويزيون), خوش آمديد  (پشتيباني)]", rows(messages.LV).toString());
		tap(messages.LV, 1);
		FrmShowMessageData view = open(messages, FrmShowMessageData.class);
		// Tapping row 1, message 2, stores its id in the static FrmShowMessageData.ID, which the
		// opened screen loads.
		assertEquals(2, FrmShowMessageData.ID);
		assertEquals("Tonight's programme list is out.", view.T1.getText().toString());
	}

	@Test
	public void updateRulesAfterLastIdCountAndWithdrawals() throws Throwable {
		register();
		// With ids 1 and 4 stored and the count set to 1, the update finds nothing after id 4 and
		// returns 0, while the withdrawal of 4 leaves one row. Once the table is emptied, the last
		// id is lower, so exactly one message, id 1, is fetched.
		QueryDataBase.RunQuery("Insert into TMessage values(1,'a','b','c')");
		QueryDataBase.RunQuery("Insert into TMessage values(4,'old','b','c')");
		QueryDataBase.RunQuery("Update TSettingApp set VAL='1' where ID='CountMessage'");
		assertEquals(0, UpdateData.UpdateSMS(false));
		assertEquals(1, count("TMessage"));
		QueryDataBase.RunQuery("Delete from TMessage");
		assertEquals(1, UpdateData.UpdateSMS(false));
		assertEquals(1, count("TMessage where ID=1"));

		// A second stub service answers from a one-message file whose withdrawal line holds -1;
		// UpdateSMS then returns -1 and TMessage ends empty.
		Path data = Files.createTempFile("service", ".txt");
		Files.write(data, "MSG~9~t~x~s\nWITHDRAWN~-1\n".getBytes("UTF-8"));
		// The proxy port is saved before the second service starts and put back after it stops, so
		// later calls reach the shared service again.
		String port = System.getProperty("http.proxyPort");
		DataService emptying = DataService.start(data.toString());
		try {
			assertEquals(-1, UpdateData.UpdateSMS(false));
			assertEquals(0, count("TMessage"));
		} finally {
			emptying.stop();
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void countSettingChecksNumberAndRange() {
		register();
		FrmMessage messages = Robolectric.buildActivity(FrmMessage.class).setup().get();
		pick(messages, "CountSMS");
		// The dialog opens with 15 in its box; text that is not a number and the values 0 and 501
		// are refused with toasts, while 500, the upper bound, is saved.
		assertEquals("15", ((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txttxt)).getText().toString());
		answer("ten");
		assertEquals("یک عدد وارد کنید", toast());
		for (String wrong : new String[] { "0", "501" }) {
			pick(messages, "CountSMS");
			answer(wrong);
			assertEquals("عدد باید از ۱ تا ۵۰۰ باشد", toast());
		}
		pick(messages, "CountSMS");
		answer("500");
		assertEquals("ذخیره شد", toast());
		assertEquals(1, count("TSettingApp where ID='CountMessage' and VAL='500'"));
	}

	@Test
	public void sendToUsNeedsTextAndReachesService() {
		register();
		FrmMessage messages = Robolectric.buildActivity(FrmMessage.class).setup().get();
		pick(messages, "SendSMSUS");
		FrmSendSmsUS send = open(messages, FrmSendSmsUS.class);
		assertEquals("عنوان پیام", send.Ta1.getHint().toString());
		send.Ta1.setText("سلام");
		send.B.performClick();
		// A title alone is refused; the message is sent only when both fields are filled, and the
		// screen then finishes.
		assertEquals("عنوان و متن پیام را وارد کنید", toast());
		int before = service.messages.size();
		send.Ta2.setText("برنامه خوبی است");
		send.B.performClick();
		await();
		assertEquals("پیام فرستاده شد", toast());
		assertTrue(send.isFinishing());
		// The service records the message as the registered mobile, the title, the text and the
		// language code joined by "~".
		assertEquals("09120000000~سلام~برنامه خوبی است~TFa", service.messages.get(before));
	}

	@Test
	public void messageViewShowsTextAndShares() {
		register();
		QueryDataBase.RunQuery("Insert into TMessage values(7,'Hello','Text of seven','Team')");
		// The static ID picks which TMessage row the view shows.
		FrmShowMessageData.ID = 7;
		FrmShowMessageData view = Robolectric.buildActivity(FrmShowMessageData.class).setup().get();
		assertEquals("Text of seven", view.T1.getText().toString());
		pick(view, "SendSMSUS");
		assertEquals(FrmSendSmsUS.class.getName(), started(view).getComponent().getClassName());
		pick(view, "SendSMS");
		Intent sms = started(view);
		// Both share intents carry the message text, the SMS one in the sms_body extra and the
		// mail one in EXTRA_TEXT.
		assertEquals("sms:", sms.getDataString());
		assertEquals("Text of seven", sms.getStringExtra("sms_body"));
		pick(view, "SendEmail");
		Intent mail = started(view);
		assertEquals("mailto:", mail.getDataString());
		assertEquals("Text of seven", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
