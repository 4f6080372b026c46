/*
 * Keeps local database tables in step with a remote web service over HTTP GET. Most public methods
 * first call SaveUser, which registers the user once and marks that with a REG row in TSettingApp.
 * They then fetch a reply through Download.DownloadFromUrl, pull out its text with DataReturn, and
 * split it on "~" into fixed-width records written through QueryDataBase. Several replies end with
 * extra fields such as a user count and dates, which go to TSettingApp through CountUSER. Methods
 * return a row count or true on success, and -1 or false when the reply yields no text.
 */
package Info.Pritaren.Space1;

import android.app.Activity;
import android.database.Cursor;

import java.net.URLEncoder;

public class UpdateData extends Activity {
    /**
     * Base address of the service; each request appends an operation name and its query string.
     */
    private static String PathDownload="http://www.dataservice.example/Service/DataService.asmx";
    private static String SaveFile="sdcard/DataSystem/";
    /**
     * Runs registration, then the link refresh, then the TV refresh, and returns UpdateTV's row
     * count or -1.
     */
    public static int UpdateInformation()throws Throwable
  {
	  SaveUser();
	  UpdateLink();
	 return UpdateTV();
  }
    /**
     * Sends a registration request only while no REG row exists, using columns 0 to 3 of the first
     * TInfo row as name, email, phone and mobile. Returns 1 in every case.
     */
    public static int SaveUser()throws Throwable 
    {
    	Cursor REG=QueryDataBase.RunQueryWithResult("Select * from TSettingApp where ID='REG'");
    	if(REG.getCount()==0)
    	{
    		Cursor IN=QueryDataBase.RunQueryWithResult("Select * from TInfo");
    		IN.moveToNext();
    		// REG is written only when the server answers "1", so a failed registration is tried
    		// again on the next call.
    		if(SaveUser(IN.getString(0),IN.getString(1),IN.getString(2),IN.getString(3)))
        		QueryDataBase.RunQuery("Insert into TSettingApp values('REG','YES')");
    		IN.close();
    	}
    	REG.close();
		return 1;
    }
    private static Boolean SaveUser(String NameAndFamily,String Email,String Tel,String Mobile) throws Throwable
    {
    	NameAndFamily=URLEncoder.encode(NameAndFamily,"utf-8");
    	Tel=URLEncoder.encode(Tel,"utf-8");
    	Email=URLEncoder.encode(Email,"utf-8");
    	Mobile=URLEncoder.encode(Mobile,"utf-8");
         // Each field is already UTF-8 URL-encoded, so the space replacement affects only spaces
         // from the unencoded language value. The result is true only when the reply text is
         // exactly "1".
         String Result=DataReturn(Download.DownloadFromUrl((PathDownload+"/SaveUser?Fire=V14372SaveUser&NF="+NameAndFamily+"&EM="+Email+"&TEL="+Tel+"&Mob="+Mobile+"&Lan="+LanguageSystem.Lan).replace(" ","%20"))); 
         if(Result.compareTo("1")==0) return true;else return false;
    	
    }
    public static Boolean SendSMS(String Title,String Message)throws Throwable 
    {
    	 SaveUser();
    	 Cursor C=QueryDataBase.RunQueryWithResult("Select * From TInfo");C.moveToNext();
         // Takes the mobile number from column 3 of the first TInfo row; title and message are
         // URL-encoded separately.
         String Result=DataReturn(Download.DownloadFromUrl(PathDownload+"/SMSInput?Fire="+"V1SMSIn7243"+"&Mobile="+URLEncoder.encode(C.getString(3),"utf-8")+"&Title="+URLEncoder.encode(Title,"utf-8")+"&Message="+URLEncoder.encode(Message,"utf-8")+"&Lan="+LanguageSystem.Lan)); 
         C.close();
         if(Result.compareTo("1")==0) return true;else return false;
    }
    private static int UpdateTV()throws Throwable
	  {
		 
		  String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/TVData?Fire="+"V1TvData4372"+"&Lan="+LanguageSystem.Lan+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")));
		  if(Data!=null)
		  {
            // The reply is groups of six fields followed by three trailing fields: user count,
            // English date and Persian date. For example, 15 parts give (15-3)/6 = 2 rows, with
            // parts 12, 13 and 14 as the trailing fields.
            String[] DataResult=Data.split("~");
            int i=(DataResult.length-3)/6;
            CountUSER(DataResult[DataResult.length-3]);
            String DateEnglish=DataResult[DataResult.length-2];
            String DatePersion=DataResult[DataResult.length-1];
            // The table is cleared and refilled only after a reply arrives. Each row stores its
            // index, fields 0 to 3, both dates, then fields 4 and 5.
            QueryDataBase.RunQuery("Delete From TFilm");

             int j;
             for(int i1=0;i1!=i;i1++)
             {
            	 j=i1*6;
               QueryDataBase.RunQuery("Insert into TFilm Values(?,?,?,?,?,?,?,?,?)",new Object[]{String.valueOf(i1),DataResult[j+0],DataResult[j+1],DataResult[j+2],DataResult[j+3],DateEnglish,DatePersion,DataResult[j+4],DataResult[j+5]});
             }
              return i;
              }
          else return -1;
	  }
    public static Boolean UpdateLink()throws Throwable
	  {  SaveUser();
		 
	    	String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/LinkData?Fire="+"V1Link7243"+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")+"&Lan="+LanguageSystem.Lan ));
		  if(Data!=null)
		  {
            String[] DataResult=Data.split("~");
            // Five fields per record, and integer division drops any leftover fields: 12 parts
            // give 2 rows, and the last two parts are ignored.
            int CountRow=DataResult.length/5;
            QueryDataBase.RunQuery("Delete From TLink");
             int j;
             for(int i=0;i!=CountRow;i++)
             {
            	 j=i*5;
              QueryDataBase.RunQuery("Insert into TLink Values(?,?,?,?,?)",new Object[]{DataResult[j+0],DataResult[j+1],DataResult[j+2],DataResult[j+3],DataResult[j+4]});
             }
     	    return true;
	  }
	    	return false;
	  }

    
    /**
     * Same pattern as UpdateLink, with three-field records from the MenuMusic operation replacing
     * TMenuMusic.
     */
    public static Boolean UpdateMenuMusic()throws Throwable {
  	  SaveUser();
  	    	String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/MenuMusic?Fire="+"V1MenuMusic3472"+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")+"&Lan="+LanguageSystem.Lan ));
  		  if(Data!=null)
  		  {
              QueryDataBase.RunQuery("Delete From TMenuMusic");
              String[] DataResult=Data.split("~");
              int CountRow=DataResult.length/3;
               int j;
               for(int i=0;i!=CountRow;i++)
               {
              	 j=i*3;
                QueryDataBase.RunQuery("Insert into TMenuMusic Values(?,?,?)",new Object[]{DataResult[j+0],DataResult[j+1],DataResult[j+2]});
               }
       	    return true;
  	  }
  	    	return false;
    }
 
    /**
     * Replaces TMusic with three-field records from the MusicAlbum operation.
     */
    public static Boolean UpdateMusicNextMenu()throws Throwable 
    {
    	SaveUser();
    	String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/MusicAlbum?Fire="+"V1MusicArtist7243"+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")+"&Lan="+LanguageSystem.Lan ));
		  if(Data!=null)
		  {
              QueryDataBase.RunQuery("Delete From TMusic");
              String[] DataResult=Data.split("~");
              int CountRow=DataResult.length/3;
               int j;
               for(int i=0;i!=CountRow;i++)
               {
              	 j=i*3;
                QueryDataBase.RunQuery("Insert into TMusic Values(?,?,?)",new Object[]{DataResult[j+0],DataResult[j+1],DataResult[j+2]});
               }
       	    return true;
		  }
      	    return false;
    }
    /**
     * Replaces TKon with eight-field records; for example, 17 parts give 2 rows.
     */
    public static Boolean UpdateKon()throws Throwable
    {
    	SaveUser();
    	String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/KonData?Fire="+"V1Konsert4372"+"&Lan="+LanguageSystem.Lan+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")));
		  if(Data!=null)
		  {
              QueryDataBase.RunQuery("Delete From TKon");
              String[] DataResult=Data.split("~");
              int CountRow=DataResult.length/8;
               int j;
               for(int i=0;i!=CountRow;i++)
               {
              	 j=i*8;
                QueryDataBase.RunQuery("Insert into TKon Values(?,?,?,?,?,?,?,?)",new Object[]{DataResult[j+0],DataResult[j+1],DataResult[j+2],DataResult[j+3],DataResult[j+4],
                DataResult[j+5],DataResult[j+6],DataResult[j+7]});
               }
       	    return true;
		  }
      	    return false;
    }
    /**
     * Appends rather than replaces. The first column of the last TNews row is sent as the URL
     * parameter, or "NODATA" when the table is empty or that value is null, so the request carries
     * the last stored item.
     */
    public static int UpdateNewsList()throws Throwable
	  { 
	    	 SaveUser();
	    	 UpdateLink(); 
	    	 Cursor C=QueryDataBase.RunQueryWithResult("select * from TNews");
	        String Last="NODATA";
	        if(C.getCount()!=0)
	        {
	        	C.moveToLast();
	        	if(C.getString(0)!=null)Last=C.getString(0);
	        }
	        C.close();
	    	String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/NewsUpdate?Fire="+"V1News7243Aftab"+"&Lan="+LanguageSystem.Lan+"&URL="+Last+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")));
	    	if(Data!=null)
		  {
	    	  String[] DataResult=Data.split("~");
             // The reply is pairs followed by three trailing fields: count, date, and a value
             // stored under LUN. For example, 7 parts give (7-3)/2 = 2 news rows, all stamped with
             // part 5.
             int i=(DataResult.length-3)/2;
           CountUSER(DataResult[DataResult.length-3]);
             String Date=DataResult[DataResult.length-2];
             for(int i1=0;i1!=i;i1++)
             { int j=i1*2;
            		QueryDataBase.RunQuery("Insert into TNews Values(?,?,?)",new Object[]{DataResult[j+0],DataResult[j+1],Date});
             }
             
             
          // This is an insert, not an update, so each successful call adds another LUN row.
          QueryDataBase.RunQuery("Insert Into TSettingApp values('LUN',?)",new Object[]{DataResult[DataResult.length-1]});
           return i;
		  }
	    	return -1;
	  }
    /**
     * Same flow as UpdateNewsList against TNews2 and the CoinUpdate operation; the last trailing
     * field is not stored here.
     */
    public static int UpdateCoinList()throws Throwable
	  { 
	    	 SaveUser();
	    	 UpdateLink(); 
	    	 Cursor C=QueryDataBase.RunQueryWithResult("select * from TNews2");
	        String Last="NODATA";
	        if(C.getCount()!=0)
	        {
	        	C.moveToLast();
	        	if(C.getString(0)!=null)Last=C.getString(0);
	        }
	        C.close();
	    	String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/CoinUpdate?Fire="+"V1Coin7243Aftab"+"&Lan="+LanguageSystem.Lan+"&URL="+Last+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")));
	    	if(Data!=null)
		  {
	    	  String[] DataResult=Data.split("~");
            int i=(DataResult.length-3)/2;
           CountUSER(DataResult[DataResult.length-3]);
            String Date=DataResult[DataResult.length-2];

            for(int i1=0;i1!=i;i1++)
            { int j=i1*2;
           QueryDataBase.RunQuery("Insert into TNews2 Values(?,?,?)",new Object[]{DataResult[j+0],DataResult[j+1],Date});

           }
   	    return i;
	  }
	    	return -1;
	  }
    public static String UpdateNewsData(int ID,String URL,String Date,Boolean ISNews)throws Throwable
    {
	    // The longer marker variants are replaced before the bare marker; reversing that order
	    // would leave the trailing colon in the text. Index 1 keeps only the text after the first
	    // marker.
	    String Data=Download.DownloadFromUrl("http://www.aftabnews.ir/get"+URL+".html");
	    Data=Data.replace("آفتاب:", "~`");
	    Data=Data.replace("آفتاب :", "~`");
	    Data=Data.replace("آفتاب", "~`");
	    Data=Data.split("~`")[1];
        // Removes zero-width non-joiner entities and turns replacement characters into line
        // breaks.
        Data=Data.replace("&zwnj;", "");
	    Data=Data.replace("\uFFFD","\n");
	    
	    if(Data!=null)
	    {
	    // For IDs up to 8 that are not news, a line break is inserted before each occurrence of a
	    // fixed word.
	    if(ID<=8)
  {
	    	if(!ISNews)
	    		Data=Data.replace("\u0642\u06cc\u0645\u062a", "\n\u0642\u06cc\u0645\u062a");
  }

	}
	    else Data="";
		return Data;
	  
    }
    
    // Extracts the text content of the service's XML reply
    private static String DataReturn(String Data)
    {
    	// Takes the text between the second '>' and the next '<'. For example,
    	// "<?xml?><string>a~b</string>" splits into "<?xml?", "<string", "a~b</string", and part 2
    	// cut at '<' gives "a~b". An empty element gives "", and a reply with fewer than three
    	// parts gives null.
    	String[] Sp1=Data.split(">");
    	if(Sp1.length>=3)
    	{
    	String[] Sp2=Sp1[2].split("<");
    	if(Sp2.length>=2)
    	{
    		return Sp2[0];
    	}
    	}
    	return null;
    }
    /**
     * Calls SaveUser first, then stores the count in the CO row; as an update only, it changes
     * nothing when no CO row exists.
     */
    public static void CountUSER(String Data)throws Throwable 
    {
		SaveUser();
		QueryDataBase.RunQuery("Update TSettingApp Set VAL=? where ID='CO'",new Object[]{Data});
	}
    /**
     * Returns column 1 of the CO row, or "" when that row is absent.
     */
    public static String CountUSER()
    {
    	Cursor C=QueryDataBase.RunQueryWithResult("select * from TSettingApp where ID='CO'");
		if(C.getCount()==0)
			{C.close();return "";}
		else
		{C.moveToNext();
		String Count=C.getString(1);C.close();
		return Count;
		}
	}
   
	 
	  /**
	   * Asks for messages after the highest local ID, in batches of CountMessage (default 15).
	   * LastID stays 0 when the table is empty or MAX gives a non-numeric value, because the parse
	   * failure is caught.
	   */
	  public static int UpdateSMS(Boolean UpdateLink)throws Throwable{
		  if(UpdateLink)UpdateLink();
		  SaveUser();
			Cursor Cou=QueryDataBase.RunQueryWithResult("Select MAX(ID) from TMessage");
			int Count=15;
			Cursor Cou2=QueryDataBase.RunQueryWithResult("Select * from TSettingApp where ID='CountMessage'");
			if( Cou2.getCount()!=0)
			{ Cou2.moveToNext();
			 Count=Integer.parseInt( Cou2.getString(1));}
			Cou2.close();
		int LastID=0;
		try{
		if(Cou.getCount()!=0)
		{Cou.moveToNext();
		  LastID=Integer.parseInt(Cou.getString(0));
		}
		}catch(Exception v1){}
		Cou.close();
		int I=0;
		String[] DataResult1,DataResult2;
		 String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/SMSData?Fire="+"V1SMSIn4372"+"&Lan="+LanguageSystem.Lan+"&ID="+LastID+"&Mob="+URLEncoder.encode(StringData.MobileUser,"utf-8")+"&Count="+Count));
		if(Data!=null){

			// The reply is "new records~!@IDs to delete". Deletions run before inserts, and a "-1"
			// among the IDs clears TMessage and returns -1 before anything is inserted.
			String[] SP1=Data.split("~!@");

			if(SP1.length>1)
			{
			 DataResult2=SP1[1].split("~");
			for(int i=0;i<DataResult2.length;i++)
			{
			
				if(DataResult2[i].compareTo("-1")==0)
				{
					QueryDataBase.RunQuery("Delete From TMessage");
					return -1;
				}
				else
			QueryDataBase.RunQuery("Delete From TMessage where ID=?",new Object[]{DataResult2[i]});
				
			}
			}
			
			if(SP1.length>=1)
			{
			 // Records have four fields each; the count inserted is the return value, and it is -1
			 // when the reply has no text.
			 DataResult1=SP1[0].split("~");
			int CountRow=DataResult1.length/4;
			I=CountRow;
			
	             int j;
	             for(int i=0;i<CountRow;i++)
	             {
	            	 j=i*4;
	            		 QueryDataBase.RunQuery("Insert into TMessage Values(?,?,?,?)",new Object[]{DataResult1[j+0],DataResult1[j+1],DataResult1[j+2],DataResult1[j+3]});
	             }
			 
			}

		}
		else I=-1;
		return I;
	  }
	  /**
	   * Interprets the first field of the reply: "1" returns the whole reply, "0" returns "", "U"
	   * returns the second field, and "M" returns "^" plus the second and third fields joined by
	   * "~" (for example, "M~a~b" gives "^a~b"). U and M match either case, and anything else
	   * gives "".
	   */
	  public static String existNewVersoin()throws Throwable
	  {
		  SaveUser();
         String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/VersionApp?"+"Fire="+"V14372UpdateCheck"));
         String[] SP=Data.split("~");
         if(SP[0].compareTo("1")==0)
         {
         }
         else if(SP[0].compareTo("0")==0)
        	 Data="";
        else if(SP[0].toUpperCase().compareTo("U")==0)
	  {
      	  Data=SP[1];
        }
        else if(SP[0].toUpperCase().compareTo("M")==0)
        {
      	  Data="^"+SP[1]+"~"+SP[2]; 
        }
        else {
      	  Data="";
        }
      	    return Data;
	  }
	  public static String CountUser()throws Throwable   
	  {
		  // Stores the fetched count in the CO row through CountUSER and returns the raw text.
		  String Data=DataReturn(Download.DownloadFromUrl(PathDownload+"/CountUser?Fire="+"V1CountUser1391Data"+"&Password="+"PASSWORD_PLACEHOLDER"));
		  CountUSER(Data);
		  return Data;
	  }
}
