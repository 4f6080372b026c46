/*
 * Lists news rows from the local database, keeping only rows whose stored date falls in the
 * current month no more than two days before today, and opens a tapped row in FrmShowNewsData. The
 * static flags ISNews and Search are set before the screen starts and pick TNews, TNews2 or a text
 * search over TNews. A search-result screen gets no menu items. The menu's refresh, search and
 * delete-all actions each restart this screen so that onCreate rebuilds the list. When ISNews is
 * set, SetClearDATA later deletes from TNews, in the background, the rows that the same date test
 * rejects.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FrmShowNews extends Activity {

    /**
     * Static, so it outlives this instance: true reads TNews and false reads TNews2, and
     * FrmShowNewsData passes it on when fetching the body text.
     */
    public static Boolean ISNews=true;
	/**
	 * Search text handed to the next instance by the search dialog; onCreate runs the search once
	 * and then resets it, so a later launch shows the full list again.
	 */
	public static String Search="";
	/**
	 * Parallel to the adapter's data: entry i is 'col0~col1~col2' of the row shown at position i,
	 * and HandleClick splits it back on '~'.
	 */
	List<String> Select = new ArrayList<String>();
	/**
	 * True on a search-result screen, where onCreateOptionsMenu adds no items.
	 */
	Boolean ISSearch=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.frmallsms);
		if(ISNews==false)
			this.setTitle(LanguageSystem.Lan("M5"));
		ListView Li=(ListView)findViewById(R.id.listallsms);
		Cursor C;
		if(Search=="")
		{
			if(ISNews){C=QueryDataBase.RunQueryWithResult("select * from TNews");
			// Title shows column 1 of the newest TSettingApp row with ID 'LUN'; with no such row, only
			// the plain title is used.
			Cursor CDateLastUpdate=QueryDataBase.RunQueryWithResult("Select * From TSettingApp where ID='LUN'");
            if(CDateLastUpdate.getCount()==0)
            	this.setTitle(LanguageSystem.Lan("TitleNews"));
            else
            {
        		// Each update inserts a 'LUN' row, so the last row holds the newest update time.
        		CDateLastUpdate.moveToLast();
          	   this.setTitle(LanguageSystem.Lan("TitleNews")+" ("+CDateLastUpdate.getString(1)+")" );
            }
            CDateLastUpdate.close();
			}
			else C=QueryDataBase.RunQueryWithResult("select * from TNews2");}
		else
		{	C=QueryDataBase.RunQueryWithResult("Select * From TNews where Text like '%"+Search.replace("'", "''")+"%'");
	       // The title shows the search text and the match count; single quotes in the text were
	       // doubled above so it stays inside the SQL literal.
	       this.setTitle(LanguageSystem.Lan("TitleNews")+ " \" "+Search+" \"  "+C.getCount());  
	       Search="";
	       ISSearch=true;
		}
		try
		{
			// Today's month and day as unpadded text, so month 5 day 10 gives M="5" and D="10".
			Calendar cal=Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			SimpleDateFormat df=new SimpleDateFormat("M/d");
		    String[] formattedDate=df.format(cal.getTime()).split("/");
		    String M=formattedDate[0];
		    String D=formattedDate[1];
		    List<String> Data = new ArrayList<String>();
		    if(C.getCount()!=0)
		    					{C.moveToLast();
                   				do
		    				       {
                   					String[] Date=	C.getString(2).split("/");             				    
		    					    // Column 2 is split on '/', with part 1 as the month and part
		    					    // 2 as the day; a row is kept when its month text equals M and
		    					    // its day plus two is at least D. With M="5" and D="10", day 8
		    					    // passes (10>=10), day 7 fails, and every day in month 4
		    					    // fails. Fewer than three parts or a non-numeric day throws
		    					    // here, and the catch below shows the message.
		    					    if(Date[1].compareTo(M)==0 && Integer.parseInt(Date[2])+2>=Integer.parseInt(D))
		    					    	{
		    					    		Data.add(C.getString(1));
		    					    		Select.add(C.getString(0)+"~"+C.getString(1)+"~"+C.getString(2));
		    					    	}
		    					   }while(C.moveToPrevious());

		    					   ArrayAdapterText Ar = new ArrayAdapterText(getApplicationContext(),R.layout.listviwetext, Data);
		    					   Li.setAdapter(Ar);
            			           Li.setOnItemClickListener(new HandleClick());
                                  // Hands the still-open cursor to a worker that prunes rejected
                                  // rows and then closes it; this is reached only when the query
                                  // returned rows.
                                  SetClearDATA(C);}
		}
			catch (Exception x)
				{
				Toast.makeText(getApplicationContext(),x.getMessage(),Toast.LENGTH_SHORT).show();
				}
		super.onCreate(savedInstanceState);

	}
 
public boolean onCreateOptionsMenu(Menu menu) {
	// On a search-result screen the menu is left empty.
	if(!ISSearch)
	{
		menu.add(LanguageSystem.Lan("TUpdate")).setIcon(android.R.drawable.ic_menu_rotate);
	if(ISNews)
	menu.add(LanguageSystem.Lan("SearchNews")).setIcon(android.R.drawable.ic_menu_search);
	else
		menu.add(LanguageSystem.Lan("DeleteAll")).setIcon(android.R.drawable.ic_notification_clear_all);
	}
	return super.onCreateOptionsMenu(menu);
}
public boolean onOptionsItemSelected(MenuItem item) {
	// Items are matched by their translated titles, so each title string must be distinct.
	if(item.getTitle().toString().compareTo(LanguageSystem.Lan("TUpdate"))==0)
     {
		FunectionUpdate();
	  }
	else if(item.getTitle().toString().compareTo(LanguageSystem.Lan("DeleteAll"))==0)
     {
   	  new AlertDialog.Builder(FrmShowNews.this)
       .setTitle(LanguageSystem.Lan("Q"))
       .setMessage(LanguageSystem.Lan("DoyouDelete"))
       .setPositiveButton(LanguageSystem.Lan("YES"), new DialogInterface.OnClickListener(){
       public void onClick(DialogInterface arg0, int arg1) {
    	   // Removes every TNews2 row, then restarts this screen so the emptied list is shown.
    	   QueryDataBase.RunQuery("Delete from TNews2");
    	   finish();
		   Intent I=new Intent(FrmShowNews.this, FrmShowNews.class);
		   startActivity(I);

    	   }

		})
       .setNegativeButton(LanguageSystem.Lan("NO"), new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface arg0, int arg1) {}
       }).show();
	  }
	else if(item.getTitle().toString().compareTo(LanguageSystem.Lan("SearchNews"))==0)
  	  {
  		try
  		{
  			View textEntryView = LayoutInflater.from(this).inflate(R.layout.frmtext, null);
  			AlertDialog.Builder XX=new AlertDialog.Builder(this);
  			XX.setView(textEntryView);XX.create();
  			final TextView T=(TextView)textEntryView.findViewById(R.id.txttxt);
  			XX.setIcon(android.R.drawable.ic_menu_search)
  			.setTitle(LanguageSystem.Lan("TitleSearch"))
  			.setPositiveButton(LanguageSystem.Lan("SearchNews"), new DialogInterface.OnClickListener() {
      			public void onClick(DialogInterface arg0, int arg1) {
  				String Data=ConvertIran.ConvY(T.getText().toString());
  				// Empty input does nothing; this query only checks that a match exists, and the
  				// new instance reruns it from Search.
  				if(Data.compareTo("")!=0)
  				{	 
  					Cursor C=QueryDataBase.RunQueryWithResult("Select * From TNews where Text like '%"+Data.replace("'", "''")+"%'");
  					if(C.getCount()!=0)
  					{
  						C.moveToNext();
  						// Set before starting the new instance, because its onCreate reads and
  						// clears it.
  						Search=Data;
  						Intent I=new Intent(FrmShowNews.this, FrmShowNews.class);
                    	startActivity(I);                
  					}
  					else
  						Toast.makeText(getApplicationContext(), LanguageSystem.Lan("NoFondData"),Toast.LENGTH_LONG).show();
  					C.close();
  				}	

      			}
  		     }).show();
  		}catch (Exception c) {
  			Toast.makeText(this, c.getMessage(), Toast.LENGTH_SHORT).show();
  		}
  	 }
	return super.onOptionsItemSelected(item);
}
/**
 * Fetches fresh data off the main thread behind a progress dialog; the toasts are built here and
 * only shown from the worker.
 */
private void FunectionUpdate()
{
	final ProgressDialog D=ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"),LanguageSystem.Lan("MUpdate"));
	final Toast T1=Toast.makeText(this, LanguageSystem.Lan("UpdateSuccess"),Toast.LENGTH_LONG);
	final Toast T2=Toast.makeText(this,LanguageSystem.Lan("ErrorUpdate"),Toast.LENGTH_LONG);
	final Toast T3=Toast.makeText(this,LanguageSystem.Lan("ErrorSendRecive"),Toast.LENGTH_LONG);
	final Toast T4=Toast.makeText(getApplicationContext(),LanguageSystem.Lan("ErrorHost"),Toast.LENGTH_LONG);

		new Thread(new Runnable() {
		int XX;

		public void run() {
	  	try {

	  		if(ISNews)
      	   XX=UpdateData.UpdateNewsList();
	  		else
	      		XX=UpdateData.UpdateCoinList();
	  		
    	   // -1 leads to the send/receive error (T3). Any other value is a count appended to the
    	   // success text, so 12 gives the UpdateSuccessCount text followed by 12, and the screen
    	   // restarts to reload the list.
    	   if(XX!=-1)
      	   {T1.setText(LanguageSystem.Lan("UpdateSuccessCount")+XX);
      	   T1.show();
      	   finish();
		   Intent I=new Intent(FrmShowNews.this, FrmShowNews.class);
		   startActivity(I);
      	   }
	  	   else
	      	   T3.show();
	  	   D.dismiss();	 }
	   catch (Throwable e)
	   		{D.dismiss();
	  	   // Only an exception whose message is exactly "No route to host" gets the host error; a
	  	   // null or any other message gets the generic update error.
	  	   if(e.getMessage()!=null && e.getMessage().compareTo("No route to host")==0)
	  	   T4.show();
	  	   else
	  			T2.show();
	  	   }
		  }
		}).start();
}
/**
 * Passes the tapped row to FrmShowNewsData through its static fields and opens it; the position
 * indexes Select, which follows the adapter's order.
 */
public class HandleClick implements AdapterView.OnItemClickListener {

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
     String[] DATA=Select.get(arg2).split("~");
     FrmShowNewsData.URL=DATA[0];
     // ID receives the list position, not a database key.
     FrmShowNewsData.ID=arg2;
     FrmShowNewsData.Title=DATA[1];
     FrmShowNewsData.Date=DATA[2];
	 Intent I=new Intent(FrmShowNews.this, FrmShowNewsData.class);
	 startActivity(I);
     
	}

	}
/**
 * Applies the inverse of onCreate's date test to the same cursor on a worker thread and deletes
 * each rejected row from TNews by column 0, but only while ISNews is true. The first exception
 * silently ends the loop, and the cursor is then closed.
 */
public void SetClearDATA(final Cursor C)
{
	
	new Thread(new Runnable() {
  	public void run() {
			Calendar cal=Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			SimpleDateFormat df=new SimpleDateFormat("M/d");
		    String[] formattedDate=df.format(cal.getTime()).split("/");
		    String M=formattedDate[0];
		    String D=formattedDate[1];
		    if(C.getCount()!=0)
		    					{C.moveToFirst();
		    					   try{
                   				do
		    				       {
                   					String[] Date=	C.getString(2).split("/");             				    
		    					    // A row is rejected when its month text differs or its day
		    					    // plus two is below today's day; with D="10", day 7 gives 9<10
		    					    // and is deleted.
		    					    if(Date[1].compareTo(M)!=0 || Integer.parseInt(Date[2])+2<Integer.parseInt(D))
		    					    	    if(ISNews)QueryDataBase.RunQuery("Delete from TNews where ID='"+C.getString(0)+"'");
		    					   }while(C.moveToNext());
		    					   }catch(Exception c){}
		    					   	    					}
		    C.close();
		    					 
  }}).start();
}
}
