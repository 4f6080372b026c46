/*
 * Lists TFilm rows ordered by Time through CountryParser and CountryArrayAdapter, and opens
 * FrmShowTvData for a tapped or searched film by setting its static ID. The parser fills both the
 * displayed list and ListItemTV, whose entry at each position is the ID used on tap. The menu runs
 * UpdateData.UpdateInformation on a worker thread and restarts this screen when it reports a
 * positive count, or it searches film names and opens the first match.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

public class FrmShowTV extends Activity {
	ListView lv;	
	/**
	 * IDs in the same order as the adapter rows; it stays empty if parsing throws.
	 */
	List<String> ListData=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowtv);
		this.setTitle(LanguageSystem.Lan("TitleTV"));
		lv = (ListView) findViewById(R.id.listView1);	
		CountryParser countryParser = new CountryParser();
		try
		{
		countryParser.parse("Select * From TFilm order by Time");
		ListData=countryParser.ListItemTV;
		}
		catch (Exception x) {
			Toast.makeText(getApplicationContext(), x.getMessage(), Toast.LENGTH_LONG).show();	}

		// The adapter is built even after a parse failure, from whatever the parser holds.
		List<Country> countryList = countryParser.getList();
		CountryArrayAdapter adapter = new CountryArrayAdapter(getApplicationContext(),R.layout.frmshowtv, countryList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new HandleClick());

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(LanguageSystem.Lan("Update")).setIcon(android.R.drawable.ic_menu_rotate);
		menu.add(LanguageSystem.Lan("SearchFilm")).setIcon(android.R.drawable.ic_menu_search);
		return super.onCreateOptionsMenu(menu);
	}
	  public boolean onOptionsItemSelected(MenuItem item) {
		  if(item.getTitle().toString().compareTo(LanguageSystem.Lan("Update"))==0)
	     {
			FunectionUpdate();
		  }
		  else if(item.getTitle().toString().compareTo(LanguageSystem.Lan("SearchFilm"))==0)
    	  {
    		try
    		{
    			View textEntryView = LayoutInflater.from(this).inflate(R.layout.frmtext, null);
    			AlertDialog.Builder XX=new AlertDialog.Builder(this);
    			
    			XX.setTitle(LanguageSystem.Lan("TitleSearch")).setView(textEntryView);XX.create();
    			final TextView T=(TextView)textEntryView.findViewById(R.id.txttxt);
    			XX.setIcon(android.R.drawable.ic_menu_search).setPositiveButton(LanguageSystem.Lan("SearchFilm"), new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface arg0, int arg1) {
    					String Data=ConvertIran.ConvY(T.getText().toString());
        				// Single quotes are doubled for the SQL literal; an empty search becomes
        				// '%%', which matches every row whose NameFilm is not null.
        				Cursor C=QueryDataBase.RunQueryWithResult("Select * From TFilm where NameFilm like '%"+Data.replace("'", "''")+"%'");
        				if(C.getCount()!=0)
        				{
        					// Only the first matching row is opened.
        					C.moveToNext();
        					FrmShowTvData.ID=C.getString(0);
        					Intent I = new Intent(FrmShowTV.this,FrmShowTvData.class);
        					startActivity(I);
        				 }
					
        				else
        					Toast.makeText(getApplicationContext(), LanguageSystem.Lan("NoFondData"),Toast.LENGTH_LONG).show();
        				C.close();

        			}
    		     }).show();
    		}catch (Exception c) {
    			Toast.makeText(this, c.getMessage(), Toast.LENGTH_SHORT).show();
    		}
    	 }
		return super.onOptionsItemSelected(item);
	}
		  
	 private void FunectionUpdate()
	  {
			final ProgressDialog D=ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"),LanguageSystem.Lan("MUpdate"));
			final Toast T1=Toast.makeText(this, LanguageSystem.Lan("UpdateSuccess"),Toast.LENGTH_LONG);
			final Toast T2=Toast.makeText(this,LanguageSystem.Lan("ErrorUpdate"),Toast.LENGTH_LONG);
			final Toast T4=Toast.makeText(getApplicationContext(),LanguageSystem.Lan("ErrorHost"),Toast.LENGTH_LONG);
				new Thread(new Runnable() {
				int XX;

				public void run() {
			  	try {
		    	   XX=UpdateData.UpdateInformation();
		    	   // A count of zero or less just closes the progress dialog, with no message.
		    	   if(XX>0)
		      	   {T1.show();
			      	   finish();
					   Intent I=new Intent(FrmShowTV.this, FrmShowTV.class);
					   startActivity(I);           
		      	   }
			  	   D.dismiss();	 }
			   catch (Throwable e)
			   		{D.dismiss();
			  	   // Only an exception whose message is exactly "No route to host" gets the host
			  	   // error; every other failure gets the generic one.
			  	   if(e.getMessage()!=null && e.getMessage().compareTo("No route to host")==0)
			  	   T4.show();
			  	   else
			  			T2.show();
			  	   }
				  }
				}).start();
	  }
	

	public class HandleClick implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			  // The position maps straight into ListData, so ListData must line up with the
			  // adapter's list.
			  FrmShowTvData.ID=ListData.get(arg2);
			  Intent I=new Intent(FrmShowTV.this, FrmShowTvData.class);			  
			  startActivity(I);
		}
		
		}
	}
