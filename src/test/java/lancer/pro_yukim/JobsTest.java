/*
 * Drives the app's screens in Robolectric the way a user would. Each test starts with no database
 * file and with storage mounted, launches through the package's launcher intent, clicks views, and
 * then checks the next started intent, toasts, dialogs and tblSAV rows. Helpers start an activity
 * through its full setup, fetch the intent it started, read view text and run pending main-looper
 * work. The chart values expected in j2 are recomputed from day counts and the term table rather
 * than read from main2.
 */
package lancer.pro_yukim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** One test for each job, run from the app's start as the app joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The Korean and Chinese names are in the same order, so one index maps between them and into
     * the tables' keys.
     */
    static final String JI_K = "자축인묘진사오미신유술해", JI_C = "子丑寅卯辰巳午未申酉戌亥";
    static final String GAN_K = "갑을병정무기경신임계", GAN_C = "甲乙丙丁戊己庚辛壬癸";

    Context app;

    @Before
    public void freshDevice() {
        // With the file gone, the first helper a test opens has to create the database.
        Device.DB.delete();
        Device.mountStorage();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs the create, start and resume steps, so views exist and click handlers are wired
     * before the test touches them.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Pops the next intent the activity passed to startActivity. It returns null when the activity
     * started none, which the failure cases assert.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs tasks posted to the main looper, such as dialog callbacks, which a click alone leaves
     * queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses the package's launch intent, so the manifest's launcher entry is exercised as well.
     * MainActivity must finish after starting main2.
     */
    Intent launch() {
        Activity launcher = start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(launcher.isFinishing());
        return next(launcher);
    }

    /** every column of every row the query returns */
    List<String[]> rows(String sql, String... args) {
        // A new helper is opened for each call and closed afterwards, so each read sees what the
        // app has stored.
        List<String[]> rows = new ArrayList<>();
        SQLiteDatabase db = new myDBHelper(app).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                rows.add(row);
            }
        }
        db.close();
        return rows;
    }

    void addRow(String title, String memo, String date) {
        // Inserts a row directly, without the save screen. The null id lets AUTOINCREMENT assign
        // the key.
        SQLiteDatabase db = new myDBHelper(app).getWritableDatabase();
        db.execSQL("INSERT INTO tblSAV VALUES (null, ?, ?, ?, ?)", new Object[]{title, memo, date, "p"});
        db.close();
    }

    /** the hour index of a time: 자 is 23:33-01:32, then two hours each */
    static int hourIndex(LocalTime t) {
        // Counts minutes since 23:33, wrapped into one day, and splits them into two-hour blocks.
        // For 01:32, (92 - 1413) mod 1440 = 119 gives index 1 (자). For 01:33, the count is 120,
        // giving index 2 (축).
        int minutes = Math.floorMod(t.getHour() * 60 + t.getMinute() - (23 * 60 + 33), 24 * 60);
        return minutes / 120 + 1;
    }

    @Test
    public void j1_startOpensMain2ForThePresentHour() {
        // Reading the clock on both sides of the launch allows for an hour boundary passing while
        // MainActivity runs.
        int before = hourIndex(LocalTime.now());
        Intent intent = launch();
        int after = hourIndex(LocalTime.now());
        assertEquals(main2.class.getName(), intent.getComponent().getClassName());
        int thjn = Integer.parseInt(intent.getStringExtra("thjn"));
        assertTrue(thjn == before || thjn == after);
        assertEquals(JI_K.substring(thjn - 1, thjn), intent.getStringExtra("tt_ji"));
        assertEquals(thjn >= 4 && thjn <= 9 ? "J" : "Y", intent.getStringExtra("jy"));
    }

    @Test
    public void j2_main2ShowsTodaysChart() {
        // the intent MainActivity sends in the 해 hour: no solar term of today starts after it
        Intent intent = new Intent(app, main2.class).putExtra("tt_ji", "해").putExtra("thjn", "12").putExtra("jy", "Y");
        main2 chart = start(main2.class, intent);

        LocalDate today = LocalDate.now();
        // 1921-12-31 is day 0, so 1922-01-01 gives (1 + 4) mod 60 = 5, 기사, the same count as
        // tblCAL's cal_no + 4.
        int i = (int) ((ChronoUnit.DAYS.between(LocalDate.of(1921, 12, 31), today) + 4) % 60);
        assertEquals("" + GAN_C.charAt(i % 10) + JI_C.charAt(i % 12) + "日", text(chart, R.id.dGanji));

        // The term in force is the latest row dated on or before today. yyyy.MM.dd strings sort in
        // the same order as the dates.
        String term = rows("SELECT jul_name FROM tblJUL WHERE sun_day <= ? ORDER BY sun_day DESC LIMIT 1",
                today.toString().replace('-', '.')).get(0)[0];
        int t = List.of("소한", "대한", "입춘", "우수", "경칩", "춘분", "청명", "곡우", "입하", "소만", "망종", "하지", "소서",
                "대서", "입추", "처서", "백로", "추분", "한로", "상강", "입동", "소설", "대설", "동지").indexOf(term);
        // The general steps back one branch at each odd-indexed term. 소한 (t = 0) gives 1, 丑; 대한
        // and 입춘 give 0, 子; 우수 gives 11, 亥.
        int general = Math.floorMod(1 - (t + 1) / 2, 12);
        assertEquals(JI_C.charAt(general) + "月將", text(chart, R.id.woljang));
        // Column 2 is ja, the branch standing over 子 when today's general is placed over the 해
        // hour.
        String overJa = rows("SELECT * FROM tblWJ WHERE w_j = ? AND tt = '해'", JI_K.substring(general, general + 1)).get(0)[2];
        // Board k shifts heaven back by k - 1 branches, so the branch at index n over 子 means
        // board (-n mod 12) + 1. 子 gives board 1 and 亥 gives board 2.
        String board = Integer.toString(Math.floorMod(-JI_C.indexOf(overJa), 12) + 1);
        assertEquals("第" + board + "局", text(chart, R.id.guksu));
        String three = rows("SELECT sam_jeon FROM tblYUKIM WHERE d_ganji = ? AND kuk = ?",
                "" + GAN_K.charAt(i % 10) + JI_K.charAt(i % 12), board).get(0)[0];
        // Read in order, the three transmission views must spell tblYUKIM's sam_jeon for today's
        // pillar and board.
        assertEquals(three, text(chart, R.id.cho_chun) + text(chart, R.id.jung_chun) + text(chart, R.id.mal_chun));
        assertEquals("夜占", text(chart, R.id.jy_jum));
    }

    @Test
    public void j3_tappingABranchOpensThatHour() {
        Intent intent = launch();
        main2 chart = start(main2.class, intent);
        // Tapping the 유 image starts main2 again for that branch, keeping the intent's thjn and
        // jy.
        chart.findViewById(R.id.img_yu).performClick();
        Intent again = next(chart);
        assertEquals(main2.class.getName(), again.getComponent().getClassName());
        assertEquals("유", again.getStringExtra("tt_ji"));
        assertEquals(intent.getStringExtra("thjn"), again.getStringExtra("thjn"));
        assertEquals(intent.getStringExtra("jy"), again.getStringExtra("jy"));
        // The restarted chart must build its views without failing.
        assertNotNull(start(main2.class, again).findViewById(R.id.guksu));
    }

    /**
     * Starts a chart from the launch intent, taps save, and returns the intent that opens the save
     * screen.
     */
    Intent saveScreen() {
        main2 chart = start(main2.class, launch());
        chart.findViewById(R.id.imgSave).performClick();
        return next(chart);
    }

    @Test
    public void j4_saveWritesThePngAndATitledRow() {
        Intent intent = saveScreen();
        assertEquals(save.class.getName(), intent.getComponent().getClassName());
        String datS = intent.getStringExtra("datS");
        // The PNG is named after datS inside proYukim on the mounted storage, and savPath names
        // the same file.
        File png = new File(Device.PNG_DIR, datS + ".png");
        assertEquals(png.getAbsolutePath(), new File(intent.getStringExtra("savPath")).getAbsolutePath());
        assertTrue(png.length() > 0);

        save screen = start(save.class, intent);
        screen.findViewById(R.id.img_save).performClick();
        // The title is checked first and then the memo. A save that is refused inserts nothing.
        assertEquals("제목을 입력하세요", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.title)).setText("첫 점");
        screen.findViewById(R.id.img_save).performClick();
        assertEquals("내용을 입력하세요", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("SELECT * FROM tblSAV").size());

        ((EditText) screen.findViewById(R.id.memo)).setText("메모");
        screen.findViewById(R.id.img_save).performClick();
        String[] row = rows("SELECT * FROM tblSAV").get(0);
        // Columns 1 to 4 are title, memo, save_date and sav_path. save_date takes datS, the PNG's
        // name without its extension.
        assertEquals("첫 점|메모|" + datS + "|" + intent.getStringExtra("savPath"), String.join("|", row[1], row[2], row[3], row[4]));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void j4_cancelDeletesThePng() {
        Intent intent = saveScreen();
        File png = new File(Device.PNG_DIR, intent.getStringExtra("datS") + ".png");
        assertTrue(png.exists());
        save screen = start(save.class, intent);
        // Cancel removes the PNG that was written before the screen opened, and leaves tblSAV
        // empty.
        screen.findViewById(R.id.img_cancel).performClick();
        assertFalse(png.exists());
        assertTrue(screen.isFinishing());
        assertEquals(0, rows("SELECT * FROM tblSAV").size());
    }

    @Test
    public void j4_aPngThatCannotBeWrittenOpensNoSaveScreen() throws Exception {
        // A plain file named proYukim takes the directory's place, so the PNG cannot be written.
        // main2 must report this and start nothing.
        File storage = Files.createTempDirectory("storage").toFile();
        assertTrue(new File(storage, "proYukim").createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        main2 chart = start(main2.class, launch());
        chart.findViewById(R.id.imgSave).performClick();
        assertEquals("파일 저장 실패", ShadowToast.getTextOfLatestToast());
        assertNull(next(chart));
    }

    list openList() {
        main2 chart = start(main2.class, launch());
        chart.findViewById(R.id.imgList).performClick();
        return start(list.class, next(chart));
    }

    /**
     * Reads column 1, the title, of each cursor row. When no adapter is set, the result is an
     * empty list.
     */
    static List<String> titles(list screen) {
        ListView view = screen.findViewById(R.id.listView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++)
            titles.add(((Cursor) view.getAdapter().getItem(i)).getString(1));
        return titles;
    }

    @Test
    public void j5_listShowsFiltersAndSearchesTheRows() throws Exception {
        openList();
        assertEquals("저장된 데이타가 없습니다.", ShadowToast.getTextOfLatestToast());

        addRow("apple", "m1", "20261201_100000");
        addRow("banana", "m2", "20261202_100000");
        addRow("apricot", "m3", "20261203_100000");
        list screen = openList();
        // The list shows the rows in the order they were added.
        assertEquals(List.of("apple", "banana", "apricot"), titles(screen));

        ((EditText) screen.findViewById(R.id.editText)).setText("ap");
        // The typed filter does not take effect at once. The loop polls up to 200 times, 10 ms
        // apart, idling the looper until the list shrinks from three rows.
        for (int i = 0; i < 200 && titles(screen).size() == 3; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(List.of("apple", "apricot"), titles(screen));
        // Position 1 of the filtered list is apricot, so a tap opens the row shown, not the
        // table's second row.
        assertEquals("apricot", text(openRow(screen, 1), R.id.title));
        ((EditText) screen.findViewById(R.id.editText)).setText("");
        // An empty search term is refused with a toast, and no screen is started.
        screen.findViewById(R.id.img_ser).performClick();
        assertEquals("검색어를 입력하세요", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));

        ((EditText) screen.findViewById(R.id.editText)).setText("ap");
        screen.findViewById(R.id.img_ser).performClick();
        // A search starts a new list whose intent carries the term as edit_st2.
        Intent search = next(screen);
        assertEquals("ap", search.getStringExtra("edit_st2"));
        assertEquals(List.of("apple", "apricot"), titles(start(list.class, search)));

        // Back leaves the list for MainActivity and resets the app-wide search flag to N.
        screen.findViewById(R.id.img_back).performClick();
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("N", ((myGlobal) app).search);
    }

    listview openRow(list screen, int position) {
        ListView view = screen.findViewById(R.id.listView);
        // Passes the row id the list reports for that position, as a real tap would.
        view.performItemClick(null, position, view.getItemIdAtPosition(position));
        return start(listview.class, next(screen));
    }

    @Test
    public void j6_tappingARowShowsIt() {
        addRow("apple", "m1", "20261201_100000");
        addRow("banana", "m2", "20261202_103000");
        list screen = openList();
        listview row = openRow(screen, 1);
        assertEquals("banana", text(row, R.id.title));
        assertEquals("m2", text(row, R.id.memo));
        // A save_date of 20261202_103000 shows as 2026-12-02: only the date part, with dashes.
        assertEquals("2026-12-02", text(row, R.id.s_date));
        // back to the list: Activity requeries the cursors it manages when the list restarts
        for (Cursor c : shadowOf(screen).getManagedCursors()) assertTrue(c.requery());
    }

    @Test
    public void j7_editUpdatesTheRow() {
        addRow("apple", "m1", "20261201_100000");
        listview row = openRow(openList(), 0);
        row.findViewById(R.id.imgedit).performClick();
        editview edit = start(editview.class, next(row));
        assertEquals("apple", text(edit, R.id.title));
        assertEquals("m1", text(edit, R.id.memo));

        ((EditText) edit.findViewById(R.id.memo)).setText("");
        // An empty memo is refused, and the stored memo stays m1.
        edit.findViewById(R.id.img_save).performClick();
        assertEquals("내용을 입력하세요", ShadowToast.getTextOfLatestToast());
        assertEquals("m1", rows("SELECT memo FROM tblSAV").get(0)[0]);

        ((EditText) edit.findViewById(R.id.title)).setText("avocado");
        ((EditText) edit.findViewById(R.id.memo)).setText("m9");
        edit.findViewById(R.id.img_save).performClick();
        assertEquals("avocado|m9", String.join("|", rows("SELECT title, memo FROM tblSAV").get(0)));
        // Saving starts a list that already shows the changed title.
        assertEquals(List.of("avocado"), titles(start(list.class, next(edit))));
    }

    @Test
    public void j8_deleteAsksThenDeletesTheRowAndItsPng() throws Exception {
        addRow("apple", "m1", "20261201_100000");
        // The file is named after the row's save_date, the name a saved screen would have.
        File png = new File(Device.PNG_DIR, "20261201_100000.png");
        png.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so either outcome passes.
        assertTrue(png.createNewFile() || png.exists());
        listview row = openRow(openList(), 0);

        row.findViewById(R.id.imgdel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("정말로 삭제 하시겠습니까?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and keeps the row.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, rows("SELECT * FROM tblSAV").size());

        row.findViewById(R.id.imgdel).performClick();
        // Confirming removes the row and its PNG, finishes the row screen and starts the list
        // again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows("SELECT * FROM tblSAV").size());
        assertFalse(png.exists());
        assertTrue(row.isFinishing());
        assertEquals(list.class.getName(), next(row).getComponent().getClassName());
    }

    @Test
    public void j9_exitAsksAndCancelKeepsMain2() {
        main2 chart = start(main2.class, launch());
        // X asks first. Choosing no dismisses the dialog and leaves the chart open.
        chart.findViewById(R.id.imgX).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("정말로 종료 하시겠습니까?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(chart.isFinishing());
    }

    @Test
    public void j10_firstHelperCopiesTheAssetAndNoLaterOneCopiesOverIt() {
        // No file exists before the first helper, yet its first query finds all 720 tblYUKIM rows:
        // 60 pillars × 12 boards.
        assertFalse(Device.DB.exists());
        assertEquals("720", rows("SELECT count(*) FROM tblYUKIM").get(0)[0]);
        assertTrue(Device.DB.length() > 0);
        // A row written through a later helper stays, so opening another helper does not copy the
        // asset over the file again.
        addRow("apple", "m1", "20261201_100000");
        assertEquals(1, rows("SELECT * FROM tblSAV").size());
    }

    @Test
    public void aListStartedAfterASearchWithoutATermShowsEveryRow() {
        // After a search, a list started without a term, here from a row's back button, shows
        // every row again.
        addRow("apple", "m1", "20261201_100000");
        addRow("banana", "m2", "20261202_100000");
        list screen = openList();
        ((EditText) screen.findViewById(R.id.editText)).setText("ban");
        screen.findViewById(R.id.img_ser).performClick();
        listview row = openRow(start(list.class, next(screen)), 0);
        assertEquals("banana", text(row, R.id.title));

        row.findViewById(R.id.img_back).performClick();
        assertEquals(List.of("apple", "banana"), titles(start(list.class, next(row))));
    }
}
