/*
 * Looks up UI text by key in a per-language table named by the shared code Lan, taking that code
 * from the stored TInfo row or falling back to "TFa"; a key with no row yields the code itself.
 */
package Info.Pritaren.Space1;

import android.database.Cursor;

public final class LanguageSystem {

	public static String Lan="";
	
	public static String Lan(String Code)
	{
		if(Lan=="")
		{
			
			Cursor C=QueryDataBase.RunQueryWithResult("Select * from TInfo");
			if(C.getCount()!=0)
			{
				C.moveToNext();
				Lan=C.getString(C.getColumnIndex("Language"));
			}
			C.close();
			if(Lan=="")
			{
				Lan="TFa";
			}	
		}
		String StrResult="";
		try
		{
			Cursor C=QueryDataBase.RunQueryWithResult("Select * from "+Lan+" where ID='"+Code+"'");
			C.moveToNext();
			StrResult=C.getString(1);
			C.close();
		}
		catch(Exception x)
		{
			StrResult=Lan;
		}
		return StrResult;

	}
}
