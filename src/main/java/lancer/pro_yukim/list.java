/*
 * Lists tblSAV rows by title and save date, either all of them or only those whose titles start
 * with a search term, and opens the detail screen for a tapped row. The search button restarts
 * this activity with the term in the "edit_st2" extra and sets the shared myGlobal.search flag to
 * "Y"; onCreate reads that flag to pick the query. Typing in the search box filters the list live
 * through the adapter's query provider, which replaces the cursor field that item clicks read
 * from. The readable database opened in onCreate stays open until onDestroy.
 */
package lancer.pro_yukim;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

public class list extends Activity  implements TextWatcher {

	myDBHelper myHelper;
    SQLiteDatabase sqlDB; 
    ListView listview;
    Cursor cursor;
    ImageView img_back,img_ser;   
    EditText editText;
      
    String edit_st;
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.list);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        listview = findViewById(R.id.listView);  
        
        img_back = findViewById(R.id.img_back);		
        img_ser = findViewById(R.id.img_ser);  
        editText = findViewById(R.id.editText);
        
        // myGlobal is the Application object, so its search field is shared by every activity in
        // the process.
        myGlobal    appState = ((myGlobal)getApplication());
        // A list started without a search term (back, edit, delete) shows every row.
        if (getIntent().getStringExtra("edit_st2") == null) appState.search = "N";
        
        if(appState.search.equals("N")){
        	edit_st = editText.getText().toString();
        }else{
           Bundle extras = getIntent().getExtras();
  		   edit_st = extras.getString("edit_st2"); 
        }
      	
        
    	myHelper = new myDBHelper(this);
        sqlDB =  myHelper.getReadableDatabase();  
        if(appState.search.equals("N")){
        	cursor = sqlDB.rawQuery("select * from tblSAV ", null);	      
        }else{
            // The pattern is the term plus "%", a prefix match: "ab" finds "abc" but not "cab".
            // SQLite's LIKE ignores ASCII case, and a "%" or "_" typed in the term acts as a
            // wildcard.
            cursor = sqlDB.rawQuery("select * from tblSAV WHERE title like ? ", new String[] { edit_st + "%" }); 	
        }            
	    
       // With no rows, the cursor is closed and no adapter is set, so the list stays empty and no
       // item can be tapped.
       if (cursor.getCount() == 0) {
			Toast.makeText(getApplicationContext(), "저장된 데이타가 없습니다.", Toast.LENGTH_LONG).show();
			cursor.close();
       }else{
    	   
         // The cursor must stay open for the adapter and the item clicks, and Activity requeries it
         // when the list comes back, so the database is closed only in onDestroy.
         startManagingCursor(cursor);
         // Each built-in two-line item shows title on the first line and save_date on the second.
         SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
    			android.R.layout.simple_list_item_2, cursor, 
    			new String[] { "title", "save_date"}, 
    			new int[] { android.R.id.text1, android.R.id.text2});
         
         // Typing runs the same prefix match; the new cursor is managed and kept for the item clicks.
         adapter.setFilterQueryProvider(new FilterQueryProvider() {
             public Cursor runQuery(CharSequence s) {
                 // Unmanaging first stops the activity from requerying the old cursor once the
                 // adapter has replaced it with the returned one.
                 stopManagingCursor(cursor);
                 cursor = myHelper.getReadableDatabase().rawQuery("select * from tblSAV WHERE title like ? ", new String[] { s + "%" });
                 startManagingCursor(cursor);
                 return cursor;
             }
         });
         listview.setAdapter(adapter);	                   
       }
        
        listview.setTextFilterEnabled(true);        	
    	editText.addTextChangedListener(this);	    
       
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getApplicationContext(),
								listview.class);
						sqlDB = myHelper.getReadableDatabase();	
						
						// The position is applied to the cursor field, which after filtering is
						// the filtered cursor, so the index matches the visible row.
						cursor.moveToPosition(position);
						String mysave = cursor.getString(cursor   
								.getColumnIndex("save_date"));			 
						
					    intent.putExtra("save_date", mysave);
					
				
						startActivity(intent);
					}
		});
		
		
		
		
		    img_back.setOnClickListener(new View.OnClickListener() {
			                @Override
			                public void onClick(View view) {		                    
			                	myGlobal    appState = ((myGlobal)getApplication());				
			        		    // Search mode is cleared before moving to the main screen.
			        		    appState.search="N";
			                	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			        			startActivity(intent);
			                }
		      });	    

		  img_ser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    edit_st = editText.getText().toString();
			    
			    // An empty term only shows a toast asking for a search word, and no new list is
			    // started.
			    if ( edit_st.equals("")) {
					Toast.makeText(getApplicationContext(), "검색어를 입력하세요", Toast.LENGTH_LONG).show();
				}else{ 
				
			    myGlobal    appState = ((myGlobal)getApplication());				
			    appState.search="Y";
			    
				// A new list instance is stacked on this one; the term reaches it through the
				// extra, not through its text box.
				Intent intent = new Intent(list.this, list.class);
				Bundle bundle = new Bundle();			
				
				bundle.putString("edit_st2",edit_st);  

				intent.putExtras(bundle);
				startActivity(intent);
				}
		 }
	 });
	        		  
	 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sqlDB.close();  //  닫기
	}

	  public void onTextChanged(CharSequence s, int start, int before, int count) {
	        // The list hands this text to its adapter's filter, which ends in runQuery above with
	        // the same prefix query.
	        listview.setFilterText(editText.getText().toString());
	    } 
	 	 
	  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }
	 	    
	  public void afterTextChanged(Editable s) {
	        // Once the box is emptied, the list's text filter is removed.
	        if (editText.getText().length() == 0) {
	            listview.clearTextFilter();
	        }
	    }
}
