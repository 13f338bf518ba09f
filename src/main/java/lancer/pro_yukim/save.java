/*
 * Lets the user give a title and memo to an image whose file path and date key arrive as the
 * "savPath" and "datS" extras. Saving inserts a new tblSAV row and closes the screen; cancelling
 * deletes the png named after datS and closes it. The stored save_date (datS) is what the list,
 * detail and edit screens later use to find the row and to rebuild the image path.
 */
package lancer.pro_yukim;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class save extends Activity {
	
	myDBHelper  myHelper;
    SQLiteDatabase sqlDB;
    
    EditText title,memo;
    ImageView img_save,img_cancel,s_img;
    
    String imagePath = null;
	 String datS , savPath;    
	 String imgName;
	 
	 Cursor cursor;   
	 File[] imageFiles;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

      setContentView(R.layout.save);
       
      title = findViewById(R.id.title); 
      memo = findViewById(R.id.memo); 
      img_save = findViewById(R.id.img_save); 
      img_cancel = findViewById(R.id.img_cancel); 

      Bundle extras = getIntent().getExtras();
      datS = extras.getString("datS"); 
      savPath= extras.getString("savPath");
  
      // Only the image preview is guarded; if it fails, a toast appears and the form still works.
      try{
  		s_img = findViewById(R.id.s_img); 
  		Bitmap bitmap = BitmapFactory.decodeFile(savPath);
  		s_img.setImageBitmap(bitmap);	
  		}catch(Exception e){
  		  Toast.makeText(getApplicationContext(), "load error", Toast.LENGTH_SHORT).show(); 
  		}
  		
      myHelper = new myDBHelper(this);
      
     
      
      img_save.setOnClickListener(new View.OnClickListener() 
    	{
    		@Override
    		public void onClick(View view) {
    
    			   // Only exactly empty text is rejected, title before memo, so input that is only
    			   // spaces is accepted.
    			   if ( title.getText().toString().equals("")) {
    					Toast.makeText(getApplicationContext(), "제목을 입력하세요",Toast.LENGTH_LONG).show();
    				} else if (memo.getText().toString().equals("")) {
    					Toast.makeText(getApplicationContext(), "내용을 입력하세요",Toast.LENGTH_LONG).show();
    				} else {
    					
    					
    				
    					   sqlDB = myHelper.getWritableDatabase();
    	                   // Without a column list, the values fill the table's columns in order:
    	                   // null first, then title, memo, save_date and the image path. The table
    	                   // must therefore have exactly five columns.
    	                   sqlDB.execSQL("INSERT INTO tblSAV VALUES ( null , ?, ? ,? , ?);",
    	                		new Object[] { title.getText().toString(), memo.getText().toString(), datS, savPath });
    	                   sqlDB.close();
    					
    					 Toast.makeText(getApplicationContext(), "저장이 되었습니다.",Toast.LENGTH_LONG).show();				
    					// After saving, finish returns to the previous screen without starting a
    					// list.
    					finish();
    			
    		
    			}
      }
     });
      
      
      img_cancel.setOnClickListener(new View.OnClickListener() 
  	{
  		@Override
  		public void onClick(View view) {
  			
  			try{
  			// main2 wrote datS.png into proYukim, the folder the other screens read.
  			File files[] = new File("storage/emulated/0/proYukim/").listFiles();  			    
  			// A null listing throws here and is reported by the toast below; the screen still
  			// closes afterwards.
  			for(int i = 0; i < files.length; i++){
  			   String fileName = files[i].getName();
  			   if(fileName.equals(datS+".png")){
  			      files[i].delete();
  			   }
  			}
  			}catch(Exception e){
  			   Toast.makeText(getApplicationContext(), "파일 삭제 실패 ", Toast.LENGTH_SHORT).show();
    			}
  			finish();  			
  	        	
  		}
  	});
    
}	
	
}
