/*
 * Registration screen shown at launch. On first run it copies the bundled SQLite database out of
 * the assets. If the TInfo table already holds a row, it goes straight to the main menu; otherwise
 * it shows a form. The form checks name, email and mobile, stores them with the chosen country and
 * language code as one TInfo row, and opens the menu. Picking a language in the first spinner sets
 * the shared LanguageSystem.Lan code and re-reads every label through LanguageSystem.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InformationActivity extends Activity {
	
	TextView txtName,txtEmail,txtMobile;
	Spinner txtLan,txtTel;
	/**
	 * SLan positions map to language table codes in the handlers: 0 to "TFa", 1 to "TAr".
	 */
	String[] SLan={"فارسی","عربی",};
	/**
	 * The chosen country is stored as its display text from this array, looked up by spinner
	 * position.
	 */
	String[] SLan2={"ایران","افغانستان","عراق","سوریه","لبنان","اردن","عربستان سعودی","بحرین","قطر","امارات متحده عربی","عمان","یمن","کویت","مصر","لیبی","تونس","الجزائر","مراکش","موریتانی","سودان","سومالی","فلسطین","جیبوتی","کومور","صحرای غربی",};
	Button btnSave;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before QueryDataBase is first touched below, because its PathSQL is built
		// once from PathSave when that class loads; otherwise the path would be
		// "/InfoDataZibV1.db".
		StringData.PathSave = this.getFilesDir().getAbsolutePath();
		try
		{
			File F =new File(QueryDataBase.PathSQL);
			// Copy DataBase From Asset..............
			if(!F.exists())
			{
				InputStream myinput=getAssets().open("DataBase/InfoDataZibV1.db");
				// Written under a temporary name and renamed once complete, so a copy cut short is
				// never taken for the database on a later start.
				OutputStream myoutput=new FileOutputStream(QueryDataBase.PathSQL+".tmp");
				int length=0;
				byte[] buffer=new byte[1024];
				try {
				while ((length = myinput.read(buffer))>0) {
					myoutput.write(buffer, 0, length);
				}
				myoutput.flush();
				} finally {
				myoutput.close();
				myinput.close();
				}
				new File(QueryDataBase.PathSQL+".tmp").renameTo(F);
				setContentView(R.layout.main);
			}
			else
			{
				// Any row means registration is done; column 3 is the mobile number, matching the
				// insert order in onClick.
				Cursor C=QueryDataBase.RunQueryWithResult("Select * from TInfo");
				if(C.getCount()!=0)
				{
					// Already registered: go straight to the main menu
					C.moveToNext();
					StringData.MobileUser=C.getString(3);
					C.close();
					Intent I=new Intent(InformationActivity.this,FrmShowMenuMain.class);
					startActivity(I);
					finish();
					// Returning here skips binding the form views, which are never inflated on
					// this path.
					return;
				}
				else
				{
					setContentView(R.layout.main);
				}

			}
			// Both the first-run copy branch and the empty-table branch reach here with the form
			// layout set.
			btnSave=(Button) findViewById(R.id.button1);
			btnSave.setOnClickListener(new Handel());
			txtName=(TextView) findViewById(R.id.editText1);
			txtEmail=(TextView) findViewById(R.id.editText2);
			txtMobile=(TextView) findViewById(R.id.editText3);
			txtLan=(Spinner) findViewById(R.id.spinner2); 
			txtTel=(Spinner) findViewById(R.id.spinner1); 
			SetSpinner();
			
			
		}
		catch(Exception x)
		{
			// On failure the message is only shown, and fields bound after the failing step stay
			// null.
			Toast.makeText(this.getApplicationContext(),x.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Called after each language pick, so hints, button text and title come from the newly
	 * selected language table.
	 */
	public void Language()
	{
		txtName.setHint(LanguageSystem.Lan("NameAndFamily"));
		txtEmail.setHint(LanguageSystem.Lan("Email"));
		txtMobile.setHint(LanguageSystem.Lan("Mobile"));
		btnSave.setText(LanguageSystem.Lan("SaveData"));
		this.setTitle(LanguageSystem.Lan("TitleSabtenam"));
	}
	public void SetSpinner()
	{
		ArrayAdapter<String> L1=new ArrayAdapter<String>(this.getApplicationContext(),android.R.layout.simple_spinner_item, SLan);
		L1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		txtLan.setAdapter(L1);
		txtLan.setOnItemSelectedListener(new Handel());
		
		ArrayAdapter<String> L2=new ArrayAdapter<String>(this.getApplicationContext(),android.R.layout.simple_spinner_item, SLan2);
		L2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		txtTel.setAdapter(L2);
		
	}
	public class Handel implements View.OnClickListener,AdapterView.OnItemSelectedListener
	{
		@Override
		public void onClick(View v) {
			if(v==btnSave)
			{
				String NF=txtName.getText().toString();
				String Email=txtEmail.getText().toString();
				String Mob=txtMobile.getText().toString();
				// Checks run in the order name, email, mobile, and only the first one that fails
				// is reported.
				if(NF.length()>=4 && NF!=null)
				{
					int Sp1=Email.indexOf("@");
					int Sp2=Email.indexOf(".");
					
					// The email only needs four characters with an '@' and a '.' anywhere, so
					// "a@b." passes.
					if(Email.length()>=4 && Sp1!=-1 && Sp2!=-1)
					{
						if(Mob.length()>=4)
						{
							String Lan="TFa";
							if(txtLan.getSelectedItemPosition()==0)
							{
								Lan="TFa";
							}
							else if(txtLan.getSelectedItemPosition()==1)
							{
								Lan="TAr";
							}
							// Values are bound in TInfo column order: name, email, country text,
							// mobile, language code; the stored code is what LanguageSystem reads
							// back on later starts.
							QueryDataBase.RunQuery("Insert Into TInfo values(?,?,?,?,?)",new Object[]{NF,Email,SLan2[txtTel.getSelectedItemPosition()],Mob,Lan});
							Toast.makeText(getApplicationContext(),LanguageSystem.Lan("SuccessReg"), Toast.LENGTH_LONG).show();
							StringData.MobileUser=Mob;
							finish();
							Intent I=new Intent(InformationActivity.this,FrmShowMenuMain.class);
							startActivity(I);
						}
						else
						{
							Toast.makeText(getApplicationContext(),LanguageSystem.Lan("ErrorMob"), Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(),LanguageSystem.Lan("ErrorEmail"), Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(),LanguageSystem.Lan("ErrorName"), Toast.LENGTH_LONG).show();
				}
			
			}
			
		}
		@Override
		public void onItemSelected(AdapterView<?> arg0, View v, int Po,long arg3) 
		{
			// Any other position leaves the code unchanged; the list has only these two.
			if(Po==0)
			{
				LanguageSystem.Lan="TFa";
			}
			else if(Po==1)
			{
				LanguageSystem.Lan="TAr";
			}
			Language();
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	
}
