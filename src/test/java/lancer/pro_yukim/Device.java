package lancer.pro_yukim;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

/**
 * The host as the app finds a phone: external storage mounted at storage/emulated/0, under the
 * working directory (target/device), which stands for the root "/" that the app's relative paths
 * start from; the database file where myDBHelper puts it.
 */
class Device {
    /**
     * This file is deleted before each test, so the next myDBHelper finds no database and copies
     * the asset.
     */
    static final File DB = new File("/data/data/lancer.pro_yukim/databases/dbYUKIM_170413.db");
    static final File PNG_DIR = new File("storage/emulated/0/proYukim");

    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The path is made absolute from the working directory, so it names the same folder that
        // the relative PNG_DIR resolves to.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("storage/emulated/0").toAbsolutePath());
    }
}
