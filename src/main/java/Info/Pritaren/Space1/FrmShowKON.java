/*
 * Lists TKon rows ordered by ID, showing column 1 and keeping column 0 in LI at the same index. A
 * tap passes that ID to FrmShowKonData through its static field and opens it. The single Update
 * menu item runs UpdateData.UpdateKon on a worker thread behind a progress dialog and, on success,
 * restarts this activity so the list reloads.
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

public class FrmShowKON extends Activity {
	ListView V;
	/**
	 * Row IDs, at the same index as the adapter's list.
	 */
	List<String> LI = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowkon);
		setTitle(LanguageSystem.Lan("M6"));
		try {

			Cursor C = QueryDataBase
					.RunQueryWithResult("select * from TKon order by ID");
			List<String> Data = new ArrayList<String>();
			while (C.moveToNext()) {
				Data.add(C.getString(1));
				LI.add(C.getString(0));
			}
			C.close();
			ArrayAdapterText X = new ArrayAdapterText(getApplicationContext(),
					R.layout.listviwetext, Data);
			// The view is looked up inside the try, so a query failure leaves it without an
			// adapter and only shows a toast.
			V = (ListView) findViewById(R.id.ListKon);
			V.setAdapter(X);
			V.setOnItemClickListener(new Hand());
		} catch (Exception x) {
			Toast.makeText(getApplicationContext(), x.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(LanguageSystem.Lan("Update")).setIcon(
				android.R.drawable.ic_menu_rotate);

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().toString()
				.compareTo(LanguageSystem.Lan("Update")) == 0) {

			FunectionUpdate();

		}

		return super.onOptionsItemSelected(item);
	}

	private void FunectionUpdate() {
		final ProgressDialog D = ProgressDialog.show(FrmShowKON.this,
				LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate"));

		final Toast T1 = Toast.makeText(FrmShowKON.this,
				LanguageSystem.Lan("UpdateSuccess"), Toast.LENGTH_LONG);
		final Toast T2 = Toast.makeText(FrmShowKON.this,
				LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);
		final Toast T3 = Toast.makeText(FrmShowKON.this,
				LanguageSystem.Lan("ErrorSendRecive"), Toast.LENGTH_LONG);
		final Toast T4 = Toast.makeText(getApplicationContext(),
				LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);
		// Toasts were built on the calling thread; the worker only shows them and dismisses the
		// dialog.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Boolean XX = UpdateData.UpdateKon();
					// False means the exchange failed and shows ErrorSendRecive; true restarts the
					// activity so onCreate runs again.
					if (XX) {

						T1.show();
						FrmShowKON.this.finish();
						Intent I = new Intent(FrmShowKON.this, FrmShowKON.class);
						FrmShowKON.this.startActivity(I);

					} else
						T3.show();

					D.dismiss();
				} catch (Throwable e) {

					D.dismiss();
					// Only the exact message "No route to host" maps to ErrorHost; every other
					// throwable shows ErrorUpdate.
					if ("No route to host".equals(e.getMessage())) {
						T4.show();
					} else
						T2.show();
				}
			}

		}).start();
	}

	class Hand implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The tapped position indexes LI, which was filled in step with the displayed list.
			FrmShowKonData.ID = LI.get(arg2);
			Intent I = new Intent(FrmShowKON.this, FrmShowKonData.class);
			FrmShowKON.this.startActivity(I);

		}

	}
}
