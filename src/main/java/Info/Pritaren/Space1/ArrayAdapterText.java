/*
 * List adapter that puts each string of the given list into a listviwetext row and draws its text1
 * view in the BZar font loaded from the app's assets.
 */
package Info.Pritaren.Space1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterText extends ArrayAdapter<String> {
	private static final String tag = "ArrayAdapterText";
	private TextView ST;
	private List<String> texts = new ArrayList<String>();
	private Context context;

	public ArrayAdapterText(Context con, int n, List<String> COUNT) {
		super(con, n, COUNT);
		this.context = con;
		// The caller's list is kept by reference, so later changes to it show up in getCount and
		// getItem.
		this.texts = COUNT;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public String getItem(int item) {
		return texts.get(item);
	}

	@Override
	public View getView(int position, View comvertview, ViewGroup parent) {
		View row = comvertview;
		// Inflates a new row only when no recycled view is offered; a recycled row is simply
		// refilled below.
		if (row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater infalId = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = infalId.inflate(R.layout.listviwetext, parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");

		}
		String Data = getItem(position);
		ST = (TextView) row.findViewById(R.id.text1);
		// The font is read from assets again on every row bind.
		Typeface tf = Typeface.createFromAsset(ST.getContext().getAssets(),
				"font/BZar.ttf");
		ST.setTypeface(tf);
		ST.setText(Data);
		return row;
	}

}
