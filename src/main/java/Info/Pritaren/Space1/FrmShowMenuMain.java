/*
 * Shows the main menu screen, titled with the Name from TInfo, with a list of seven localized
 * entries that open other screens or refresh the user count. Options-menu entries are matched by
 * their localized titles and show contact info, open the about screen, run a version check or
 * switch the language. Network work runs on background threads that use a progress dialog and
 * toasts built beforehand. Replies that need a dialog go back through the two Handlers. On
 * creation a silent version check runs, and it shows something only when the server reply asks for
 * an action.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FrmShowMenuMain extends Activity {
	/**
	 * Menu list; it is assigned and wired up in Language().
	 */
	ListView V;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowmenumain);

		Language();
		// false keeps the check silent: no progress dialog, no no-new-version toast and no error
		// toasts.
		FunactionExistNewVersion(false);

	}

	 



	/**
	 * Builds the title and the list labels from LanguageSystem strings, so running it again after
	 * a language change refreshes them. It expects TInfo to hold at least one row, and the first
	 * row's Name goes in the title.
	 */
	private void Language() {
		// Show Name Channel
		Cursor C = QueryDataBase.RunQueryWithResult("Select Name from TInfo");
		C.moveToNext();

		setTitle(LanguageSystem.Lan("TitleMainMenu") + " (" + C.getString(0) + ")");
		C.close();
		V = (ListView) findViewById(R.id.listView1);

		// The order here fixes the positions handled in HandleClick: 0 M1, 1 M6, 2 M2, 3 M3, 4 M4,
		// 5 M5, and 6 M7 with the user count appended.
		List<String> list = new ArrayList<String>();
		list.add(LanguageSystem.Lan("M1"));
		list.add(LanguageSystem.Lan("M6"));
		list.add(LanguageSystem.Lan("M2"));
		list.add(LanguageSystem.Lan("M3"));
		list.add(LanguageSystem.Lan("M4"));
		list.add(LanguageSystem.Lan("M5"));
		list.add(LanguageSystem.Lan("M7") + " " + UpdateData.CountUSER());
		 

		ArrayAdapterText Ar = new ArrayAdapterText(getApplicationContext(), R.layout.listviwetext, list);
		V.setAdapter(Ar);
		V.setOnItemClickListener(new HandleClick());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(LanguageSystem.Lan("About")).setIcon(android.R.drawable.ic_menu_call);
		menu.add(LanguageSystem.Lan("Aboutme")).setIcon(android.R.drawable.ic_dialog_info);
		menu.add(LanguageSystem.Lan("NewVersion")).setIcon(android.R.drawable.ic_menu_zoom);
		menu.add(LanguageSystem.Lan("CL")).setIcon(android.R.drawable.ic_menu_mapmode);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items carry no IDs, so the choice is found by comparing the title with the same
		// localized strings used in onCreateOptionsMenu. Two keys that translate to the same text
		// would resolve to the first matching branch here.
		if (item.getTitle().toString().compareTo(LanguageSystem.Lan("About")) == 0) {

			new AlertDialog.Builder(FrmShowMenuMain.this).setTitle(LanguageSystem.Lan("TitleAbout")).setMessage(LanguageSystem.Lan("MessageAbout")).setPositiveButton(LanguageSystem.Lan("BtnBuy"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					Intent I=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000000"));
					startActivity(I);
				}
			}).show();
			
		
		}else if (item.getTitle().toString().compareTo(LanguageSystem.Lan("CL")) == 0) {
			// Index 0 selects the TFa language table and index 1 selects TAr.
			String [] Data={"فارسی","عربی"};
			new AlertDialog.Builder(FrmShowMenuMain.this).setTitle(LanguageSystem.Lan("CL")).setItems(Data, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					if (arg1 == 0) {
						// The choice is stored both in TInfo and in the static LanguageSystem.Lan,
						// so later lookups use it at once.
						QueryDataBase.RunQuery("Update TInfo set Language='TFa'");
						LanguageSystem.Lan = "TFa";
					} else if (arg1 == 1) {
						QueryDataBase.RunQuery("Update TInfo set Language='TAr'");
						LanguageSystem.Lan = "TAr";
					}
					// Delete Exist Data
					QueryDataBase.RunQuery("delete from TSettingAPP where ID='REG'");
					QueryDataBase.RunQuery("delete from TFilm");
					QueryDataBase.RunQuery("delete from TMessage");
					QueryDataBase.RunQuery("delete from TNews");
					QueryDataBase.RunQuery("delete from TNews2");
					QueryDataBase.RunQuery("Delete From TLink");
					QueryDataBase.RunQuery("Delete From TKon");
					QueryDataBase.RunQuery("Delete From TMusic");
					QueryDataBase.RunQuery("Delete From TMenuMusic");
					
					//Reopen
					Intent I=FrmShowMenuMain.this.getIntent();
					Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PUCL"), Toast.LENGTH_LONG).show();
					 finish();
					 startActivity(I);
			}}).show();
		}else if (item.getTitle().toString().compareTo(LanguageSystem.Lan("Aboutme")) == 0) {
			Intent I=new Intent(this,About.class);
			startActivity(I);
		}else if (item.getTitle().toString().compareTo(LanguageSystem.Lan("NewVersion")) == 0) {
			FunactionExistNewVersion(true);
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onDestroy() {
		Toast.makeText(getApplicationContext(), "www.app.example", Toast.LENGTH_LONG).show();
		super.onDestroy();
	}

	public class HandleClick implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View arg1, int s, long arg3) {
			// s is the list position set up in Language(). The news screen reads the static ISNews
			// flag, so the flag is set before that screen starts.
			if (s == 0) {
				Intent I = new Intent(FrmShowMenuMain.this, FrmShowTV.class);
				startActivity(I);
				Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PleaseRefresh"), Toast.LENGTH_LONG).show();
			} else if (s == 1) {
				Intent I = new Intent(FrmShowMenuMain.this, FrmShowMenuChangeMusic.class);
				startActivity(I);
			}

			else if (s == 2) {
				Intent I = new Intent(FrmShowMenuMain.this, FrmShowLink.class);
				startActivity(I);
				Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PleaseRefresh"), Toast.LENGTH_LONG).show();
			} else if (s == 3) {
				Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PleaseRefresh"), Toast.LENGTH_LONG).show();
				Intent I = new Intent(FrmShowMenuMain.this, FrmMessage.class);
				startActivity(I);
			} else if (s == 4) {
				Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PleaseRefresh"), Toast.LENGTH_LONG).show();
				FrmShowNews.ISNews = true;
				Intent I = new Intent(FrmShowMenuMain.this, FrmShowNews.class);
				startActivity(I);
			} else if (s == 5) {
				Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PleaseRefresh"), Toast.LENGTH_LONG).show();
				FrmShowNews.ISNews = false;
				Intent I = new Intent(FrmShowMenuMain.this, FrmShowNews.class);
				startActivity(I);
			} else if (s == 6) {
				FunactionCountUser();
			} else if (s == 7) {
				FunactionCountUser();
			}
		}

	}

	/**
	 * Receives the raw version-check reply on the UI thread and shows it between the T1HT and T2HT
	 * strings.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String Data = (String) msg.obj;

			new AlertDialog.Builder(FrmShowMenuMain.this).setTitle(LanguageSystem.Lan("Host")).setPositiveButton("OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {

				}
			}).setMessage(LanguageSystem.Lan("T1HT") + Data + LanguageSystem.Lan("T2HT")).show();
		}
	};

	/**
	 * Runs UpdateInformation on a worker thread. A result above zero triggers UpdateSMS(false) and
	 * the success toast, zero or less shows T3, and any throwable shows T2. The dialog and toasts
	 * are created on the calling thread before the worker starts.
	 */
	private void FunectionUpdate() {
		final ProgressDialog D = ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate"));
		final Toast T1 = Toast.makeText(this, LanguageSystem.Lan("UpdateSuccess"), Toast.LENGTH_LONG);
		final Toast T2 = Toast.makeText(this, LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);
		final Toast T3 = Toast.makeText(this, LanguageSystem.Lan("ErrorSendRecive"), Toast.LENGTH_LONG);
		new Thread(new Runnable() {
			public void run() {
				try {
					if (UpdateData.UpdateInformation() > 0) {
						UpdateData.UpdateSMS(false);
						T1.show();
					} else {
						T3.show();
					}
					D.dismiss();
				} catch (Throwable e) {
					D.dismiss();
					T2.show();
				}
			}
		}).start();
	}

	/**
	 * With Show true a progress dialog appears and both the no-new-version case and errors are
	 * reported. With false the check stays silent unless the reply asks for an action.
	 */
	private void FunactionExistNewVersion(final Boolean Show) {

		final ProgressDialog D3 = Show ? ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate")) : null;
		final Toast T1 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ExistVersion"), Toast.LENGTH_LONG);
		final Toast T2 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("NoExistVersion"), Toast.LENGTH_LONG);
		final Toast T3 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);
		final Toast T4 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);
		new Thread(new Runnable() {

			public void run() {
				try {
					String Data = UpdateData.existNewVersoin();
					if (Show) {
						D3.dismiss();
					}
					// The reply is tested against the '~', ':' and '^' formats in that order.
					// "1~u" opens u in a viewer, and "a:b" goes to myHandler. "^Hi~Text" has a '~'
					// but its first part is not "1" and it has no ':', so it splits on '^' into
					// two parts and myHandler2 gets "Hi~Text". A caret only at the end gives one
					// part, because split drops trailing empty strings.
					if (!"".equals(Data)) {
						String[] D0 = Data.split("~");
						String[] D1 = Data.split(":");
						String[] D2 = Data.split("\\^");
						if (D0.length >= 2 && (D0[0].compareTo("1") == 0)) {
							T1.show();
							Uri U = Uri.parse(D0[1]);
							Intent intent = new Intent(Intent.ACTION_VIEW, U);
							startActivity(intent);

						} else if (D1.length >= 2) {
							Message msg = myHandler.obtainMessage(1, Data);
							myHandler.sendMessage(msg);
						} else if (D2.length >= 2) {
							Message msg = myHandler2.obtainMessage(1, Data.replace("^", ""));
							myHandler2.sendMessage(msg);
						}

					} else {
						if (Show) {
							T2.show();
						}
					}
				} catch (Throwable e) {
					if (Show) {

						D3.dismiss();

						// The message text must equal "No route to host" exactly to pick the host
						// error toast; any other failure shows ErrorUpdate.
						if ("No route to host".equals(e.getMessage())) {
							T4.show();
						} else {
							T3.show();
						}
					}
				}
			}

		}).start();

	}

	/**
	 * Splits the text on '~' into a dialog title and message. With fewer than two parts the index
	 * error is caught and no dialog appears.
	 */
	Handler myHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				String[] M = ((String) msg.obj).split("~");
				new AlertDialog.Builder(FrmShowMenuMain.this).setTitle(M[0]).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).setMessage(M[1]).show();
			} catch (Exception x) {
			}
		}
	};

	/**
	 * Calls UpdateData.CountUser on a worker thread and on success restarts this screen, so the
	 * list label built from CountUSER() is rebuilt. On failure it dismisses the dialog and shows
	 * either the host or the update error toast.
	 */
	private void FunactionCountUser() {
		final ProgressDialog D2 = ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate"));
		final Toast T3 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);
		final Toast T4 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);
		new Thread(new Runnable() {

			public void run() {
				try {
					UpdateData.CountUser();
					D2.dismiss();
					Intent I = new Intent(FrmShowMenuMain.this, FrmShowMenuMain.class);
					startActivity(I);
					finish();

				} catch (Throwable e) {

					D2.dismiss();
					if ("No route to host".equals(e.getMessage())) {
						T4.show();
					} else {
						T3.show();
					}
					e.printStackTrace();

				}

			}
		}).start();

	}
	
}
