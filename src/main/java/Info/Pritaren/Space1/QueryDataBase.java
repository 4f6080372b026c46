package Info.Pritaren.Space1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class QueryDataBase {

	/**
	 * Built once, when the class loads, from the PathSave value at that moment.
	 */
	public static String PathSQL=StringData.PathSave + "/InfoDataZibV1.db";
	public static void RunQuery(String Command)
	{
		SQLiteDatabase DB =SQLiteDatabase.openDatabase(PathSQL,null,SQLiteDatabase.OPEN_READWRITE);
		DB.execSQL(Command);
	}
	
	public static void RunQuery(String Command, Object[] Args)
	{
		SQLiteDatabase DB =SQLiteDatabase.openDatabase(PathSQL,null,SQLiteDatabase.OPEN_READWRITE);
		// Args bind to the ? placeholders in order.
		DB.execSQL(Command,Args);
	}
	
	public static Cursor RunQueryWithResult(String Command)
	{
		SQLiteDatabase DB =SQLiteDatabase.openDatabase(PathSQL,null,SQLiteDatabase.OPEN_READWRITE);
		return DB.rawQuery(Command,null);
	}
}
