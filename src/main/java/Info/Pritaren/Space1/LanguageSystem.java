package Info.Pritaren.Space1;

import android.database.Cursor;

public final class LanguageSystem {

	public static String Lan="";
	
	/**
	 * Returns the text for Code from the table named by Lan, with column 1 holding the text.
	 */
	public static String Lan(String Code)
	{
		// On first use Lan comes from the stored Language column, or "TFa" when no user row
		// exists.
		if(Lan=="")
		{
			
			Cursor R=QueryDataBase.RunQueryWithResult("Select * from TInfo");
			if(R.getCount()!=0)
			{
				R.moveToNext();
				Lan=R.getString(R.getColumnIndex("Language"));
			}
			R.close();
			if(Lan=="")
			{
				Lan="TFa";
			}	
		}
		String StrResult="";
		try
		{
			Cursor R=QueryDataBase.RunQueryWithResult("Select * from "+Lan+" where ID='"+Code+"'");
			R.moveToNext();
			StrResult=R.getString(1);
			R.close();
		}
		catch(Exception x)
		{
			// On any failure the table name is returned instead of the text.
			StrResult=Lan;
		}
		return StrResult;

	}
}
