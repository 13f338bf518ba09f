/*
 * Shows one saved entry read-only (title, memo, image and dashed date), looked up by the save_date
 * extra, and offers back, edit and delete. Edit passes the same save_date to editview. Delete asks
 * for confirmation, removes the row and the matching png from the proYukim folder, then finishes
 * and starts a new list. The database is opened and closed around each access instead of being
 * kept open.
 */
package lancer.pro_yukim;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class listview extends Activity {

	myDBHelper  myHelper;
    SQLiteDatabase sqlDB; 
	ImageView img_back,imgedit,imgdel;
	TextView title,memo,s_date;	
	ImageView listview_img;	
	String save_date;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.listview);
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
			Bundle extras = getIntent().getExtras();
			save_date   = extras.getString("save_date");
		
		    listview_img = findViewById(R.id.listview_img); 
		    img_back = findViewById(R.id.img_back);		
		    imgedit = findViewById(R.id.imgedit);	
		    imgdel = findViewById(R.id.imgdel);	
		    title = findViewById(R.id.title);
		    memo = findViewById(R.id.memo);
		    s_date = findViewById(R.id.s_date);
		
			myHelper = new myDBHelper(this);
			sqlDB =  myHelper.getReadableDatabase();
						
            Cursor	cursor = sqlDB.rawQuery("SELECT * FROM tblSAV  WHERE save_date = ? ", new String[] { save_date });

            String s_title = "";
            String s_memo = "";
		
            // Columns 1 to 3 are title, memo and save_date as save inserts them. With several
            // matching rows the last one wins; with none, the fields stay empty and save_date
            // keeps the extra's value.
            while (cursor.moveToNext()) {
            	s_title = cursor.getString(1); 
            	s_memo = cursor.getString(2); 
				save_date = cursor.getString(3); 
 
            }
            cursor.close();

			sqlDB.close();
			
			Bitmap bitmap = BitmapFactory.decodeFile("storage/emulated/0/proYukim/"+save_date+".png" );
			 listview_img.setImageBitmap(bitmap);
			title.setText(s_title);
			memo.setText(s_memo);
			 // The display needs at least eight characters in save_date; "12345678" is shown as
			 // "1234-56-78".
			 char[] asc = new char[save_date.length()];
			 for(int i = 0; i < save_date.length(); i++) {
				 asc[i] = save_date.charAt(i);}	
				
				// yyyyMMdd -> yyyy-MM-dd for display only
				String date_text = asc[0]+""+asc[1]+""+asc[2]+""+asc[3]+"-"+asc[4]+""+asc[5]+"-"+asc[6]+""+asc[7]+"";  
				s_date.setText(date_text);			
			
			
			img_back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					
					
					// A new list is started without finishing this screen, so this screen stays
					// beneath it on the back stack.
					Intent intent = new Intent(getApplicationContext(), list.class);
					startActivity(intent);
				}
			});
			
			imgedit.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) {	
					 
					Intent intent = new Intent(getApplicationContext(), editview.class);

					// save_date here is the value read back from the row, or the extra's value if
					// no row matched.
					intent.putExtra("save_date", save_date);
					
					startActivity(intent);						
				}
			});
			
			imgdel.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) {	
			
new AlertDialog.Builder(listview.this)
.setMessage("정말로 삭제 하시겠습니까?")
.setPositiveButton("삭제", new DialogInterface.OnClickListener() {                            
  @Override
  public void onClick(DialogInterface dialog, int which) {
		
	  
			sqlDB = myHelper.getWritableDatabase();
			// Every row with this save_date is deleted.
			sqlDB.execSQL("DELETE  FROM tblSAV WHERE save_date = ? ;", new Object[] { save_date });
			sqlDB.close();
			
			try{
				// If the folder cannot be listed, listFiles returns null and files.length throws.
				// The catch turns that into a failure toast, and the success toast below still
				// follows because the row is already gone.
				File files[] = new File("storage/emulated/0/proYukim/").listFiles();

				for(int i = 0; i < files.length; i++){
				   String fileName = files[i].getName();
				   if(fileName.equals(save_date+".png")){
				      files[i].delete();
				   }
				}
				}catch(Exception e){
				   Toast.makeText(getApplicationContext(), "이미지 파일은 삭제 실패.",Toast.LENGTH_SHORT).show();
				}

			Toast.makeText(getApplicationContext(), "해당자료가 삭제 되었습니다.",Toast.LENGTH_LONG).show();
			
			 
			 // Finishing before starting the list takes this screen, whose row no longer exists,
			 // off the back stack.
			 finish();
			 Intent intent = new Intent(getApplicationContext(), list.class);
				startActivity(intent);	

					  }
				  }) .setNegativeButton("취소", null).show();

				}
			});

}
		
}
