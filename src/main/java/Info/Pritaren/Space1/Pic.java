/*
 * Maps a short image key to a drawable resource id by exact, case-sensitive match.
 */
package Info.Pritaren.Space1;

public class Pic {

	/**
	 * Keys are compared with compareTo, so a null key throws. Any key not listed, such as "6",
	 * reaches the last branch and returns 0, so the namayesh default survives only for "nama".
	 */
	public static int data(String Data) {
		int Result = R.drawable.namayesh;
		if (Data.compareTo("1") == 0) {
			Result = R.drawable.one;
		} else if (Data.compareTo("2") == 0) {
			Result = R.drawable.twe;
		} else if (Data.compareTo("3") == 0) {
			Result = R.drawable.tree;
		} else if (Data.compareTo("4") == 0) {
			Result = R.drawable.fore;
		} else if (Data.compareTo("5") == 0) {
			Result = R.drawable.five;
		} else if (Data.compareTo("7") == 0) {
			Result = R.drawable.seven;
		} else if (Data.compareTo("ifil") == 0) {
			Result = R.drawable.ifilm;
		} else if (Data.compareTo("nama") == 0) {
			Result = R.drawable.namayesh;
		} else if (Data.compareTo("enter") == 0) {
			Result = R.drawable.enter;
		} else if (Data.compareTo("doc") == 0) {
			Result = R.drawable.doc;
		} else if (Data.compareTo("down") == 0) {
			Result = R.drawable.down;
		} else if (Data.compareTo("ns1") == 0) {
			Result = R.drawable.ns1;
		} else if (Data.compareTo("ns2") == 0) {
			Result = R.drawable.ns2;
		} else if (Data.compareTo("nama") != 0) {
			// Unknown key: no image
			Result = 0;
		}
		return Result;
	}

}
