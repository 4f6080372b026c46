/*
 * Form for sending a titled message: the button checks that both fields are non-empty, then calls
 * UpdateData.SendSMS(title, message) on a worker thread behind a progress dialog. True shows a
 * success toast and closes the form, false shows SendMessageFill, and a throwable shows
 * ErrorUpdate. Empty fields show NoText and nothing is sent.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class FrmSendSmsUS extends Activity {
	TextView Ta1, Ta2;
	Button B;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmsendsms);

		try {
			Ta1 = (TextView) findViewById(R.id.txttitle);
			Ta2 = (TextView) findViewById(R.id.txtmessage);
			B = (Button) findViewById(R.id.btnsendsms);

			Ta1.setHint(LanguageSystem.Lan("TitleSendSMS"));
			Ta2.setHint(LanguageSystem.Lan("MessageSendSMS"));
			B.setText(LanguageSystem.Lan("SendTitle"));

			B.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Whitespace-only text counts as filled, since only the empty string is
					// rejected.
					if (Ta1.getText().toString().compareTo("") != 0
							&& Ta2.getText().toString().compareTo("") != 0) {

						final ProgressDialog D2 = ProgressDialog.show(
								FrmSendSmsUS.this,
								LanguageSystem.Lan("SendTitle"),
								LanguageSystem.Lan("SendMessage"));
						final Toast T1 = Toast.makeText(
								FrmSendSmsUS.this.getApplicationContext(),
								LanguageSystem.Lan("SendMessageSuccess"), Toast.LENGTH_LONG);
						final Toast T2 = Toast.makeText(
								FrmSendSmsUS.this.getApplicationContext(),
								LanguageSystem.Lan("SendMessageFill"), Toast.LENGTH_LONG);
						final Toast T3 = Toast.makeText(
								FrmSendSmsUS.this.getApplicationContext(),
								LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);

						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									// The field text is read on the worker thread at the moment
									// the call starts.
									Boolean Data = UpdateData.SendSMS(Ta1
											.getText().toString(), Ta2.getText()
											.toString());

									// Dismissed before branching so the dialog closes for both
									// results.
									D2.dismiss();
									if (Data) {

										T1.show();
										FrmSendSmsUS.this.finish();

									} else
										T2.show();
								} catch (Throwable e) {
									D2.dismiss();
									T3.show();
									e.printStackTrace();
								}
							}

						}).start();

					} else {

						Toast.makeText(
								FrmSendSmsUS.this.getApplicationContext(),
								LanguageSystem.Lan("NoText"), Toast.LENGTH_LONG).show();
					}

				}
			});

		} catch (Exception x) {

			// Only setup work in onCreate is covered here; errors from sending are handled in the
			// worker's catch, which does not single out "No route to host".
			if ("No route to host".equals(x.getMessage()))
				Toast.makeText(getApplicationContext(),
						LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG).show();
			else
				Toast.makeText(getApplicationContext(),
						LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG).show();
		}

	}
}
