/*
 * Shows stored messages newest first, with an options menu to compose a message, refresh from the
 * server, or set the CountMessage setting. Each row reads "Title  (Sender)", and SMSLIST keeps
 * that row's ID at the same index; a tap hands the ID to FrmShowMessageData through its static ID.
 * Refresh runs UpdateData.UpdateSMS(true) on a worker thread and, on success, restarts this
 * activity so that onCreate reloads the list. Menu choices are recognized by comparing item titles
 * with the localized strings.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FrmMessage extends Activity {
	ListView LV;
	int CountRow;
	/**
	 * Message IDs as strings, at the same index as the displayed rows.
	 */
	List<String> SMSLIST = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmallsms);
		LV = (ListView) findViewById(R.id.listallsms);

		try {
			List<String> LS = new ArrayList<String>();

			Cursor DataBase = QueryDataBase
					.RunQueryWithResult("Select ID,Title,Sender from TMessage order by ID DESC");
			// Stops at the row count or at the first failed move, whichever comes first.
			for (int i = 0; i != DataBase.getCount(); i++) {
				if (!DataBase.moveToNext())
					break;

				LS.add(DataBase.getString(1) + "  (" + DataBase.getString(2)
						+ ")");
				SMSLIST.add(DataBase.getString(0));
			}
			CountRow = DataBase.getCount();
			DataBase.close();
			// The title is the M3 text plus the row count, so 12 rows add " (12)".
			setTitle(LanguageSystem.Lan("M3") + " (" + CountRow + ")");
			ArrayAdapterText Ar = new ArrayAdapterText(
					FrmMessage.this.getApplicationContext(),
					R.layout.listviwetext, LS);
			LV.setAdapter(Ar);

			LV.setOnItemClickListener(new HandleList());

		} catch (Exception x) {
			// Any failure while loading shows the exception message in a toast.
			Toast.makeText(FrmMessage.this.getApplicationContext(),
					x.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(LanguageSystem.Lan("SendSMSUS")).setIcon(
				android.R.drawable.ic_menu_add);
		menu.add(LanguageSystem.Lan("TUpdate")).setIcon(
				android.R.drawable.ic_menu_rotate);

		menu.add(LanguageSystem.Lan("CountSMS")).setIcon(
				android.R.drawable.ic_menu_set_as);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Because items are matched by title text, the first branch whose localized string equals
		// the title wins.
		if (item.getTitle().toString()
				.compareTo(LanguageSystem.Lan("TUpdate")) == 0) {
			final ProgressDialog D = ProgressDialog.show(FrmMessage.this,
					LanguageSystem.Lan("TUpdate"),
					LanguageSystem.Lan("MUpdate"));

			// All toasts are built here on the calling thread; the worker only sets their text and
			// shows them.
			final Toast T1 = Toast.makeText(FrmMessage.this,
					LanguageSystem.Lan("UpdateSuccess"), Toast.LENGTH_LONG);
			final Toast T2 = Toast.makeText(FrmMessage.this,
					LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);
			final Toast T3 = Toast.makeText(FrmMessage.this,
					LanguageSystem.Lan("ErrorSendRecive"), Toast.LENGTH_LONG);
			final Toast T4 = Toast.makeText(getApplicationContext(),
					LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						int T = UpdateData.UpdateSMS(true);
						// -1 shows ErrorSendRecive; any other value is the count appended to the
						// success text.
						if (T != -1) {
							T1.setText(LanguageSystem
									.Lan("UpdateSuccessCount") + T);
							T1.show();
							// Finishing and restarting the activity reruns onCreate, which reloads
							// the list from TMessage.
							FrmMessage.this.finish();
							Intent I = new Intent(FrmMessage.this,
									FrmMessage.class);
							FrmMessage.this.startActivity(I);
						} else
							T3.show();

						D.dismiss();
					} catch (Throwable e) {

						D.dismiss();
						// Only the exact message "No route to host" gets the ErrorHost toast;
						// every other throwable gets ErrorUpdate.
						if ("No route to host".equals(e.getMessage())) {
							T4.show();
						} else
							T2.show();
					}
				}

			}).start();

		}

		else if (item.getTitle().toString()
				.compareTo(LanguageSystem.Lan("SendSMSUS")) == 0) {
			Intent I = new Intent(FrmMessage.this, FrmSendSmsUS.class);
			startActivity(I);

		}
// CountSMS
		else if (item.getTitle().toString()
				.compareTo(LanguageSystem.Lan("CountSMS")) == 0) {

			try {
				LayoutInflater factory = LayoutInflater.from(FrmMessage.this);

				final View textEntryView = factory.inflate(R.layout.frmtext,
						null);

				AlertDialog.Builder XX = new AlertDialog.Builder(
						FrmMessage.this);
				XX.setView(textEntryView);
				XX.create();
				final TextView T = (TextView) textEntryView
						.findViewById(R.id.txttxt);
				T.setInputType(InputType.TYPE_CLASS_PHONE);
				T.forceLayout();

				Cursor Cou2 = QueryDataBase
						.RunQueryWithResult("Select * from TSettingApp where ID='CountMessage'");

				if (Cou2.getCount() != 0) {

					Cou2.moveToNext();
					// Parses the stored value only as a check: a non-integer throws, and the catch
					// below shows ErrorNumber instead of opening the dialog.
					Integer.parseInt(Cou2.getString(1));
					T.setText(Cou2.getString(1));
				}
				Cou2.close();

				XX.setIcon(android.R.drawable.ic_menu_set_as)
						.setTitle(LanguageSystem.Lan("CountSMS"))
						.setPositiveButton(LanguageSystem.Lan("Save"),
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface arg0,
											int arg1) {

										int Data;
										try {
											// Non-numeric input, including an empty field, shows
											// ErrorNumber and leaves the stored setting unchanged.
											Data = Integer.parseInt(T.getText()
													.toString());
										} catch (Exception e) {
											Toast.makeText(FrmMessage.this,
													LanguageSystem.Lan("ErrorNumber"),
													Toast.LENGTH_SHORT).show();
											return;
										}
										// Accepts 1 through 500 inclusive: 500 is saved, while 0
										// or 501 gives OutOfINT and nothing is written.
										if (Data <= 500 && Data >= 1) {
											QueryDataBase
													.RunQuery("Update TSettingApp set VAL='"
															+ Data
															+ "' where ID='CountMessage'");
											Toast.makeText(
													FrmMessage.this.getApplicationContext(),
													LanguageSystem.Lan("SetSuccess"),
													Toast.LENGTH_LONG).show();
										}

										else
											Toast.makeText(
													FrmMessage.this.getApplicationContext(),
													LanguageSystem.Lan("OutOfINT"),
													Toast.LENGTH_LONG).show();

									}
								}).show();

			} catch (Exception e) {
				Toast.makeText(FrmMessage.this,
						LanguageSystem.Lan("ErrorNumber"), Toast.LENGTH_SHORT).show();
			}

		}

		// Every branch falls through to the superclass result.
		return super.onOptionsItemSelected(item);
	}

	private class HandleList implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			try {

				// Converts the string ID at the tapped position; a parse failure is swallowed and
				// nothing opens.
				FrmShowMessageData.ID = Integer.parseInt(SMSLIST.get(arg2));

				Intent I = new Intent(FrmMessage.this,
						FrmShowMessageData.class);
				FrmMessage.this.startActivity(I);
			} catch (Exception x) {
			}

		}

	}
}
