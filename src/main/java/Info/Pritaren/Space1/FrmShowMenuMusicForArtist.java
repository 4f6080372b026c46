/*
 * Lists the TMenuMusic rows, highest ID first, and opens the download screen for the tapped row.
 * An options entry refreshes both music tables from the server on a worker thread and restarts the
 * screen to reload the list.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FrmShowMenuMusicForArtist extends Activity {
	/**
	 * Holds the IDs from column 0 at the same indexes as the labels in the adapter list, so a
	 * click position maps back to its row.
	 */
	List<String> Li = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.frmshowmenuartist);
			ListView V = (ListView) findViewById(R.id.listArtist);
			setTitle(LanguageSystem.Lan("Music"));

			List<String> list = new ArrayList<String>();

			Cursor C = QueryDataBase.RunQueryWithResult("Select * from TMenuMusic order by ID DESC");
			// Each label is column 1 followed by column 2 in parentheses.
			while (C.moveToNext()) {
				Li.add(C.getString(0));
				list.add(C.getString(1) + " (" + C.getString(2) + ")");
			}
			C.close();
			ArrayAdapterText Ar = new ArrayAdapterText(getApplicationContext(), R.layout.listviwetext, list);
			V.setAdapter(Ar);
			V.setOnItemClickListener(new HandleClick());

		} catch (Exception x) {
			Toast.makeText(getApplicationContext(), x.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(LanguageSystem.Lan("Update")).setIcon(android.R.drawable.ic_menu_rotate);
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().toString().compareTo(LanguageSystem.Lan("Update")) == 0) {
			FunectionUpdate();
		}

		return super.onOptionsItemSelected(item);
	}

	public class HandleClick implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The chosen ID goes to FrmDownloadMusicArtist through its static Data field, so it is
			// set before that screen starts.
			FrmDownloadMusicArtist.Data=Li.get(arg2);
			Intent I=new Intent(FrmShowMenuMusicForArtist.this,FrmDownloadMusicArtist.class);
			startActivity(I);
		}
	}

	private void FunectionUpdate() {
		final ProgressDialog D = ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate"));
		final Toast T1 = Toast.makeText(this, LanguageSystem.Lan("UpdateSuccess"), Toast.LENGTH_LONG);
		final Toast T2 = Toast.makeText(this, LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);
		final Toast T3 = Toast.makeText(this, LanguageSystem.Lan("ErrorSendRecive"), Toast.LENGTH_LONG);
		final Toast T4 = Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);

		new Thread(new Runnable() {
			public void run() {
				try {
					
						// Both updates run before the test. The screen restarts only when both
						// return true; otherwise ErrorSendRecive is shown.
						Boolean XX= UpdateData.UpdateMenuMusic();
						Boolean XXx=UpdateData.UpdateMusicNextMenu();
					if (XX&&XXx) {
						T1.show();
						 finish(); 
						Intent I=new Intent(FrmShowMenuMusicForArtist.this,FrmShowMenuMusicForArtist.class);
						startActivity(I);
					}else{
						T3.show();
					}
					D.dismiss();
				} catch (Throwable e) {
					D.dismiss();
					if ("No route to host".equals(e.getMessage())) {
						T4.show();
					} else {
						T2.show();
					}
				}
			}
		}).start();
	}
}
