/*
 * Shows one stored message from TMessage, chosen by the static ID, with columns 0 and 3 as the
 * title and column 2 as the text. The options menu sends that text to an SMS or email app, or
 * opens FrmSendSmsUS.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class FrmShowMessageData extends Activity {

	/**
	 * Set by the caller before this activity starts, and read once in onCreate.
	 */
	public static int ID;
	TextView T1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowmessagedata);
		T1 = (TextView) findViewById(R.id.textView1);
		//Set Font
		 
		Typeface tf = Typeface.createFromAsset(T1.getContext().getAssets(), "font/BZar.ttf");
		T1.setTypeface(tf);
		
		Cursor C = QueryDataBase.RunQueryWithResult("Select * from TMessage where ID='" + ID + "'");
		// If no row matches, the title and text stay as the layout sets them.
		if (C.getCount() != 0) {
			C.moveToNext();
			setTitle(C.getString(0) + "(" + C.getString(3) + ")");

			T1.setText(C.getString(2));

		}
		C.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(LanguageSystem.Lan("SendSMSUS")).setIcon(android.R.drawable.ic_menu_add);
		menu.add(LanguageSystem.Lan("SendSMS")).setIcon(android.R.drawable.ic_dialog_email);
		menu.add(LanguageSystem.Lan("SendEmail")).setIcon(android.R.drawable.ic_menu_send);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Titles are matched against the same localized strings added in onCreateOptionsMenu. The
		// SMS and email entries pass the shown text as the body.
		if (item.getTitle().toString().compareTo(LanguageSystem.Lan("SendSMS")) == 0) {
			Intent I = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:"));
			I.putExtra("sms_body", T1.getText().toString());
			startActivity(I);
		} else if (item.getTitle().toString().compareTo(LanguageSystem.Lan("SendSMSUS")) == 0) {
			Intent I = new Intent(this, FrmSendSmsUS.class);
			startActivity(I);
		} else if (item.getTitle().toString().compareTo(LanguageSystem.Lan("SendEmail")) == 0) {
			Intent I = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			I.putExtra(Intent.EXTRA_TEXT, T1.getText().toString());
			startActivity(I);
		}

		return super.onOptionsItemSelected(item);

	}

}
