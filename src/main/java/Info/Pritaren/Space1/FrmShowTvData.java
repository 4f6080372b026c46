/*
 * Shows the TFilm row whose ID is in the static field ID, writing columns 1 to 8 into labels set
 * in a bundled font. When no row matches, the layout stays unfilled and the image gets no click
 * handler. Tapping the image opens FrmShowTVInternet.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class FrmShowTvData extends Activity {
	/**
	 * Set by FrmShowTV before launch; null when the system recreates this screen, which then
	 * matches no row.
	 */
	public static String ID;
	TextView txtNameFilm,txtKar,txtCommand,txtTime;
	private PendingIntent mAlarmSender;
	CheckBox CH;
	ImageView Im;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showtvdata);
		this.setTitle(LanguageSystem.Lan("TitleTVData"));
		// ID goes into the SQL literal as is, and only the first matching row is read.
		Cursor C=QueryDataBase.RunQueryWithResult("Select * from Tfilm where ID='" +ID+"'");
		if(C.getCount()!=0)
		{
			C.moveToNext();
			txtNameFilm=(TextView)findViewById(R.id.txtFilm);
			txtKar=(TextView)findViewById(R.id.txtKa);
			txtCommand=(TextView)findViewById(R.id.txtCommand);	
			txtTime=(TextView)findViewById(R.id.txtTimeAndDate);
			Im=(ImageView)findViewById(R.id.imgLab);
			Typeface tf = Typeface.createFromAsset(txtNameFilm.getContext().getAssets(),"font/BNazanin.ttf");
			txtNameFilm.setTypeface(tf);txtKar.setTypeface(tf);txtCommand.setTypeface(tf);txtTime.setTypeface(tf);
			txtNameFilm.setText(LanguageSystem.Lan("NameFilm")+" : "+C.getString(1));
			// Columns 2 and 3 are joined with " - ", and columns 6 and 7 are joined the same way
			// below for the show time.
			txtKar.setText(LanguageSystem.Lan("KarType")+" : "+C.getString(2)+" - "+C.getString(3));
			txtTime.setText(LanguageSystem.Lan("TimeShow")+" : "+C.getString(6)+" - "+C.getString(7));
			// An empty column 4 blanks the command line rather than showing its label with nothing
			// after it.
			if(C.getString(4).compareTo("")==0)
				txtCommand.setText("");
			else
				txtCommand.setText(LanguageSystem.Lan("CommandFilm")+" : "+C.getString(4));
			// Pic.data turns column 8 into the drawable resource id that the image shows.
			Im.setImageResource(Pic.data(C.getString(8)));
			Im.setOnClickListener(new HandleButton());
		}
		C.close();
	}
	public class HandleButton implements View.OnClickListener {
		public void onClick(View arg0) {
			Intent I=new Intent(FrmShowTvData.this, FrmShowTVInternet.class);
			startActivity(I);
		}
	}
}
