/*
 * App-wide mutable values shared between screens: version tag, storage directory and registered
 * mobile number.
 */
package Info.Pritaren.Space1;

public class StringData {

	public static String VersionApp="V1";
	public static String PathSave="";
	public static String MobileUser="";
}
