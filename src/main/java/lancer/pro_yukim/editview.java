/*
 * Shows one saved entry, found by the save_date extra, in editable fields with its image and a
 * dashed date, and writes the edited title and memo back to tblSAV. onCreate reads the row once
 * through a readable database and then closes it. The save listener later opens a writable
 * database from the same helper. A successful update finishes this screen and starts a fresh list
 * screen; cancel only finishes.
 */
package lancer.pro_yukim;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class editview extends Activity {

	myDBHelper  myHelper;
    SQLiteDatabase sqlDB;  
	ImageView img_cancel,img_save;
	EditText title,memo;
	TextView s_date;	
	ImageView listview_img;	
	String save_date;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.editview);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The screen needs a "save_date" extra, which is both the key for the row lookup and the
		// base name of the image file.
		Bundle extras = getIntent().getExtras();
		save_date   = extras.getString("save_date");	
		
		listview_img = findViewById(R.id.listview_img); 
		img_save = findViewById(R.id.img_save);	
		img_cancel = findViewById(R.id.img_cancel);	
		title = findViewById(R.id.title);
		memo = findViewById(R.id.memo);
		s_date = findViewById(R.id.s_date);
	
		myHelper = new myDBHelper(this);
		sqlDB =  myHelper.getReadableDatabase();
        Cursor	cursor = sqlDB.rawQuery("SELECT * FROM tblSAV  WHERE save_date = ? ", new String[] { save_date });
		
        String s_title = "";
        String s_memo = "";
        // Columns 1, 2 and 3 are title, memo and save_date, in the order save inserts them. If
        // several rows share save_date the last one wins; if none match, both fields stay empty
        // and save_date keeps the extra's value.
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
			 // The dashed date reads the first eight characters, so save_date must be at least
			 // eight long; for example "12345678" becomes "1234-56-78".
			 char[] asc = new char[save_date.length()];
			 for(int i = 0; i < save_date.length(); i++) {
				 asc[i] = save_date.charAt(i);}	
				
				// yyyyMMdd -> yyyy-MM-dd for display only
				String date_text = asc[0]+""+asc[1]+""+asc[2]+""+asc[3]+"-"+asc[4]+""+asc[5]+"-"+asc[6]+""+asc[7]+"";  
				s_date.setText(date_text);			 
		
		img_save.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {
					
				// Only exactly empty text is rejected, title checked before memo, so input that is
				// only spaces passes and is saved.
				if ( title.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "제목을 입력하세요",
							Toast.LENGTH_LONG).show();
				} else if (memo.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "내용을 입력하세요",
							Toast.LENGTH_LONG).show();
				} else {			

					sqlDB = myHelper.getWritableDatabase();
					// The update matches on save_date, so every row with that value gets the new
					// title and memo.
					sqlDB.execSQL("UPDATE  tblSAV SET title = ?, memo= ? where save_date = ? ;",
							new Object[] { title.getText().toString(), memo.getText().toString(), save_date });
					sqlDB.close();		
				
					Toast.makeText(getApplicationContext(), "수정내용이 저장이 되었습니다.",
							Toast.LENGTH_LONG).show();
					finish();
					Intent intent = new Intent(getApplicationContext(), list.class);
					startActivity(intent);			
					
				}
			}
		});

		
	 
		img_cancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {	
                finish();				
			}
		});
	  
	}
	
	
}
