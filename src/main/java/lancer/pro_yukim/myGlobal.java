package lancer.pro_yukim;

import android.app.Application;

/**********************************************
*********  global 변수 *****************
**********************************************/
public class myGlobal extends Application {
	
	public String ps_ymd = "N";
	public String old_guin = "Y";
	/**
	 * "Y" means the next list shows only the search results; list's back button, or a list started
	 * without a search term, sets it back to "N".
	 */
	public String search = "N";  
	public String opt_time = "S";  
	
	public String o_tji = "";  
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
