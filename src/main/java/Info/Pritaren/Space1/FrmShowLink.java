/*
 * Lists the TLink rows with the highest ID first and opens a row's Link when it is tapped.
 * LinkParser runs the query and returns both a cursor and a list of Country objects; the list
 * feeds the adapter and the cursor is kept to map list positions back to row IDs. The options menu
 * offers Update and Buy. Update refreshes the links on a worker thread and reopens this activity;
 * Buy shows a dialog that starts a phone dial.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class FrmShowLink extends Activity {
	ListView lv;
	/**
	 * Kept open for the whole activity so that taps can read the ID at a list position. Its row
	 * order must match the adapter list built from the same parse call.
	 */
	Cursor Cu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowtv);
		this.setTitle(LanguageSystem.Lan("TitleLink"));
		lv = (ListView) findViewById(R.id.listView1);
		LinkParser linkParser = new LinkParser();
		// DESC sorts by ID, so the row with the highest ID is at position 0.
		Cu =linkParser.parse("Select * From TLink order by ID DESC");
		List<Country> countryList = linkParser.getList();
		CountryArrayAdapter adapter = new CountryArrayAdapter(getApplicationContext(),R.layout.frmshowtv, countryList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new HandleClick()); 

	}
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(LanguageSystem.Lan("Update")).setIcon(android.R.drawable.ic_menu_rotate);
		menu.add(LanguageSystem.Lan("Buy")).setIcon(android.R.drawable.ic_menu_call);
		return (super.onCreateOptionsMenu(menu));
		}
		public boolean onOptionsItemSelected(MenuItem item) {
			// Menu items are matched by their translated title text rather than by item ids, so
			// each title must differ from the other's.
			if(item.getTitle().toString().compareTo(LanguageSystem.Lan("Update"))==0)
			{FunectionUpdate();}
			if(item.getTitle().toString().compareTo(LanguageSystem.Lan("Buy"))==0)
			{
				new AlertDialog.Builder(FrmShowLink.this).setTitle(LanguageSystem.Lan("TitleBuy")).setMessage(LanguageSystem.Lan("MessageBuy")).
			  setPositiveButton(LanguageSystem.Lan("BtnBuy"), new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) { 
				    	Intent I=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+15550100000"));
				    	startActivity(I);
				    }
				    }).show();
			}
			return(super.onOptionsItemSelected(item));
	}
	private void FunectionUpdate()
	{
		// The progress dialog appears on the UI thread before the worker starts, and every path
		// through run dismisses it.
		final ProgressDialog D=ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate")); 
		// The toasts are created here, before the thread starts, so the worker only has to call
		// show.
		final Toast T1=Toast.makeText(this, LanguageSystem.Lan("UpdateSuccess"), Toast.LENGTH_LONG);	
		final Toast T2=Toast.makeText(this, LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);	
		final Toast T4=Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);		
		new Thread(new Runnable() {
		public void run()
		{
			try 
			{
			// On true, the activity closes and starts a new copy of itself so that onCreate runs
			// the query again with the new rows. On false, only the dialog is dismissed and no
			// message appears.
			if(UpdateData.UpdateLink()==true){T1.show();
			FrmShowLink.this.finish();
			Intent I=new Intent(FrmShowLink.this, FrmShowLink.class);startActivity(I);
			}
			D.dismiss();
			}catch(Throwable  e)
			{
			D.dismiss();
			// The exception message "No route to host" selects the ErrorHost toast. Any other
			// Throwable shows ErrorUpdate.
			if("No route to host".equals(e.getMessage())){T4.show();} else{T2.show();}
			}
		}
		}).start();
	}
	public class HandleClick implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Looks up the ID of the tapped row, which Cu holds at the same position. If there
			// is no match, the tap does nothing.
			Cu.moveToPosition(position);
			// The ID taken from column 0 of Cu is compared as a quoted string literal.
			Cursor C = QueryDataBase.RunQueryWithResult("Select Link from TLink Where ID='"+Cu.getString(0)+"'");
			if (C.getCount() != 0) 
			{
				C.moveToNext();
				Uri U=Uri.parse(C.getString(0));
				startActivity(new Intent(Intent.ACTION_VIEW, U));	
			}
			C.close();
			}
	}
}
