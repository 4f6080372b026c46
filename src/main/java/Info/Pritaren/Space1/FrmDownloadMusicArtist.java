/*
 * Lists the TMusic rows whose ID equals the static Data, using the matching TMenuMusic row for the
 * title, and opens a tapped row's link with ACTION_VIEW. Column 1 supplies the names shown and
 * column 2 the URIs, which are kept in parallel lists.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FrmDownloadMusicArtist extends Activity {
	/**
	 * Must be set by the caller before this activity starts; both queries quote it with
	 * sqlEscapeString.
	 */
	public static String Data = "";

	List<String> Li = new ArrayList<String>();
	List<String> LiName = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowmenuartist);

		ListView V = (ListView) findViewById(R.id.listArtist);
		List<String> list = new ArrayList<String>();

		Cursor C0 = QueryDataBase.RunQueryWithResult("Select * from TMenuMusic  where ID="
				+ DatabaseUtils.sqlEscapeString(Data));
		// Requires a TMenuMusic row with this ID; if there is none, the getString below throws.
		C0.moveToNext();
		setTitle(C0.getString(1));
		C0.close();

		Cursor C = QueryDataBase.RunQueryWithResult("Select * from TMusic  where ID="
				+ DatabaseUtils.sqlEscapeString(Data));

		while (C.moveToNext()) {

			Li.add(C.getString(2));
			LiName.add(C.getString(1));
			list.add(C.getString(1));

		}
		C.close();
		ArrayAdapterText Ar = new ArrayAdapterText(getApplicationContext(),
				R.layout.listviwetext, list);
		V.setAdapter(Ar);

		V.setOnItemClickListener(new HandleClick());

	}

	public class HandleClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The click position indexes Li because Li and the adapter's list are filled in the
			// same loop.
			Uri U = Uri.parse(Li.get(arg2));
			startActivity(new Intent(Intent.ACTION_VIEW, U));

		}

	}

}
