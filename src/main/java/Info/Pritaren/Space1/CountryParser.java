package Info.Pritaren.Space1;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads TFilm-style rows and keeps those for today that are not more than HoursDelete hours past.
 * ListItemTV.get(i) is the ID (column 0) of list.get(i).
 */
public class CountryParser {
	private static final String tag = "CountryParser";
	private DocumentBuilderFactory factory;
	private DocumentBuilder builder;
	private final List<Country> list = new ArrayList<Country>();
	private final HashMap<String, String> map = new HashMap<String, String>();
	public List<String> ListItemTV = new ArrayList<String>();

	private static final String FILE_EXTENSION = ".png";

	private String getNodeValue(NamedNodeMap map, String tag) {
		String val = null;
		Node node = map.getNamedItem(tag);
		if (node != null)
			val = node.getNodeValue();
		return val;
	}

	public List<Country> getList() {
		return list;
	}

	public String getAbbreviation(String country) {
		return map.get(country);
	}

	/**
	 * Grace period in whole hours. An entry stays listed until HoursDelete hours and its minutes
	 * have passed.
	 */
	private static int HoursDelete = 1;

	/**
	 * Returns null only when the XML builder cannot be created. Any other failure, such as a
	 * malformed date or time, propagates.
	 */
	public Cursor parse(String Query) {
		try {
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();

			Cursor Cursor1 = QueryDataBase.RunQueryWithResult(Query);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			SimpleDateFormat df = new SimpleDateFormat("M/d");
			// Pattern "M/d" has no leading zeros. So the stored month and day must also be
			// unpadded: "05" never equals "5".
			String[] formattedDate = df.format(cal.getTime()).split("/");
			String M = formattedDate[0];
			String D = formattedDate[1];

			// time
			int H = cal.getTime().getHours();
			int MI = cal.getTime().getMinutes();

			while (Cursor1.moveToNext()) {
				String countryAbbr = Cursor1
						.getString(1);
				String countryName = Cursor1
						.getString(3);
				String countryRegion = Cursor1
						.getString(8);
				Country country = new Country(countryName, countryAbbr,
						countryRegion);

				String c = Cursor1.getString(5);
				// Column 5 is split on "/". Parts [1] and [2] are compared as text against today's
				// month and day.
				String[] Sp1 = c.split("/");
				if (Sp1[1].compareTo(M) == 0) {
					if (Sp1[2].compareTo(D) == 0) {
						String c2 = Cursor1.getString(7);
						String[] sp2 = c2.split(":");

						// skip entries whose time is more than HoursDelete hours past
						if (Integer.parseInt(sp2[0]) + HoursDelete <= H) {
							// Example with HoursDelete 1 at 14:30: an entry at 13:20 is skipped
							// (13+1 == 14 and 20 < 30), 13:40 is kept, 12:50 is skipped (13 < 14).
							if ((Integer.parseInt(sp2[0]) + HoursDelete == H && Integer
									.parseInt(sp2[1]) < MI)
									|| (Integer.parseInt(sp2[0])
											+ HoursDelete < H)) {

							} else {
								ListItemTV.add(Cursor1.getString(0));
								list.add(country);
							}
						} else {
							ListItemTV.add(Cursor1.getString(0));
							list.add(country);
						}
					}
				}

			}
			// Cleanup runs on its own thread, so parse returns before any deletes finish.
			RemoveData(Cursor1);
			return Cursor1;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes rows not dated today's month and day, and rows past the HoursDelete window, one
	 * DELETE per ID.
	 */
	public void RemoveData(final Cursor C) {
		Thread d = new Thread(new Runnable() {

			@Override
			public void run() {
				C.moveToFirst();

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				SimpleDateFormat df = new SimpleDateFormat("M/d");
				String[] formattedDate = df.format(cal.getTime()).split("/");
				String M = formattedDate[0];
				String D = formattedDate[1];

				int H = cal.getTime().getHours();
				int MI = cal.getTime().getMinutes();

				// An empty cursor ends the thread before any column is read.
				if (C.getCount() == 0)
					return;
				do {
					String c = C.getString(5);
					String[] Sp1 = c.split("/");
					if (Sp1[1].compareTo(M) == 0) {

						if (Sp1[2].compareTo(D) != 0) {
							QueryDataBase
									.RunQuery("Delete from TFilm where ID="
											+ C.getString(0));
						}
					} else {
						QueryDataBase.RunQuery("Delete from TFilm where ID="
								+ C.getString(0));
					}

					String c2 = C.getString(7);
					String[] sp2 = c2.split(":");

					// delete entries whose time is more than HoursDelete hours past
					if (Integer.parseInt(sp2[0]) + HoursDelete <= H) {
						if ((Integer.parseInt(sp2[0]) + HoursDelete == H && Integer
								.parseInt(sp2[1]) < MI)
								|| (Integer.parseInt(sp2[0]) + HoursDelete < H)) {

							QueryDataBase.RunQuery("Delete from TFilm where ID="
									+ C.getString(0));

						}

					}

				} while (C.moveToNext());
				C.close();

			}
		});
		d.start();

	}
}
