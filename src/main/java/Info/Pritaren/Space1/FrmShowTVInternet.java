/*
 * Shows the frmshowtvinternet layout and does nothing else; FrmShowTvData opens it when the film
 * image is tapped.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.os.Bundle;

public class FrmShowTVInternet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmshowtvinternet);
	}

}
