/*
 * Shows the about screen with layout aboutarbic when LanguageSystem.Lan is exactly "TAr",
 * otherwise layout about, then blanks the window title.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// load layout xml
		if (LanguageSystem.Lan.compareTo("TAr") == 0) {

			setContentView(R.layout.aboutarbic);
		} else
			setContentView(R.layout.about);
		setTitle("");
	}
}
