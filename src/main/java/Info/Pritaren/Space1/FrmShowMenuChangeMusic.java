/*
 * Shows a two-entry music menu that leads to FrmShowKON or FrmShowMenuMusicForArtist. Its Update
 * option refreshes three data sets on a worker thread and reports the outcome with one toast.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FrmShowMenuChangeMusic extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowmenumusic);
		ListView V=(ListView)findViewById(R.id.listmusicmenu);
		this.setTitle(LanguageSystem.Lan("TitleMenuMusic"));
		List<String> list =new ArrayList<String>();
		// The order of these entries sets the click mapping: position 0 opens FrmShowKON and
		// position 1 opens FrmShowMenuMusicForArtist.
		list.add(LanguageSystem.Lan("M20"));list.add(LanguageSystem.Lan("M21"));
		ArrayAdapterText Ar=new ArrayAdapterText(getApplicationContext(),R.layout.listviwetext,list);
		V.setAdapter(Ar);    
		V.setOnItemClickListener(new HandleClick()); 
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(LanguageSystem.Lan("Update")).setIcon(android.R.drawable.ic_menu_rotate);
		return(super.onCreateOptionsMenu(menu));
		}
	public boolean onOptionsItemSelected(MenuItem item) {
			if(item.getTitle().toString().compareTo(LanguageSystem.Lan("Update"))==0)
			{FunectionUpdate();}
		return(super.onOptionsItemSelected(item));
		}
	private void FunectionUpdate()
	{
		final ProgressDialog D=ProgressDialog.show(this, LanguageSystem.Lan("TUpdate"), LanguageSystem.Lan("MUpdate")); 
		final Toast T1=Toast.makeText(this, LanguageSystem.Lan("UpdateSuccess"), Toast.LENGTH_LONG);	
		final Toast T2=Toast.makeText(this, LanguageSystem.Lan("ErrorUpdate"), Toast.LENGTH_LONG);			
		final Toast T3=Toast.makeText(this, LanguageSystem.Lan("ErrorSendRecive"), Toast.LENGTH_LONG);
		final Toast T4=Toast.makeText(getApplicationContext(), LanguageSystem.Lan("ErrorHost"), Toast.LENGTH_LONG);		
		new Thread(new Runnable() {
		public void run()
		{
			try 
			{
			// The three updates run one after another. An exception in one skips the rest and
			// jumps to the catch block.
			Boolean XX=UpdateData.UpdateMenuMusic();Boolean XXx=UpdateData.UpdateMusicNextMenu();Boolean XXxx=UpdateData.UpdateKon();
			// The success toast needs all three results to be true. For example, true, true, false
			// shows ErrorSendRecive. A null result throws NullPointerException when it is unboxed,
			// which the catch block reports as ErrorUpdate.
			if((XX==true)&&(XXx==true)&&(XXxx==true)){T1.show();} else {T3.show();}
			D.dismiss();
			}catch(Throwable  e)
			{
			D.dismiss();
			// The message "No route to host" shows ErrorHost. Every other failure shows
			// ErrorUpdate.
			if("No route to host".equals(e.getMessage())){T4.show();} else{T2.show();}
			}
		}
		}).start();
	}
	public class HandleClick implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The refresh hint appears on every tap, before the navigation below.
			Toast.makeText(getApplicationContext(), LanguageSystem.Lan("PleaseRefresh"), Toast.LENGTH_LONG).show();
			// Only positions 0 and 1 exist in the list, so these two branches cover every tap.
			if(position==0)
			{
				Intent I=new Intent(FrmShowMenuChangeMusic.this, FrmShowKON.class);
				startActivity(I);
			}
			else if(position==1)
			{
				Intent I=new Intent(FrmShowMenuChangeMusic.this, FrmShowMenuMusicForArtist.class);
				startActivity(I);
			}
		}
	}
}
