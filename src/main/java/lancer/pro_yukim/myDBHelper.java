package lancer.pro_yukim;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class myDBHelper extends SQLiteOpenHelper {
	 
    // 안드로이드의 특정 데이터베이스 패키지 주소입니다.
    private static final String PACKAGE_DIR = "/data/data/lancer.pro_yukim/databases";
    
    // 안드로이드 에셋 폴더에 있는 DB 파일 이름입니다.
    private static final String DATABASE_NAME = "dbYUKIM_170413.db";    
    
    public myDBHelper(Context context) {
    	// Passing an absolute path makes SQLiteOpenHelper open that file instead of a name under
    	// the app's database folder.
    	super(context, PACKAGE_DIR+"/"+DATABASE_NAME, null, 1);
        // The copy runs before any database is opened, because opening happens lazily on the first
        // getReadable or getWritable call.
        initialize(context); //인스턴스를 던져줌.         
    }
    
    
 
    public static void initialize(Context context) {
        // 특정 패키지에 DB파일이 없으면 복사합니다.
        File pkgPath = new File(PACKAGE_DIR);
        // 일단 path를 생성합니다.
        pkgPath.mkdirs();
        // 해당 경로에 복사하여 사용할 DB 파일의 File 클래스를 구합니다.
        File file = new File(PACKAGE_DIR+"/"+DATABASE_NAME);
        // 해당 파일이 존재하지 않으면
        if(file.length() <= 0) {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream;
            try {
                // 에셋 폴더에 있는 파일의 스트림을 열고
                inputStream = assetManager.open(DATABASE_NAME, AssetManager.ACCESS_BUFFER);
                // 해당 파일의 길이를 구합니다.(바이트 단위)
                long fileSize = inputStream.available();
                byte[] buffer = new byte[(int) fileSize];
                // 파일을 읽어서 버퍼에 넣습니다.
                inputStream.read(buffer);
                // 파일 스트림을 닫습니다.
                inputStream.close();
                // 복사할 장소에 파일을 생성하고 파일 아웃풋 스트림을 엽니다.
                file.createNewFile();
                FileOutputStream fout = new FileOutputStream(file);
                // 파일의 내용을 기록하고
                try {
                    fout.write(buffer);
                } finally {
                    // 스트림을 닫습니다.
                    fout.close();
                }
            } catch (IOException e) {
                // If the copy fails, the partial file is deleted, so the next use copies it again.
                e.printStackTrace();
                file.delete();
            }
        }
    }
    
     
    // 비어 있어도 super SQLiteOpenHelper 호출, 예외 처리를 위해 필요 
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Version 1 is fixed and this method is empty, so a changed schema in the asset never reaches
	 * a device that already has a copy.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
