/*
 * Shows the details of one TKon row, picked by the static ID that must be set before this activity
 * starts. onCreate reads the row and fills five labelled text views, with labels from
 * LanguageSystem, and keeps the row's two URL columns in fields. The two buttons later open those
 * URLs in a viewer.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class FrmShowKonData extends Activity {
	TextView TName,TAlbum,TEnglish,TPersion,TAddress;
	Button btnSait,btnDemo;
	/**
	 * Static and shared across instances, so the caller sets it before launching. Its text goes
	 * into the WHERE clause exactly as stored.
	 */
	public static String ID="";
	/**
	 * These stay null until a row is read, and the click handlers below check for that.
	 */
	String URLSait,URLDemo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.frmshowkondata);
		TName=(TextView)findViewById(R.id.txtName);
		TAlbum=(TextView)findViewById(R.id.txtAlbum);
		TEnglish=(TextView)findViewById(R.id.TxtEnglish);
		TPersion=(TextView)findViewById(R.id.txtPersion);
		TAddress=(TextView)findViewById(R.id.txtAddress);
		btnSait=(Button)findViewById(R.id.btnSait);
		btnDemo=(Button)findViewById(R.id.btnDemo);
		// One asset font is loaded once and applied to all five text views and both buttons.
		Typeface tf = Typeface.createFromAsset(TName.getContext().getAssets(), "font/BNazanin.ttf");
		TName.setTypeface(tf);TAddress.setTypeface(tf);TAlbum.setTypeface(tf);
		TEnglish.setTypeface(tf);TPersion.setTypeface(tf);btnSait.setTypeface(tf);
		btnDemo.setTypeface(tf);
		btnDemo.setText(LanguageSystem.Lan("DemoDownload"));
		btnSait.setText(LanguageSystem.Lan("SaitKon"));
		try {
			// Columns are read by position, so the code depends on TKon's column order: 1 is the
			// name (also the title), 2 the album, 3 and 4 the dates, 5 the address, 6 the site URL
			// and 7 the demo URL.
			Cursor C = QueryDataBase.RunQueryWithResult("select * from TKon where ID="+ID);
			if (C.getCount() != 0) 
			{
				// Moves the cursor from before the first row onto the first row. If several rows
				// match the ID, only the first is shown.
				C.moveToNext();
				this.setTitle(C.getString(1));
				TName.setText(LanguageSystem.Lan("KHAN")+" : "+C.getString(1));
				TAlbum.setText(LanguageSystem.Lan("Album")+" : "+C.getString(2));
				TEnglish.setText(LanguageSystem.Lan("DateEnglish")+" : "+C.getString(3));
				TPersion.setText(LanguageSystem.Lan("DatePer")+" : "+C.getString(4));
				TAddress.setText(LanguageSystem.Lan("AddressKon")+" : "+C.getString(5));
				URLSait=C.getString(6);
				URLDemo=C.getString(7);
			}
			C.close();
		}catch (Exception  x) 
		{
			// Any failure while querying or reading is shown as a short toast with the exception
			// message. The labels then stay unfilled and the URLs stay null.
			Toast.makeText(getApplicationContext(), x.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// The URLs are read at click time, so the buttons use the values loaded above; with no
		// row loaded they do nothing.
		btnSait.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			if(URLSait==null) return;
			// Shows the site URL as a toast before handing it to the viewer.
			Toast.makeText(getApplicationContext(), URLSait, Toast.LENGTH_SHORT).show();
			Uri U=Uri.parse(URLSait);
			startActivity(new Intent(Intent.ACTION_VIEW, U));
			}
			});
		btnDemo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			if(URLDemo==null) return;
			Uri U=Uri.parse(URLDemo);
			startActivity(new Intent(Intent.ACTION_VIEW, U));
			}
			});
		super.onCreate(savedInstanceState);
	}
}
