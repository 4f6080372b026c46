package Info.Pritaren.Space1;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads TLink rows (ID, Name, Comment, Pic, Link) into Country rows, one for every row of the
 * cursor, so list position i is cursor row i.
 */
public class LinkParser {
	private final List<Country> list = new ArrayList<Country>();

	public List<Country> getList() {
		return list;
	}

	public Cursor parse(String Query) {
		Cursor Cursor1 = QueryDataBase.RunQueryWithResult(Query);
		while (Cursor1.moveToNext())
			list.add(new Country(Cursor1.getString(1), Cursor1.getString(2),
					Cursor1.getString(3)));
		return Cursor1;
	}
}
