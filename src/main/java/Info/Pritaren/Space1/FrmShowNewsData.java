/*
 * Shows the body text of one news item chosen in FrmShowNews, which fills the static fields before
 * starting this screen. onCreate sets the title and font, and then FunectionUpdate fetches the
 * text on a worker thread through UpdateData.UpdateNewsData and hands it to myHandler, which sets
 * it on the UI. An empty result or an exception closes the screen with an error toast. The menu
 * sends the shown text by e-mail.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

public class FrmShowNewsData extends Activity {
	/**
	 * Static inputs written by FrmShowNews.HandleClick: URL gets column 0 of the row, ID its list
	 * position, Date column 2 and Title column 1.
	 */
	public static String URL="0";
	public static int ID=0;
    public static String Date="";
    public static String Title="";
	TextView Li;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.frmshownewsdata);
		this.setTitle(LanguageSystem.Lan("TitleNews")+" ("+Title+")");
		Li=(TextView)findViewById(R.id.txtNews);
		Typeface tf = Typeface.createFromAsset(Li.getContext().getAssets(),"font/BNazanin.ttf");
		Li.setTypeface(tf);
		// Stays blank until the handler delivers the fetched text.
		Li.setText("");
		FunectionUpdate();
		super.onCreate(savedInstanceState);
	}
	  public boolean onCreateOptionsMenu(Menu menu) {
		   menu.add(LanguageSystem.Lan("SendEmail")).setIcon(android.R.drawable.ic_menu_send);
		   return super.onCreateOptionsMenu(menu);
	  }
	  public boolean onOptionsItemSelected(MenuItem item) {
	   	  if(item.getTitle().toString().compareTo(LanguageSystem.Lan("SendEmail"))==0)
    	  {
	   		// A bare mailto: leaves the recipient open; the body is whatever text is showing,
	   		// which is empty before the fetch finishes.
	   		Intent I=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
	   		I.putExtra(Intent.EXTRA_TEXT, Li.getText().toString());
	   		startActivity(I);

    	  }
		 	  
	   	  return super.onOptionsItemSelected(item); 
	   }
	  private void FunectionUpdate()
	  {
			final ProgressDialog D=ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"),LanguageSystem.Lan("MUpdate"));
			final Toast T2=Toast.makeText(this,LanguageSystem.Lan("ErrorUpdate"),Toast.LENGTH_LONG);
			final Toast T3=Toast.makeText(this,LanguageSystem.Lan("ErrorSendRecive"),Toast.LENGTH_LONG);
			final Toast T4=Toast.makeText(getApplicationContext(),LanguageSystem.Lan("ErrorHost"),Toast.LENGTH_LONG);
		
				new Thread(new Runnable() {
				String XX;

				public void run() {
			  	try {
			  		
		    	   XX=UpdateData.UpdateNewsData(ID, URL, Date,FrmShowNews.ISNews);
		    	   // An empty result is treated as a failed transfer: the screen closes and the
		    	   // send/receive error appears.
		    	   if(XX.compareTo("")!=0)
		    	   {	
		    		   // handleMessage ignores the what value of 1; obj carries the text over to
		    		   // the handler's thread.
		    		   Message msg=myHandler.obtainMessage(1, XX);
		    		   myHandler.sendMessage(msg);
                   }
			  	   else
			  	   {finish();
			      	   T3.show();}
			  	   D.dismiss();	 }
			   catch (Throwable e)
			   		{D.dismiss();
			  	   if(e.getMessage()!=null && e.getMessage().compareTo("No route to host")==0)
			  	   T4.show();
			  	   else
			  			T2.show();
			   		finish();
			  	   }
				  }
				}).start();
	  }
	  /**
	   * Created with the activity, so handleMessage runs on the thread that built this screen, and
	   * that lets it set Li.
	   */
	  Handler myHandler = new Handler() {
          public void handleMessage(Message msg) {
        	  Li.setText((String) msg.obj);
              			
          }
      };

}
