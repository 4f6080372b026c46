/*
 * Builds each row of a ListView of Country items. It reuses the recycled row or inflates
 * listviweicon, then sets the picture from the item's region key through Pic.data. It fills the
 * two texts from the name and abbreviation, both drawn in the BZar asset font.
 */
package Info.Pritaren.Space1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Country in a listviweicon row: the picture of its key, its name and its second text,
 * drawn with the BZar font from assets.
 */
public class CountryArrayAdapter extends ArrayAdapter<Country> {
	private static final String tag = "CountryArrayAdapter";

	public CountryArrayAdapter(Context con, int n, List<Country> COUNT) {
		super(con, n, COUNT);
	}

	@Override
	public View getView(int position, View comvertview, ViewGroup parent) {
		View row = comvertview;
		// A non-null convertView is a row this method built before, so it already holds the three
		// child views and only needs fresh data.
		if (row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater infalId = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = infalId.inflate(R.layout.listviweicon, parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");
		}
		Country Data = getItem(position);
		ImageView IM = (ImageView) row.findViewById(R.id.country_icon);
		TextView TN = (TextView) row.findViewById(R.id.country_name);
		TextView TA = (TextView) row.findViewById(R.id.country_abbrev);
		Typeface tf = Typeface.createFromAsset(TN.getContext().getAssets(),
				"font/BZar.ttf");
		TN.setTypeface(tf);
		TA.setTypeface(tf);
		// The region field carries the key that Pic.data turns into a drawable id; in the rule
		// tests an unknown key such as "6" gives 0.
		IM.setImageResource(Pic.data(Data.getRegion()));
		TN.setText(Data.getName());
		TA.setText(Data.getAbbreviation());
		return row;
	}

}
