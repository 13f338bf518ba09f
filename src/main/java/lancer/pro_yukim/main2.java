/*
 * Builds a chart for today's date when the screen opens and writes it into the layout's image and
 * text views. onCreate does all of the work in one pass and in a fixed order. It reads the year,
 * month and day pillars and solar-term times from a local SQLite database, then steps them back
 * when the term's hour comes after the given time value. Next it gets a ring of twelve characters
 * from tblWJ and builds four pairs from it. It then places twelve labels starting at the gui_in
 * branch, and reads three tblYUKIM characters with the stems attached to their positions. Later
 * steps read fields set by earlier switches, so the order of the blocks matters. Tapping a branch
 * tile reopens this screen with that branch as the hour branch; the other buttons open a list
 * screen, quit the app, or save the layout as a PNG and then open a save screen.
 */
package lancer.pro_yukim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

// Its fields hold the views, saved values and counters used for the input and display side of the screen.
public class main2 extends AppCompatActivity {
    /**
     * Views from the main2 layout. onCreate binds with findViewById every view it later writes,
     * right after setContentView, so each setImageResource or setText below has a bound view to
     * work on.
     */
    ImageView il_gan, j_dun;
    ImageView c_dun, m_dun;
    ImageView j_chuk, j_sin, j_hae, j_ja, j_in, j_mi, j_oh, j_yu, j_sul, j_myo, j_jin, j_sa;
    ImageView il_gong, cho_ji_gong, jung_ji_gong, mal_ji_gong;
    ImageView kj_2gong,kj_3gong,kj_4gong;
    ImageView dun_1,dun_2,dun_3,dun_4,dun_5,dun_6,dun_7,dun_8,dun_9,dun_10,dun_11,dun_12;
    ImageView dun_1gwa,dun_2gwa,dun_3gwa,dun_4gwa;
    ImageView jb_chuk, jb_sin, jb_hae, jb_ja, jb_in, jb_mi, jb_oh, jb_yu, jb_sul, jb_myo, jb_jin, jb_sa;
    /**
     * Text slots of the chart. guksu, woljang, gong, jy_jum and dgan_ji form the header. The cj_*
     * views hold one label per earth position, and the *_cj and k*_cj views repeat the label under
     * a chosen character.
     */
    TextView yyyymmdd, jy_jum, guksu, ki_gung, kuk_su, wol, woljang, k1_cj, k2_cj, k3_cj, k4_cj;
    TextView gong, cho_chun, jung_chun, mal_chun, cj_mi, cj_oh, cj_yu, cj_sul, cj_sin, cj_jin, cj_cho, cj_chuk, cj_hae,  cj_myo, cj_ja, cj_sa, cj_in, cj_jung, cj_mal, cj_k1, cj_k2, cj_k3, cj_k4, k1, gujong;
    TextView cho_ji, jung_ji, mal_ji, cho_cj, jung_cj, mal_cj, dgan_ji, dganji_kuksu;
    TextView tv_yGan, tv_yJi, tv_mGan, tv_mJi, tv_dGan, tv_dJi, tv_tGan, tv_tJi;
    TextView kj_2, kj_3, kj_4, kc_1,kc_2,kc_3,kc_4;
    TextView jcj_mi, jcj_oh, jcj_yu, jcj_sul, jcj_sin, jcj_jin, jcj_chuk, jcj_hae,  jcj_myo, jcj_ja, jcj_sa, jcj_in;
    /**
     * The twelve tappable tiles, one per earth position from 子 to 亥. The start_ja switch picks
     * their pictures, and each tile's click listener reopens this screen with that tile's branch
     * as tt_ji.
     */
    ImageView img_chuk, img_in, img_jin, img_myo, img_sin, img_oh, img_hae, img_yu, img_mi, img_sa, img_ja, img_sul;

    /**
     * Toolbar images: imgList opens the list screen, imgX asks before ending the app, and imgSave
     * writes the layout to a PNG file and then opens the save screen.
     */
    ImageView imgList, imgX, imgSave;
    /**
     * The layout root that imgSave draws into a bitmap, so the saved image holds everything inside
     * content_main2.
     */
    private LinearLayout container;

    RadioGroup rdoGroup;
    RadioButton rdoMale, rdoFemale;

    /**
     * The label placed on each earth position by the gui_in block, named after the position it
     * belongs to: v_ja for 子, v_chuk for 丑, and so on to v_hae for 亥. The twelve cj_* views and
     * the *_cj views read them.
     */
    String v_sin,v_jin,v_hae,v_ja,v_sa,v_yu,v_oh,v_in,v_mi,v_sul,v_myo,v_chuk;
    /**
     * Element names (목, 화, 토, 금, 수). oh_1j and oh_gan come from the day stem. oh_2j and oh_1c come
     * from vk1, oh_2c from vkc2, oh_3j from dJi_h, oh_3c and oh_4j from vkc3, and oh_4c from vkc4.
     */
    String oh_1j,oh_2j,oh_3j,oh_4j,oh_gan,oh_1c,oh_2c,oh_3c,oh_4c;
    /**
     * Hanja form of the void pair gm_han. It is shown in gong with 空 after it.
     */
    String gm_h = "";
    /**
     * tt is the Korean hour branch taken from the tt_ji extra. cd_1..cd_3 hold the stems on the
     * positions under the three tblYUKIM characters. They start empty, so their picture switches
     * match no case when no stem is found.
     */
    String tt, cd_1 = "", cd_2 = "", cd_3 = "";
    /**
     * dunN holds the stem, or 空, on earth position N, counting 1 for 子 up to 12 for 亥. One kuksu
     * case inside the ten-day-run switch writes all twelve of them together.
     */
    String dun1, dun2, dun3, dun4, dun5, dun6, dun7, dun8, dun9, dun10, dun11, dun12;
    /**
     * fk_1..fk_4 take the dunN stems at the lower items of the four pairs (kg, vk1, dJi_h, vkc3).
     * gui_in is the branch that the twelve labels start from. It stays empty unless dGan and jy
     * match one of its tables.
     */
    String fk_1 = "", fk_2 = "", fk_3 = "", fk_4 = "", gui_in = "";
    /**
     * Pillar parts that start as Korean and are switched to Hanja near the end: yGan/yJi,
     * mGan/mJi, dGan, tGan/tJi. ja, chuk, in, myo, jin, sa, oh, mi, sin, yu, sul and hae hold the
     * tblWJ characters over 子 through 亥, and start_ja repeats the one over 子.
     */
    String yu, tGan, tJi, yGan, yJi, mGan, mJi, dGan, dJi, yy, mm, dd, dd2, mm2, j_c, m_c, start_ja, in, ja, mi, jin, sin, hae, chuk, myo, oh, sa, sul, uy1, uy2, uy3, uy4;
    /**
     * jy is the one-letter extra that the gui_in tables and the header check against "J" and "Y".
     * kg is the branch picked from the day stem. The cho/jung/mal pairs keep each tblYUKIM
     * character (_c) and the earth position it sits over (_j).
     */
    String gu_jong = "", jy = "", h_jy = "", kg = "", cho_c = "", cho_j = "", jung_c = "", jung_j = "", mal_c = "", mal_j = "", yk2 = "", yk3 = "", yk4 = "";
    /**
     * vk1, vkc2, vkc3 and vkc4 are the upper characters of pairs 1 to 4. mjk1 comes from the day
     * stem, mjk2 from vk1, and mjk3 and mjk4 both from dJi_h. kuksu is the ring number, from "1"
     * to "12", and stays empty until the start_ja switch sets it.
     */
    String ts2 = "", ts3 = "", ts4 = "", jk_1, jk_2, jk_3, jk_4, vkc2, vkc3, vkc4, kuksu = "", mjk1, mjk2, mjk3, mjk4, vk1;
    /**
     * Gives onCreate its readable database; every lookup in the method goes through sqlDB.
     */
    myDBHelper myHelper;
    String yyyy;
    String vSex = "M";
    String opt_guin = "Y";  //귀인 옵션
    /**
     * Hour-bucket mode read from the application object. "D" chooses the table whose buckets begin
     * at 01:00; any other value chooses the table whose buckets begin at 01:33.
     */
    String opt_time;
    /**
     * The save button sets savPath and datS and passes them to the save screen. thjn comes from
     * the extras and is compared as an integer with the 1–12 bucket index of a solar term's time.
     */
    String savPath,datS,thjn;
    int j_cnt = 0, k_cnt = 0, y_cnt = 0, t_cnt = 0;
    /**
     * Set to "1" in onCreate and passed on as the age extra whenever a branch tile reopens this
     * screen.
     */
    String age2;
    String dJi_h = "", ys_cho = "", ys_jung = "", ys_mal = "", ys_kc1 = "", ys_kc2 = "", ys_kc3 = "", ys_kc4 = "";
    String ms_cho = "", ms_jung = "", ms_mal = "", ms_kc1 = "", ms_kc2 = "", ms_kc3 = "", ms_kc4 = "";
    String ds_cho = "", ds_jung = "", ds_mal = "", ds_kc1 = "", ds_kc2 = "", ds_kc3 = "", ds_kc4 = "";
    String ganS_cho = "", ganS_jung = "", ganS_mal = "", ganS_kc1 = "", ganS_kc2 = "", ganS_kc3 = "", ganS_kc4 = "";
    /**
     * Today's date as yyyy.MM.dd. It is the key for every date lookup in tblCAL and tblJUL.
     */
    String yymmdd;
    SQLiteDatabase sqlDB;
    /**
     * gm_han is the void pair in Korean. sy_hang records which way the labels run from gui_in: "S"
     * when gui_in sits over 亥, 子, 丑, 寅, 卯 or 辰, and "Y" for 巳 through 戌.
     */
    String gm_han,sy_hang = "";
    String stt = "";

    /**
     * Runs the whole chart in a fixed order: date and range check, pillars from tblCAL,
     * month-pillar and term adjustment from tblJUL, hour stem from tblTT, ring from tblWJ, the
     * four pairs, the twelve labels, the tblYUKIM characters with their stems, conversion to Hanja
     * for display, and finally the listeners. One cursor variable is closed and reassigned before
     * each query. The screen expects the extras tt_ji, jy and thjn.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2);

        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The save button later draws this root view into the saved image.
        container = findViewById(R.id.content_main2);

        // Tiles for the twelve earth positions. Their pictures are set by the start_ja switch once
        // the ring is known.
        img_ja = findViewById(R.id.img_ja);img_chuk = findViewById(R.id.img_chuk);img_in = findViewById(R.id.img_in);
        img_myo = findViewById(R.id.img_myo);img_jin = findViewById(R.id.img_jin);img_sa = findViewById(R.id.img_sa);
        img_oh = findViewById(R.id.img_oh);img_mi = findViewById(R.id.img_mi);img_sin = findViewById(R.id.img_sin);
        img_yu = findViewById(R.id.img_yu);img_sul = findViewById(R.id.img_sul);img_hae = findViewById(R.id.img_hae);
        // c_dun, j_dun and m_dun show the stems under the three tblYUKIM characters, and il_gan
        // shows the day stem's picture.
        c_dun = findViewById(R.id.c_dun);j_dun = findViewById(R.id.j_dun);m_dun = findViewById(R.id.m_dun);il_gan = findViewById(R.id.il_gan);
        
        // Slots for pairs 2 to 4: kj_N gets the lower item of pair N and kc_N its upper character.
        kj_2 = findViewById(R.id.kj_2);kc_2 = findViewById(R.id.kc_2);kj_3 = findViewById(R.id.kj_3);
        kc_3 = findViewById(R.id.kc_3);kj_4 = findViewById(R.id.kj_4);kc_4 = findViewById(R.id.kc_4);

        // One label slot for each earth position, filled from v_ja through v_hae after the gui_in
        // block.
        cj_ja = findViewById(R.id.cj_ja);cj_chuk = findViewById(R.id.cj_chuk);cj_in = findViewById(R.id.cj_in);
        cj_myo = findViewById(R.id.cj_myo);cj_jin = findViewById(R.id.cj_jin);cj_sa = findViewById(R.id.cj_sa);
        cj_oh = findViewById(R.id.cj_oh);cj_mi = findViewById(R.id.cj_mi);cj_sin = findViewById(R.id.cj_sin);
        cj_yu = findViewById(R.id.cj_yu);cj_sul = findViewById(R.id.cj_sul);cj_hae = findViewById(R.id.cj_hae);

        // cho/jung/mal_chun show the three tblYUKIM characters, and cho/jung/mal_cj show the label
        // on the position under each of them.
        cho_chun = findViewById(R.id.cho_chun);jung_chun = findViewById(R.id.jung_chun);mal_chun = findViewById(R.id.mal_chun);
        cho_cj = findViewById(R.id.cho_cj);jung_cj = findViewById(R.id.jung_cj);mal_cj = findViewById(R.id.mal_cj);
        // k1_cj..k4_cj show the label on the lower item of each of the four pairs.
        k1_cj = findViewById(R.id.k1_cj);k2_cj = findViewById(R.id.k2_cj);k3_cj = findViewById(R.id.k3_cj);
        k4_cj = findViewById(R.id.k4_cj);

        // Header texts, all written near the end of onCreate once the values have been turned into
        // Hanja.
        dgan_ji = findViewById(R.id.dGanji);guksu = findViewById(R.id.guksu);woljang = findViewById(R.id.woljang);
        gong = findViewById(R.id.gong);jy_jum = findViewById(R.id.jy_jum);
        kc_1 = findViewById(R.id.kc_1);
        // Toolbar buttons; their click listeners are set at the end of onCreate.
        imgSave = findViewById(R.id.imgSave);imgList = findViewById(R.id.imgList);imgX = findViewById(R.id.imgX);


        // Reads the device's local date through the old Date getters. getYear counts from 1900 and
        // getMonth from 0, so 5 March 2024 gives year 124 + 1900 = 2024, month 2 and day 5.
        Date currentTime = new Date();
        int year = currentTime.getYear() + 1900;
        int month = currentTime.getMonth();
        int day = currentTime.getDate();

        yy = Integer.toString(year);
        mm = Integer.toString(month + 1);

        // month is still zero-based here, so month < 9 means a one-digit calendar month. March (2)
        // becomes "03", while October (9) already has two digits as "10".
        if (month < 9)
            mm = "0" + mm;

        dd = Integer.toString(day);

        // Pads the day to two digits, for example 5 becomes "05". The fixed width is what lets the
        // text comparisons in the later queries sort dates correctly.
        if (day < 10)
            dd = "0" + dd;

        // The date is built as "yyyy.MM.dd" with zero-padded month and day, for example
        // 2024.03.05. It is used both as the exact sun_day key and in the text comparisons of the
        // earlier-row and solar-term queries.
        yymmdd = yy + "." + mm + "." + dd;
        // Always "1" in this screen; it only travels on to the next copy of the screen.
        age2 = "1";

        // Extras from the screen that opened this one. tt_ji is a Korean branch name, jy a
        // one-letter code, and thjn a number kept as text.
        Bundle extras = getIntent().getExtras();
        tt = extras.getString("tt_ji");
        jy = extras.getString("jy");
        thjn = extras.getString("thjn");

        // Options kept on the application object: old_guin chooses which gui_in table is used, and
        // opt_time chooses which hour-bucket table is used.
        myGlobal appState = (myGlobal) this.getApplication();

        opt_guin = appState.old_guin;
        opt_time = appState.opt_time;

        // A single readable database serves every lookup below; it is closed only after the header
        // texts are written.
        myHelper = new myDBHelper(this);
        sqlDB = myHelper.getReadableDatabase();

        // Splits the date back into its parts. data[0] is checked against the range, and data[2]
        // is today's day of month for the fallback below.
        String[] data = yymmdd.split("\\.");

        yyyy = data[0];
        mm2 = data[1];
        dd2 = data[2];

        // Any year after 2030 or before 1922 shows an out-of-range message and closes the screen.
        // The return stops onCreate before any lookup or view update runs.
        if (Integer.parseInt(data[0]) > 2030 || Integer.parseInt(data[0]) < 1922) {
            Toast.makeText(this, "이 프로그램 범위밖의 날짜 입니다.  ", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // rr will hold the number whose remainders give the day pillar. yuu and muu hold the year
        // and month pillars, two Korean characters each with the stem first. The solar and lunar
        // dates are kept with a label in front.
        String yang = "", eum = "", rr = "", yuu = "", muu = "";
        String yukin;
        Cursor cursor;

        // Exact tblCAL row for today. Column 0 is the day number, 1 the solar date, 2 the lunar
        // date, 4 the year pillar and 5 the month pillar. If several rows match, the loop keeps
        // the last one.
        cursor = sqlDB.rawQuery("SELECT * FROM tblCAL WHERE sun_day ='"+ yymmdd +"'", null);

        while (cursor.moveToNext()) {
            rr = cursor.getString(0);
            yang = "양력 : " + cursor.getString(1);
            eum = "음력 : " + cursor.getString(2);
            yuu = cursor.getString(4);
            muu = cursor.getString(5);
        }

        // With no exact row, the nearest earlier row is used and its day number is moved forward
        // by the gap in day of month.
        if (cursor.getCount()==0) {
            String rrr = "";

            cursor.close();
            // Plain text comparison works because yymmdd has a fixed width; descending order with
            // limit 1 returns the latest date before today.
            cursor = sqlDB.rawQuery("SELECT * FROM tblCAL  WHERE sun_day < '"+ yymmdd+"' order by sun_day desc limit 1 ", null);
            while (cursor.moveToNext()) {
                rrr = cursor.getString(0);
                yang = "양력 : " + cursor.getString(1);
                eum = "음력 : " + cursor.getString(2);
                yuu = cursor.getString(4);
                muu = cursor.getString(5);
            }

            // yang and eum still carry their label before the date, but splitting on dots leaves
            // the day at index 2. For example "양력 : 2024.03.01" gives a2[2] = "01".
            String[] a1 = eum.split("\\.");
            String[] a2 = yang.split("\\.");
            // Gap in days between today and the row: today 05 against a row dated 01 gives ddd =
            // 4. A row number of 52 then gives rr = 56, which the remainders below turn into 갑자.
            int ddd = Integer.parseInt(data[2]) - Integer.parseInt(a2[2]);
            // The lunar day moves by the same gap and is padded to two digits; for example lunar
            // day 18 plus 4 gives "22".
            int eee = Integer.parseInt(a1[2]) + ddd;

            rr = Integer.toString(Integer.parseInt(rrr) + ddd);
            String dd2 = Integer.toString(eee);

            if (eee < 10)
                dd2 = "0" + dd2;

            String mm2 = a1[1];
            String yy2 = a1[0];
        }

        cursor.close();
        // Checks whether a solar term falls on today. Column 1 is the term's Korean name and
        // column 2 its time as HH:MM; the loop keeps the last matching row.
        cursor = sqlDB.rawQuery("SELECT * FROM tblJUL WHERE sun_day ='"+ yymmdd +"'", null);
        String be_timeP = "";
        String g_time = "", g_hanja = "";

        while (cursor.moveToNext()) {
            g_hanja = cursor.getString(1);
            g_time = cursor.getString(2);
        }

        // Only on a term day can the time of the term decide which month pillar applies.
        if (cursor.getCount() != 0) {
            String[] daetime = g_time.split(":");

            // Joins hours and minutes into one number, so "03:45" becomes "0345" and parses to
            // 345.
            int timehj = Integer.parseInt(daetime[0] + daetime[1]);

            // In mode "D" the day is cut into two-hour buckets starting at 01:00: 100–259 gives 2,
            // 300–459 gives 3, and so on. 345 therefore gives 3, and any time from 23:00 to 00:59
            // falls to the final else and gives 1.
            if (opt_time.equals("D")) {
                if (timehj >= 100 && timehj <= 259) {
                    timehj = 2;
                } else if (timehj >= 300 && timehj <= 459) {
                    timehj =3;
                } else if (timehj >= 500 && timehj <= 659) {
                    timehj = 4;
                } else if (timehj >= 700 && timehj <= 859) {
                    timehj = 5;
                } else if (timehj >= 900 && timehj <= 1059) {
                    timehj = 6;
                } else if (timehj >= 1100 && timehj <= 1259) {
                    timehj = 7;
                } else if (timehj >= 1300 && timehj <= 1459) {
                    timehj = 8;
                } else if (timehj >= 1500 && timehj <= 1659) {
                    timehj = 9;
                } else if (timehj >= 1700 && timehj <= 1859) {
                    timehj = 10;
                } else if (timehj >= 1900 && timehj <= 2059) {
                    timehj = 11;
                } else if (timehj >= 2100 && timehj <= 2259) {
                    timehj = 12;
                } else {
                    timehj = 1;
                }
            }
            else {
                // In the other mode every bucket begins 33 minutes later: 133–332 gives 2 and
                // 333–532 gives 3. 345 still gives 3, 330 gives 2, and anything from 23:33 to
                // 01:32 gives 1.
                if (timehj >= 133 && timehj <= 332) {
                    timehj = 2;
                } else if (timehj >= 333 && timehj <= 532) {
                    timehj = 3;
                } else if (timehj >= 533 && timehj <= 732) {
                    timehj = 4;
                } else if (timehj >= 733 && timehj <= 932) {
                    timehj = 5;
                } else if (timehj >= 933 && timehj <= 1132) {
                    timehj = 6;
                } else if (timehj >= 1133 && timehj <= 1332) {
                    timehj = 7;
                } else if (timehj >= 1333 && timehj <= 1532) {
                    timehj = 8;
                } else if (timehj >= 1533 && timehj <= 1732) {
                    timehj = 9;
                } else if (timehj >= 1733 && timehj <= 1932) {
                    timehj = 10;
                } else if (timehj >= 1933 && timehj <= 2132) {
                    timehj = 11;
                } else if (timehj >= 2133 && timehj <= 2332) {
                    timehj = 12;
                } else {
                    timehj = 1;
                }
            }

            // Only the twelve terms listed here can set be_timeP; a term day for any of the other
            // twelve leaves the month pillar as read.
            switch (g_hanja) {
                case "입춘":
                case "경칩":
                case "청명":
                case "입하":
                case "망종":
                case "소서":
                case "입추":
                case "백로":
                case "한로":
                case "입동":
                case "대설":
                case "소한":

                    // thjn is parsed and compared with the bucket index. For a term in bucket 4
                    // (05:10 in mode "D"), a thjn of "3" sets the flag, while "4" or more does
                    // not.
                    if (Integer.parseInt(thjn) < timehj) {
                        be_timeP = "J";
                    }
                    break;
            }

            // Before the solar term's hour the previous month pillar still applies
            if (be_timeP.equals("J")) {
                // Each case replaces a pillar with the one before it in the cycle of sixty, and 갑자
                // wraps round to 계해. For example 병인 becomes 을축. A value not in the list stays as
                // it is.
                switch (muu) {
                    case "갑자": muu = "계해"; break;
                    case "을축": muu = "갑자"; break;
                    case "병인": muu = "을축"; break;
                    case "정묘": muu = "병인"; break;
                    case "무진": muu = "정묘"; break;
                    case "기사": muu = "무진"; break;
                    case "경오": muu = "기사"; break;
                    case "신미": muu = "경오"; break;
                    case "임신": muu = "신미"; break;
                    case "계유": muu = "임신"; break;
                    case "갑술": muu = "계유"; break;
                    case "을해": muu = "갑술"; break;
                    case "병자": muu = "을해"; break;
                    case "정축": muu = "병자"; break;
                    case "무인": muu = "정축"; break;
                    case "기묘": muu = "무인"; break;
                    case "경진": muu = "기묘"; break;
                    case "신사": muu = "경진"; break;
                    case "임오": muu = "신사"; break;
                    case "계미": muu = "임오"; break;
                    case "갑신": muu = "계미"; break;
                    case "을유": muu = "갑신"; break;
                    case "병술": muu = "을유"; break;
                    case "정해": muu = "병술"; break;
                    case "무자": muu = "정해"; break;
                    case "기축": muu = "무자"; break;
                    case "경인": muu = "기축"; break;
                    case "신묘": muu = "경인"; break;
                    case "임진": muu = "신묘"; break;
                    case "계사": muu = "임진"; break;
                    case "갑오": muu = "계사"; break;
                    case "을미": muu = "갑오"; break;
                    case "병신": muu = "을미"; break;
                    case "정유": muu = "병신"; break;
                    case "무술": muu = "정유"; break;
                    case "기해": muu = "무술"; break;
                    case "경자": muu = "기해"; break;
                    case "신축": muu = "경자"; break;
                    case "임인": muu = "신축"; break;
                    case "계묘": muu = "임인"; break;
                    case "갑진": muu = "계묘"; break;
                    case "을사": muu = "갑진"; break;
                    case "병오": muu = "을사"; break;
                    case "정미": muu = "병오"; break;
                    case "무신": muu = "정미"; break;
                    case "기유": muu = "무신"; break;
                    case "경술": muu = "기유"; break;
                    case "신해": muu = "경술"; break;
                    case "임자": muu = "신해"; break;
                    case "계축": muu = "임자"; break;
                    case "갑인": muu = "계축"; break;
                    case "을묘": muu = "갑인"; break;
                    case "병진": muu = "을묘"; break;
                    case "정사": muu = "병진"; break;
                    case "무오": muu = "정사"; break;
                    case "기미": muu = "무오"; break;
                    case "경신": muu = "기미"; break;
                    case "신유": muu = "경신"; break;
                    case "임술": muu = "신유"; break;
                    case "계해": muu = "임술"; break;
                }
            }
        }

        // Day stem from rr % 10, with remainder 6 giving 갑 and the rest following in order. rr =
        // 56 leaves 6, so the stem is 갑.
        switch (Integer.parseInt(rr) % 10) {
            case 0:
                dGan = "무";break;
            case 1:
                dGan = "기";break;
            case 2:
                dGan = "경";break;
            case 3:
                dGan = "신";break;
            case 4:
                dGan = "임";break;
            case 5:
                dGan = "계";break;
            case 6:
                dGan = "갑";break;
            case 7:
                dGan = "을";break;
            case 8:
                dGan = "병";break;
            case 9:
                dGan = "정";break;
        }

        String hang = "";

        // Day branch from rr % 12, with remainder 8 giving 자. rr = 56 leaves 8, so hang is 자 and
        // the day pillar is 갑자.
        switch (Integer.parseInt(rr) % 12) {
            case 0:
                hang = "진";break;
            case 1:
                hang = "사";break;
            case 2:
                hang = "오";break;
            case 3:
                hang = "미";break;
            case 4:
                hang = "신";break;
            case 5:
                hang = "유";break;
            case 6:
                hang = "술";break;
            case 7:
                hang = "해";break;
            case 8:
                hang = "자";break;
            case 9:
                hang = "축";break;
            case 10:
                hang = "인";break;
            case 11:
                hang = "묘";break;
        }

        // Copies the year pillar into a char array so the stem and branch can be taken as the
        // first and second characters; yuu needs at least two characters.
        char[] yuu_arr = new char[yuu.length()];

        for (int i = 0; i < yuu.length(); i++)
            yuu_arr[i] = yuu.charAt(i);

        char e1 = yuu_arr[0];
        char e2 = yuu_arr[1];

        // The year parts stay in Korean until the conversion block near the end.
        yGan = e1 + "";
        yJi = e2 + "";

        // The month pillar is read after any step back before the term's hour.
        char[] muu_arr = new char[muu.length()];
        // The month pillar, possibly stepped back above, is split the same way into mGan and mJi.
        for (int i = 0; i < muu.length(); i++)
            muu_arr[i] = muu.charAt(i);
        char e3 = muu_arr[0];
        char e4 = muu_arr[1];

        mGan = e3 + "";
        mJi = e4 + "";

        // The hour branch comes straight from the tt_ji extra. tGan stays empty when tblTT has no
        // row for this day stem and hour branch.
        tJi = tt;
        tGan = "";

        cursor.close();
        // Looks up the hour stem with bound arguments: the Korean day stem (il_gan) and the Korean
        // hour branch (si_ji), for example 갑 and 자. This query runs before the conversion to
        // Hanja, so the Korean values are what it matches.
        cursor = sqlDB.rawQuery("SELECT t_gan FROM tblTT WHERE il_gan = ? AND si_ji = ? ", new String[]{dGan, tJi});

        while (cursor.moveToNext()) {
            tGan = cursor.getString(0);
        }

        cursor.close();
        // Latest term row on or before today with yn = 'n': sd is its date, gg its name and gTime
        // its time. gg from this row picks the month general below.
        cursor = sqlDB.rawQuery("SELECT * FROM tblJUL  WHERE sun_day <= '"+ yymmdd+"' and yn='n' order by sun_day desc limit 1 ", null);

        String gTime = "", gg = "",sd="";
        while (cursor.moveToNext()) {
            sd = cursor.getString(0);
            gg = cursor.getString(1);
            gTime = cursor.getString(2);
        }

        // The term's hour only matters when that term falls on today; otherwise gg stays as read.
        if (sd.equals(yymmdd)) {
            String[] daetime2 = gTime.split(":");
            gTime = daetime2[0] + daetime2[1];

            // Uses the same two bucket tables as the month-pillar check, applied to this row's
            // time.
            int timejul = Integer.parseInt(gTime);

            if (opt_time.equals("D")) {
                if (timejul >= 100 && timejul <= 259) {
                    timejul = 2;
                } else if (timejul >= 300 && timejul <= 459) {
                    timejul =3;
                } else if (timejul >= 500 && timejul <= 659) {
                    timejul = 4;
                } else if (timejul >= 700 && timejul <= 859) {
                    timejul = 5;
                } else if (timejul >= 900 && timejul <= 1059) {
                    timejul = 6;
                } else if (timejul >= 1100 && timejul <= 1259) {
                    timejul = 7;
                } else if (timejul >= 1300 && timejul <= 1459) {
                    timejul = 8;
                } else if (timejul >= 1500 && timejul <= 1659) {
                    timejul = 9;
                } else if (timejul >= 1700 && timejul <= 1859) {
                    timejul = 10;
                } else if (timejul >= 1900 && timejul <= 2059) {
                    timejul = 11;
                } else if (timejul >= 2100 && timejul <= 2259) {
                    timejul = 12;
                } else {
                    timejul = 1;
                }
            }
            else {
                if (timejul >= 133 && timejul <= 332) {
                    timejul = 2;
                } else if (timejul >= 333 && timejul <= 532) {
                    timejul = 3;
                } else if (timejul >= 533 && timejul <= 732) {
                    timejul = 4;
                } else if (timejul >= 733 && timejul <= 932) {
                    timejul = 5;
                } else if (timejul >= 933 && timejul <= 1132) {
                    timejul = 6;
                } else if (timejul >= 1133 && timejul <= 1332) {
                    timejul = 7;
                } else if (timejul >= 1333 && timejul <= 1532) {
                    timejul = 8;
                } else if (timejul >= 1533 && timejul <= 1732) {
                    timejul = 9;
                } else if (timejul >= 1733 && timejul <= 1932) {
                    timejul = 10;
                } else if (timejul >= 1933 && timejul <= 2132) {
                    timejul = 11;
                } else if (timejul >= 2133 && timejul <= 2332) {
                    timejul = 12;
                } else {
                    timejul = 1;
                }
            }

            // Before the term's bucket, the previous term still applies: each case steps gg back
            // one term through the yearly order of twenty-four. For example, 우수 at 14:20 in mode
            // "D" is bucket 8, so a thjn of "7" turns gg into 입춘.
            if (Integer.parseInt(thjn) < timejul) {
                switch (gg) {
                    case "동지": gg = "대설"; break;
                    case "소한": gg = "동지"; break;
                    case "대한": gg = "소한"; break;
                    case "입춘": gg = "대한"; break;
                    case "우수": gg = "입춘"; break;
                    case "경칩": gg = "우수"; break;
                    case "춘분": gg = "경칩"; break;
                    case "청명": gg = "춘분"; break;
                    case "곡우": gg = "청명"; break;
                    case "입하": gg = "곡우"; break;
                    case "소만": gg = "입하"; break;
                    case "망종": gg = "소만"; break;
                    case "하지": gg = "망종"; break;
                    case "소서": gg = "하지"; break;
                    case "대서": gg = "소서"; break;
                    case "입추": gg = "대서"; break;
                    case "처서": gg = "입추"; break;
                    case "백로": gg = "처서"; break;
                    case "추분": gg = "백로"; break;
                    case "한로": gg = "추분"; break;
                    case "상강": gg = "한로"; break;
                    case "입동": gg = "상강"; break;
                    case "소설": gg = "입동"; break;
                    case "대설": gg = "소설"; break;
                }
            }
        }

        // Monthly general (月將) for the current solar term
        String woljj = "", woljjh = "";

        // Consecutive terms are paired and each pair shares one branch, stepping back one branch
        // every two terms. 우수 and 경칩 give 해/亥, 춘분 and 청명 give 술/戌, and so on down to 대한 and 입춘,
        // which give 자/子. woljj (Korean) is the key into tblWJ, and woljjh (Hanja) is shown in the
        // header.
        switch (gg) {
            case "우수": woljj = "해";woljjh = "亥";break;
            case "경칩": woljj = "해";woljjh = "亥";break;
            case "춘분": woljj = "술";woljjh = "戌";break;
            case "청명": woljj = "술";woljjh = "戌";break;
            case "곡우": woljj = "유";woljjh = "酉";break;
            case "입하": woljj = "유";woljjh = "酉";break;
            case "소만": woljj = "신";woljjh = "申";break;
            case "망종": woljj = "신";woljjh = "申";break;
            case "하지": woljj = "미";woljjh = "未";break;
            case "소서": woljj = "미";woljjh = "未";break;
            case "대서": woljj = "오";woljjh = "午";break;
            case "입추": woljj = "오";woljjh = "午";break;
            case "처서": woljj = "사";woljjh = "巳";break;
            case "백로": woljj = "사";woljjh = "巳";break;
            case "추분": woljj = "진";woljjh = "辰";break;
            case "한로": woljj = "진";woljjh = "辰";break;
            case "상강": woljj = "묘";woljjh = "卯";break;
            case "입동": woljj = "묘";woljjh = "卯";break;
            case "소설": woljj = "인";woljjh = "寅";break;
            case "대설": woljj = "인";woljjh = "寅";break;
            case "동지": woljj = "축";woljjh = "丑";break;
            case "소한": woljj = "축";woljjh = "丑";break;
            case "대한": woljj = "자";woljjh = "子";break;
            case "입춘": woljj = "자";woljjh = "子";break;
        }

        cursor.close();
        // tblWJ is keyed by the month-general branch and the hour branch, both in Korean. Columns
        // 2 to 13 hold the character placed over each earth position from 子 to 亥, in that order.
        cursor = sqlDB.rawQuery("SELECT * FROM tblWJ WHERE w_j = ? and tt = ? ", new String[]{woljj, tt});

        while (cursor.moveToNext()) {
            // start_ja is the character over 子; it decides the tile pictures and kuksu below. Each
            // column is trimmed, so padding in the table does not break the equals checks later.
            start_ja = cursor.getString(2).trim();

            ja = cursor.getString(2).trim();
            chuk = cursor.getString(3).trim();
            in = cursor.getString(4).trim();
            myo = cursor.getString(5).trim();
            jin = cursor.getString(6).trim();
            sa = cursor.getString(7).trim();
            oh = cursor.getString(8).trim();
            mi = cursor.getString(9).trim();
            sin = cursor.getString(10).trim();
            yu = cursor.getString(11).trim();
            sul = cursor.getString(12).trim();
            hae = cursor.getString(13).trim();
        }

        // Rotates the twelve tile pictures. If k is the index of start_ja in 子…亥, img_ja gets
        // ji_(k+1) and each following position one higher, wrapping after 12. kuksu is "1" for 子
        // and 13 − k otherwise. For example 寅 (k = 2) puts ji_03 on 子 and sets kuksu to "11". An
        // unlisted start_ja leaves both the pictures and kuksu unchanged.
        switch (start_ja) {
            case "子":
                img_ja.setImageResource(R.drawable.ji_01);
                img_chuk.setImageResource(R.drawable.ji_02);
                img_in.setImageResource(R.drawable.ji_03);
                img_myo.setImageResource(R.drawable.ji_04);
                img_jin.setImageResource(R.drawable.ji_05);
                img_sa.setImageResource(R.drawable.ji_06);
                img_oh.setImageResource(R.drawable.ji_07);
                img_mi.setImageResource(R.drawable.ji_08);
                img_sin.setImageResource(R.drawable.ji_09);
                img_yu.setImageResource(R.drawable.ji_10);
                img_sul.setImageResource(R.drawable.ji_11);
                img_hae.setImageResource(R.drawable.ji_12);
                kuksu = "1";

                break;
            case "丑":
                img_ja.setImageResource(R.drawable.ji_02);
                img_chuk.setImageResource(R.drawable.ji_03);
                img_in.setImageResource(R.drawable.ji_04);
                img_myo.setImageResource(R.drawable.ji_05);
                img_jin.setImageResource(R.drawable.ji_06);
                img_sa.setImageResource(R.drawable.ji_07);
                img_oh.setImageResource(R.drawable.ji_08);
                img_mi.setImageResource(R.drawable.ji_09);
                img_sin.setImageResource(R.drawable.ji_10);
                img_yu.setImageResource(R.drawable.ji_11);
                img_sul.setImageResource(R.drawable.ji_12);
                img_hae.setImageResource(R.drawable.ji_01);
                kuksu = "12";
                break;
            case "寅":
                img_ja.setImageResource(R.drawable.ji_03);
                img_chuk.setImageResource(R.drawable.ji_04);
                img_in.setImageResource(R.drawable.ji_05);
                img_myo.setImageResource(R.drawable.ji_06);
                img_jin.setImageResource(R.drawable.ji_07);
                img_sa.setImageResource(R.drawable.ji_08);
                img_oh.setImageResource(R.drawable.ji_09);
                img_mi.setImageResource(R.drawable.ji_10);
                img_sin.setImageResource(R.drawable.ji_11);
                img_yu.setImageResource(R.drawable.ji_12);
                img_sul.setImageResource(R.drawable.ji_01);
                img_hae.setImageResource(R.drawable.ji_02);
                kuksu = "11";
                break;
            case "卯":
                img_ja.setImageResource(R.drawable.ji_04);
                img_chuk.setImageResource(R.drawable.ji_05);
                img_in.setImageResource(R.drawable.ji_06);
                img_myo.setImageResource(R.drawable.ji_07);
                img_jin.setImageResource(R.drawable.ji_08);
                img_sa.setImageResource(R.drawable.ji_09);
                img_oh.setImageResource(R.drawable.ji_10);
                img_mi.setImageResource(R.drawable.ji_11);
                img_sin.setImageResource(R.drawable.ji_12);
                img_yu.setImageResource(R.drawable.ji_01);
                img_sul.setImageResource(R.drawable.ji_02);
                img_hae.setImageResource(R.drawable.ji_03);
                kuksu = "10";
                break;
            case "辰":
                img_ja.setImageResource(R.drawable.ji_05);
                img_chuk.setImageResource(R.drawable.ji_06);
                img_in.setImageResource(R.drawable.ji_07);
                img_myo.setImageResource(R.drawable.ji_08);
                img_jin.setImageResource(R.drawable.ji_09);
                img_sa.setImageResource(R.drawable.ji_10);
                img_oh.setImageResource(R.drawable.ji_11);
                img_mi.setImageResource(R.drawable.ji_12);
                img_sin.setImageResource(R.drawable.ji_01);
                img_yu.setImageResource(R.drawable.ji_02);
                img_sul.setImageResource(R.drawable.ji_03);
                img_hae.setImageResource(R.drawable.ji_04);
                kuksu = "9";
                break;
            case "巳":
                img_ja.setImageResource(R.drawable.ji_06);
                img_chuk.setImageResource(R.drawable.ji_07);
                img_in.setImageResource(R.drawable.ji_08);
                img_myo.setImageResource(R.drawable.ji_09);
                img_jin.setImageResource(R.drawable.ji_10);
                img_sa.setImageResource(R.drawable.ji_11);
                img_oh.setImageResource(R.drawable.ji_12);
                img_mi.setImageResource(R.drawable.ji_01);
                img_sin.setImageResource(R.drawable.ji_02);
                img_yu.setImageResource(R.drawable.ji_03);
                img_sul.setImageResource(R.drawable.ji_04);
                img_hae.setImageResource(R.drawable.ji_05);
                kuksu = "8";
                break;
            case "午":
                img_ja.setImageResource(R.drawable.ji_07);
                img_chuk.setImageResource(R.drawable.ji_08);
                img_in.setImageResource(R.drawable.ji_09);
                img_myo.setImageResource(R.drawable.ji_10);
                img_jin.setImageResource(R.drawable.ji_11);
                img_sa.setImageResource(R.drawable.ji_12);
                img_oh.setImageResource(R.drawable.ji_01);
                img_mi.setImageResource(R.drawable.ji_02);
                img_sin.setImageResource(R.drawable.ji_03);
                img_yu.setImageResource(R.drawable.ji_04);
                img_sul.setImageResource(R.drawable.ji_05);
                img_hae.setImageResource(R.drawable.ji_06);
                kuksu = "7";
                break;
            case "未":
                img_ja.setImageResource(R.drawable.ji_08);
                img_chuk.setImageResource(R.drawable.ji_09);
                img_in.setImageResource(R.drawable.ji_10);
                img_myo.setImageResource(R.drawable.ji_11);
                img_jin.setImageResource(R.drawable.ji_12);
                img_sa.setImageResource(R.drawable.ji_01);
                img_oh.setImageResource(R.drawable.ji_02);
                img_mi.setImageResource(R.drawable.ji_03);
                img_sin.setImageResource(R.drawable.ji_04);
                img_yu.setImageResource(R.drawable.ji_05);
                img_sul.setImageResource(R.drawable.ji_06);
                img_hae.setImageResource(R.drawable.ji_07);
                kuksu = "6";
                break;
            case "申":
                img_ja.setImageResource(R.drawable.ji_09);
                img_chuk.setImageResource(R.drawable.ji_10);
                img_in.setImageResource(R.drawable.ji_11);
                img_myo.setImageResource(R.drawable.ji_12);
                img_jin.setImageResource(R.drawable.ji_01);
                img_sa.setImageResource(R.drawable.ji_02);
                img_oh.setImageResource(R.drawable.ji_03);
                img_mi.setImageResource(R.drawable.ji_04);
                img_sin.setImageResource(R.drawable.ji_05);
                img_yu.setImageResource(R.drawable.ji_06);
                img_sul.setImageResource(R.drawable.ji_07);
                img_hae.setImageResource(R.drawable.ji_08);
                kuksu = "5";
                break;
            case "酉":
                img_ja.setImageResource(R.drawable.ji_10);
                img_chuk.setImageResource(R.drawable.ji_11);
                img_in.setImageResource(R.drawable.ji_12);
                img_myo.setImageResource(R.drawable.ji_01);
                img_jin.setImageResource(R.drawable.ji_02);
                img_sa.setImageResource(R.drawable.ji_03);
                img_oh.setImageResource(R.drawable.ji_04);
                img_mi.setImageResource(R.drawable.ji_05);
                img_sin.setImageResource(R.drawable.ji_06);
                img_yu.setImageResource(R.drawable.ji_07);
                img_sul.setImageResource(R.drawable.ji_08);
                img_hae.setImageResource(R.drawable.ji_09);
                kuksu = "4";
                break;
            case "戌":
                img_ja.setImageResource(R.drawable.ji_11);
                img_chuk.setImageResource(R.drawable.ji_12);
                img_in.setImageResource(R.drawable.ji_01);
                img_myo.setImageResource(R.drawable.ji_02);
                img_jin.setImageResource(R.drawable.ji_03);
                img_sa.setImageResource(R.drawable.ji_04);
                img_oh.setImageResource(R.drawable.ji_05);
                img_mi.setImageResource(R.drawable.ji_06);
                img_sin.setImageResource(R.drawable.ji_07);
                img_yu.setImageResource(R.drawable.ji_08);
                img_sul.setImageResource(R.drawable.ji_09);
                img_hae.setImageResource(R.drawable.ji_10);
                kuksu = "3";
                break;
            case "亥":
                img_ja.setImageResource(R.drawable.ji_12);
                img_chuk.setImageResource(R.drawable.ji_01);
                img_in.setImageResource(R.drawable.ji_02);
                img_myo.setImageResource(R.drawable.ji_03);
                img_jin.setImageResource(R.drawable.ji_04);
                img_sa.setImageResource(R.drawable.ji_05);
                img_oh.setImageResource(R.drawable.ji_06);
                img_mi.setImageResource(R.drawable.ji_07);
                img_sin.setImageResource(R.drawable.ji_08);
                img_yu.setImageResource(R.drawable.ji_09);
                img_sul.setImageResource(R.drawable.ji_10);
                img_hae.setImageResource(R.drawable.ji_11);
                kuksu = "2";
                break;
        }

        // 日干
        switch (dGan) {
            // Each day stem maps to a fixed branch kg: 갑 to 寅, 을 to 辰, 병 and 무 to 巳, 정 and 기 to 未,
            // 경 to 申, 신 to 戌, 임 to 亥, 계 to 丑. vk1 is the ring character over kg and becomes pair
            // 1's upper character. mjk1 is "1" for 갑, 병, 무, 경 and 임, and "3" for the other five.
            case "갑":
                il_gan.setImageResource(R.drawable.d_gan_01);
                kg = "寅";vk1 = in;oh_1j = "목";mjk1 = "1";
                break;
            case "을":
                il_gan.setImageResource(R.drawable.d_gan_02);
                kg = "辰";vk1 = jin;oh_1j = "목";mjk1 = "3";
                break;
            case "병":
                il_gan.setImageResource(R.drawable.d_gan_03);
                kg = "巳";vk1 = sa;oh_1j = "화";mjk1 = "1";
                break;
            case "정":
                il_gan.setImageResource(R.drawable.d_gan_04);
                kg = "未";vk1 = mi;oh_1j = "화";mjk1 = "3";
                break;
            case "무":
                il_gan.setImageResource(R.drawable.d_gan_05);
                kg = "巳";vk1 = sa;oh_1j = "토";mjk1 = "1";
                break;
            case "기":
                il_gan.setImageResource(R.drawable.d_gan_06);
                kg = "未";vk1 = mi;oh_1j = "토";mjk1 = "3";
                break;
            case "경":
                il_gan.setImageResource(R.drawable.d_gan_07);
                kg = "申";vk1 = sin;oh_1j = "금";mjk1 = "1";
                break;
            case "신":
                il_gan.setImageResource(R.drawable.d_gan_08);
                kg = "戌";vk1 = sul;oh_1j = "금";mjk1 = "3";
                break;
            case "임":
                il_gan.setImageResource(R.drawable.d_gan_09);
                kg = "亥";vk1 = hae;oh_1j = "수";mjk1 = "1";
                break;
            case "계":
                il_gan.setImageResource(R.drawable.d_gan_10);
                kg = "丑";vk1 = chuk;oh_1j = "수";mjk1 = "3";
                break;
        }

        // Pair 1's upper character, shown in kc_1.
        kc_1.setText(vk1);

        // Element and Y/U code of vk1. Y goes to 子, 寅, 辰, 午, 申 and 戌, and U to 丑, 卯, 巳, 未, 酉 and
        // 亥. uy2, uy3 and uy4 use the same split on their own characters.
        switch (vk1) {
            case "子":oh_1c = "수";oh_2j = "수";uy1 = "Y";break;
            case "亥":oh_1c = "수";oh_2j = "수";uy1 = "U";break;
            case "丑":oh_1c = "토";oh_2j = "토";uy1 = "U";break;
            case "辰":oh_1c = "토";oh_2j = "토";uy1 = "Y";break;
            case "戌":oh_1c = "토";oh_2j = "토";uy1 = "Y";break;
            case "未":oh_1c = "토";oh_2j = "토";uy1 = "U";break;
            case "寅":oh_1c = "목";oh_2j = "목";uy1 = "Y";break;
            case "卯":oh_1c = "목";oh_2j = "목";uy1 = "U";break;
            case "巳":oh_1c = "화";oh_2j = "화";uy1 = "U";break;
            case "午":oh_1c = "화";oh_2j = "화";uy1 = "Y";break;
            case "申":oh_1c = "금";oh_2j = "금";uy1 = "Y";break;
            case "酉":oh_1c = "금";oh_2j = "금";uy1 = "U";break;
        }

        // Pair 2 starts from pair 1's result: vk1 becomes its lower item, and the ring character
        // over vk1's position becomes vkc2.
        kj_2.setText(vk1);

        // mjk2 groups vk1's position in threes: 寅, 巳, 申 and 亥 give "1"; 子, 卯, 午 and 酉 give "2"; 丑,
        // 辰, 未 and 戌 give "3". mjk3 and mjk4 use the same grouping on dJi_h.
        switch (vk1) {
            case "子":vkc2 = ja;mjk2 = "2";break;
            case "丑":vkc2 = chuk;mjk2 ="3";break;
            case "寅":vkc2 = in;mjk2 ="1";break;
            case "卯":vkc2 = myo;mjk2 ="2";break;
            case "辰":vkc2 = jin;mjk2 ="3";break;
            case "巳":vkc2 = sa;mjk2 ="1";break;
            case "午":vkc2 = oh;mjk2 ="2";break;
            case "未":vkc2 = mi;mjk2 ="3";break;
            case "申":vkc2 = sin;mjk2 ="1";break;
            case "酉":vkc2 = yu;mjk2 ="2";break;
            case "戌":vkc2 = sul;mjk2 ="3";break;
            case "亥":vkc2 = hae;mjk2 ="1";break;
        }

        // Pair 2's upper character, shown in kc_2.
        kc_2.setText(vkc2);

        // Element and Y/U code of vkc2, stored in oh_2c and uy2.
        switch (vkc2) {
            case "子":oh_2c = "수";uy2 = "Y";break;
            case "亥":oh_2c = "수";uy2 = "U";break;
            case "丑":oh_2c = "토";uy2 = "U";break;
            case "辰":oh_2c = "토";uy2 = "Y";break;
            case "戌":oh_2c = "토";uy2 = "Y";break;
            case "未":oh_2c = "토";uy2 = "U";break;
            case "寅":oh_2c = "목";uy2 = "Y";break;
            case "卯":oh_2c = "목";uy2 = "U";break;
            case "巳":oh_2c = "화";uy2 = "U";break;
            case "午":oh_2c = "화";uy2 = "Y";break;
            case "申":oh_2c = "금";uy2 = "Y";break;
            case "酉":oh_2c = "금";uy2 = "U";break;
        }

        // 日地支
        switch (hang) {
            // Pair 3 starts from the day branch. The Korean hang is turned into the Hanja dJi_h
            // because the ring fields and the position switches compare Hanja.
            case "자":this.dJi_h = "子";mjk3 = "2";break;
            case "축":this.dJi_h = "丑";mjk3 = "3";break;
            case "인":this.dJi_h = "寅";mjk3 = "1";break;
            case "묘":this.dJi_h = "卯";mjk3 = "2";break;
            case "진":this.dJi_h = "辰";mjk3 = "3";break;
            case "사":this.dJi_h = "巳";mjk3 = "1";break;
            case "오":this.dJi_h = "午";mjk3 = "2";break;
            case "미":this.dJi_h = "未";mjk3 = "3";break;
            case "신":this.dJi_h = "申";mjk3 = "1";break;
            case "유":this.dJi_h = "酉";mjk3 = "2";break;
            case "술":this.dJi_h = "戌";mjk3 = "3";break;
            case "해":this.dJi_h = "亥";mjk3 = "1";break;
        }

        // The day branch as pair 3's lower item.
        kj_3.setText(this.dJi_h);

        // vkc3, the ring character over the day branch's position, is pair 3's upper character and
        // also pair 4's lower item.
        switch (this.dJi_h) {
            case "子":this.vkc3 = ja;mjk4 = "2";break;
            case "丑":this.vkc3 = chuk;mjk4 = "3";break;
            case "寅":this.vkc3 = in;mjk4 = "1";break;
            case "卯":this.vkc3 = myo;mjk4 = "2";break;
            case "辰":this.vkc3 = jin;mjk4 = "3";break;
            case "巳":this.vkc3 = sa;mjk4 = "1";break;
            case "午":this.vkc3 = oh;mjk4 = "2";break;
            case "未":this.vkc3 = mi;mjk4 = "3";break;
            case "申":this.vkc3 = sin;mjk4 = "1";break;
            case "酉":this.vkc3 = yu;mjk4 = "2";break;
            case "戌":this.vkc3 = sul;mjk4 = "3";break;
            case "亥":this.vkc3 = hae;mjk4 = "1";break;
        }

        // Element of the day branch, stored in oh_3j.
        switch (this.dJi_h) {
            case "子":
            case "亥":oh_3j = "수";break;
            case "丑":
            case "辰":
            case "戌":
            case "未":oh_3j = "토";break;
            case "寅":
            case "卯":oh_3j = "목";break;
            case "巳":
            case "午":oh_3j = "화";break;
            case "申":
            case "酉":oh_3j = "금";break;
        }

        // The same vkc3 fills two slots, as pair 3's upper character and as pair 4's lower item.
        kc_3.setText(this.vkc3);
        kj_4.setText(this.vkc3);

        // Pair 4 repeats the step once more: vkc4 is the ring character over vkc3's position. For
        // example, with 丑 over 子 and 寅 over 丑, a day branch of 子 gives vkc3 = 丑 and vkc4 = 寅.
        switch (this.vkc3) {
            case "子":this.vkc4 = ja;uy3 = "Y";break;
            case "丑":this.vkc4 = chuk;uy3 = "U";break;
            case "寅":this.vkc4 = in;uy3 = "Y";break;
            case "卯":this.vkc4 = myo;uy3 = "U";break;
            case "辰":this.vkc4 = jin;uy3 = "Y";break;
            case "巳":this.vkc4 = sa;uy3 = "U";break;
            case "午":this.vkc4 = oh;uy3 = "Y";break;
            case "未":this.vkc4 = mi;uy3 = "U";break;
            case "申":this.vkc4 = sin;uy3 = "Y";break;
            case "酉":this.vkc4 = yu;uy3 = "U";break;
            case "戌":this.vkc4 = sul;uy3 = "Y";break;
            case "亥":this.vkc4 = hae;uy3 = "U";break;
        }

        kc_4.setText(this.vkc4);

        // Element of vkc3, stored both as pair 3's upper element and as pair 4's lower element.
        switch (this.vkc3) {
            case "子":
            case "亥":oh_3c = "수";oh_4j = "수";break;
            case "丑":
            case "辰":
            case "戌":
            case "未":oh_3c = "토";oh_4j = "토";break;
            case "寅":
            case "卯":oh_3c = "목";oh_4j = "목";break;
            case "巳":
            case "午":oh_3c = "화";oh_4j = "화";break;
            case "申":
            case "酉":oh_3c = "금";oh_4j = "금";break;
        }

        // Y/U code and element of pair 4's upper character.
        switch (this.vkc4) {
            case "子":uy4 = "Y";oh_4c = "수";break;
            case "亥":uy4 = "U";oh_4c = "수";break;
            case "丑":uy4 = "U";oh_4c = "토";break;
            case "辰":uy4 = "Y";oh_4c = "토";break;
            case "戌":uy4 = "Y";oh_4c = "토";break;
            case "未":uy4 = "U";oh_4c = "토";break;
            case "寅":uy4 = "Y";oh_4c = "목";break;
            case "卯":oh_4c = "목";uy4 = "U";break;
            case "巳":oh_4c = "화";uy4 = "U";break;
            case "午":oh_4c = "화";uy4 = "Y";break;
            case "申":oh_4c = "금";uy4 = "Y";break;
            case "酉":oh_4c = "금";uy4 = "U";break;
        }

        // Element of the day stem, kept in oh_gan as well as oh_1j.
        switch (this.dGan) {
            case "갑": oh_gan = "목";break;
            case "을": oh_gan = "목";break;
            case "병": oh_gan = "화";break;
            case "정": oh_gan = "화";break;
            case "무": oh_gan = "토";break;
            case "기": oh_gan = "토";break;
            case "경": oh_gan = "금";break;
            case "신": oh_gan = "금";break;
            case "임": oh_gan = "수";break;
            case "계": oh_gan = "수";break;
        }

        // gui_in is chosen from the day stem and jy, using one of two tables picked by opt_guin.
        // For example 갑 with jy "Y" gives 未 under option "Y" and 丑 otherwise. A jy other than "J"
        // or "Y" leaves gui_in empty, and then none of the label blocks below matches.
        if (opt_guin.equals("Y")) {
            switch (this.dGan) {
                case "갑":
                case "무":
                case "경":
                    switch (jy) {
                        case "Y":gui_in = "未";break;
                        case "J":gui_in = "丑";break;
                    }
                    break;
                case "을":
                case "기":
                    switch (jy) {
                        case "Y":gui_in = "申";break;
                        case "J":gui_in = "子";break;
                    }
                    break;
                case "병":
                case "정":
                    switch (jy) {
                        case "Y":gui_in = "酉";break;
                        case "J":gui_in = "亥";break;
                    }
                    break;
                case "임":
                case "계":
                    switch (jy) {
                        case "Y":gui_in = "卯";break;
                        case "J":gui_in = "巳";break;
                    }
                    break;
                case "신":
                    switch (jy) {
                        case "Y":gui_in = "寅";break;
                        case "J":gui_in = "午";break;
                    }
                    break;
            }
        }
        else {
            // In this table every stem has its own case. Compared with the first table, 갑, 을, 병, 신
            // and 임 swap their Y and J results, while 정, 무, 경, 기 and 계 keep the same ones.
            switch (this.dGan) {
                case "갑":
                    switch (jy) {
                        case "Y":gui_in = "丑";break;
                        case "J":gui_in = "未";break;
                    }
                    break;
                case "을":
                    switch (jy) {
                        case "Y":gui_in = "子";break;
                        case "J":gui_in = "申";break;
                    }
                    break;
                case "병":
                    switch (jy) {
                        case "Y":gui_in = "亥";break;
                        case "J":gui_in = "酉";break;
                    }
                    break;
                case "정":
                    switch (jy) {
                        case "Y":gui_in = "酉";break;
                        case "J":gui_in = "亥";break;
                    }
                    break;
                case "무":
                case "경":
                    switch (jy) {
                        case "Y":gui_in = "未";break;
                        case "J":gui_in = "丑";break;
                    }
                    break;
                case "기":
                    switch (jy) {
                        case "Y":gui_in = "申";break;
                        case "J":gui_in = "子";break;
                    }
                    break;
                case "신":
                    switch (jy) {
                        case "Y":gui_in = "午";break;
                        case "J":gui_in = "寅";break;
                    }
                    break;
                case "임":
                    switch (jy) {
                        case "Y":gui_in = "巳";break;
                        case "J":gui_in = "卯";break;
                    }
                    break;
                case "계":
                    switch (jy) {
                        case "Y":gui_in = "卯";break;
                        case "J":gui_in = "巳";break;
                    }
                    break;
            }
        }

        // Finds the earth position whose ring character equals gui_in and lays the labels from
        // there. From 亥 through 辰 (sy_hang "S") the order 貴, 蛇, 朱, 合, 勾, 靑, 空, 白, 常, 玄, 陰, 后 runs
        // forward through the positions; from 巳 through 戌 (sy_hang "Y") it runs backward. For
        // example, gui_in over 巳 puts 貴 on 巳, 蛇 on 辰 and 朱 on 卯.
        if (ja.equals(gui_in)) {
            sy_hang = "S";v_ja = "貴";v_chuk ="蛇";v_in ="朱";v_myo ="合";
            v_jin ="勾";v_sa ="靑";v_oh ="空";v_mi ="白";v_sin ="常";
            v_yu ="玄";v_sul ="陰";v_hae ="后";
        }
        else if (chuk.equals(gui_in)) {
            sy_hang = "S";v_ja = "后";v_chuk ="貴";v_in ="蛇";v_myo ="朱";
            v_jin ="合";v_sa ="勾";v_oh ="靑";v_mi ="空";v_sin ="白";
            v_yu ="常";v_sul ="玄";v_hae ="陰";
        }
        else if (in.equals(gui_in)) {
            sy_hang = "S";v_ja = "陰";v_chuk ="后";v_in ="貴";v_myo ="蛇";
            v_jin ="朱";v_sa ="合";v_oh ="勾";v_mi ="靑";v_sin ="空";
            v_yu ="白";v_sul ="常";v_hae ="玄";
        }
        else if (myo.equals(gui_in)) {
            sy_hang = "S";v_ja = "玄";v_chuk ="陰";v_in ="后";v_myo ="貴";
            v_jin ="蛇";v_sa ="朱";v_oh ="合";v_mi ="勾";v_sin ="靑";
            v_yu ="空";v_sul ="白";v_hae ="常";
        }
        else if (jin.equals(gui_in)) {
            sy_hang = "S";v_ja = "常";v_chuk ="玄";v_in ="陰";v_myo ="后";
            v_jin ="貴";v_sa ="蛇";v_oh ="朱";v_mi ="合";v_sin ="勾";
            v_yu ="靑";v_sul ="空";v_hae ="白";
        }
        else if (sa.equals(gui_in)) {
            // First backward case: 貴 sits on 巳 and the sequence runs back through 辰, 卯, 寅 and so
            // on, wrapping at 子 to 亥.
            sy_hang = "Y";v_ja = "靑";v_chuk ="勾";v_in ="合";v_myo ="朱";
            v_jin ="蛇";v_sa ="貴";v_oh ="后";v_mi ="陰";v_sin ="玄";
            v_yu ="常";v_sul ="白";v_hae ="空";
        }
        else if (oh.equals(gui_in)) {
            sy_hang = "Y";v_ja = "空";v_chuk ="靑";v_in ="勾";v_myo ="合";
            v_jin ="朱";v_sa ="蛇";v_oh ="貴";v_mi ="后";v_sin ="陰";
            v_yu ="玄";v_sul ="常";v_hae ="白";
        }
        else if (mi.equals(gui_in)) {
            sy_hang = "Y";v_ja = "白";v_chuk ="空";v_in ="靑";v_myo ="勾";
            v_jin ="合";v_sa ="朱";v_oh ="蛇";v_mi ="貴";v_sin ="后";
            v_yu ="陰";v_sul ="玄";v_hae ="常";
        }
        else if (sin.equals(gui_in)) {
            sy_hang = "Y";v_ja = "常";v_chuk ="白";v_in ="空";v_myo ="靑";
            v_jin ="勾";v_sa ="合";v_oh ="朱";v_mi ="蛇";v_sin ="貴";
            v_yu ="后";v_sul ="陰";v_hae ="玄";
        }
        else if (yu.equals(gui_in)) {
            sy_hang = "Y";v_ja = "玄";v_chuk ="常";v_in ="白";v_myo ="空";
            v_jin ="靑";v_sa ="勾";v_oh ="合";v_mi ="朱";v_sin ="蛇";
            v_yu ="貴";v_sul ="后";v_hae ="陰";
        }
        else if (sul.equals(gui_in)) {
            sy_hang = "Y";v_ja = "陰";v_chuk ="玄";v_in ="常";v_myo ="白";
            v_jin ="空";v_sa ="靑";v_oh ="勾";v_mi ="合";v_sin ="朱";
            v_yu ="蛇";v_sul ="貴";v_hae ="后";
        }
        else if (hae.equals(gui_in)) {
            // Last forward case: 貴 sits on 亥 and 蛇 wraps round to 子.
            sy_hang = "S";v_ja = "蛇";v_chuk ="朱";v_in ="合";v_myo ="勾";
            v_jin ="靑";v_sa ="空";v_oh ="白";v_mi ="常";v_sin ="玄";
            v_yu ="陰";v_sul ="后";v_hae ="貴";
        }

        // Writes the label of each earth position into its slot.
        cj_ja.setText(v_ja);
        cj_chuk.setText(v_chuk);
        cj_in.setText(v_in);
        cj_myo.setText(v_myo);
        cj_jin.setText(v_jin);
        cj_sa.setText(v_sa);
        cj_oh.setText(v_oh);
        cj_mi.setText(v_mi);
        cj_sin.setText(v_sin);
        cj_yu.setText(v_yu);
        cj_sul.setText(v_sul);
        cj_hae.setText(v_hae);

        // Korean day pillar, for example "갑자". It is the key for tblYUKIM and selects the
        // ten-day-run case below.
        String dGanji = dGan + hang;

        cursor.close();
        // The tblYUKIM row for this day pillar and ring number. Column 2 holds the string whose
        // first three characters are used; the loop keeps the last matching row.
        cursor  = sqlDB.rawQuery("SELECT * FROM tblYUKIM WHERE d_ganji ='"+ dGanji+"' and kuk ='"+ kuksu +"'", null);
        yukin = "";

        while (cursor.moveToNext()) {
            yukin = cursor.getString(2);
        }

        char[] yukin_arr  = new char[yukin.length()];

        for (int x = 0;x < yukin.length();x++) {
            yukin_arr[x] = yukin.charAt(x);
        }

        // The three characters are taken in order; yukin needs at least three.
        char h_1 = yukin_arr[0];
        char h_2 = yukin_arr[1];
        char h_3 = yukin_arr[2];

        cho_c = h_1 +"";
        jung_c = h_2 +"";
        mal_c = h_3 +"";

        // Finds the earth position under the first character by comparing it with the ring fields
        // from 子 to 亥. No match leaves cho_j empty, and then the switches keyed on cho_j do
        // nothing.
        if (cho_c.equals(ja)) {
            cho_j = "子";
        }
        else if (cho_c.equals(chuk)) {
            cho_j = "丑";
        }
        else if (cho_c.equals(in)) {
            cho_j = "寅";
        }
        else if (cho_c.equals(myo)) {
            cho_j = "卯";
        }
        else if (cho_c.equals(jin)) {
            cho_j = "辰";
        }
        else if (cho_c.equals(sa)) {
            cho_j = "巳";
        }
        else if (cho_c.equals(oh)) {
            cho_j = "午";
        }
        else if (cho_c.equals(mi)) {
            cho_j = "未";
        }
        else if (cho_c.equals(sin)) {
            cho_j = "申";
        }
        else if (cho_c.equals(yu)) {
            cho_j = "酉";
        }
        else if (cho_c.equals(sul)) {
            cho_j = "戌";
        }
        else if (cho_c.equals(hae)) {
            cho_j = "亥";
        }

        // Same search for the second character, stored in jung_j.
        if (jung_c.equals(ja)) {
            jung_j = "子";
        }
        else if (jung_c.equals(chuk)) {
            jung_j = "丑";
        }
        else if (jung_c.equals(in)) {
            jung_j = "寅";
        }
        else if (jung_c.equals(myo)) {
            jung_j = "卯";
        }
        else if (jung_c.equals(jin)) {
            jung_j = "辰";
        }
        else if (jung_c.equals(sa)) {
            jung_j = "巳";
        }
        else if (jung_c.equals(oh)) {
            jung_j = "午";
        }
        else if (jung_c.equals(mi)) {
            jung_j = "未";
        }
        else if (jung_c.equals(sin)) {
            jung_j = "申";
        }
        else if (jung_c.equals(yu)) {
            jung_j = "酉";
        }
        else if (jung_c.equals(sul)) {
            jung_j = "戌";
        }
        else if (jung_c.equals(hae)) {
            jung_j = "亥";
        }

        // Same search for the third character, stored in mal_j.
        if (mal_c.equals(ja)) {
            mal_j = "子";
        }
        else if (mal_c.equals(chuk)) {
            mal_j = "丑";
        }
        else if (mal_c.equals(in)) {
            mal_j = "寅";
        }
        else if (mal_c.equals(myo)) {
            mal_j = "卯";
        }
        else if (mal_c.equals(jin)) {
            mal_j = "辰";
        }
        else if (mal_c.equals(sa)) {
            mal_j = "巳";
        }
        else if (mal_c.equals(oh)) {
            mal_j = "午";
        }
        else if (mal_c.equals(mi)) {
            mal_j = "未";
        }
        else if (mal_c.equals(sin)) {
            mal_j = "申";
        }
        else if (mal_c.equals(yu)) {
            mal_j = "酉";
        }
        else if (mal_c.equals(sul)) {
            mal_j = "戌";
        }
        else if (mal_c.equals(hae)) {
            mal_j = "亥";
        }

        // Void branches and the stems laid on each branch, by the day's ten-day cycle
        switch (dGanji) {
            // Each case group is one run of ten pillars beginning at a 갑 pillar. gm_han names the
            // two branches left outside that run, and the kuksu switch writes all twelve dunN
            // values.
            case "갑자":
            case "을축":
            case "병인":
            case "정묘":
            case "무진":
            case "기사":
            case "경오":
            case "신미":
            case "임신":
            case "계유":
                gm_han = "술해";

                // With kuksu "1" each branch sits over itself, so for this run 甲 is on 子 (dun1)
                // through 癸 on 酉, and 戌 and 亥 get 空. Each kuksu step moves the whole pattern one
                // position along, the same way the tile pictures rotate; kuksu "3" puts 甲 on dun3
                // and 空 on dun1 and dun2.
                switch (kuksu) {
                    case "1":dun1 = "甲";dun2 = "乙";dun3 = "丙";dun4 = "丁";dun5 = "戊";dun6 = "己";dun7 = "庚";dun8 = "辛";dun9 = "壬";dun10 = "癸";dun11 = "空";dun12 = "空";break;
                    case "2":dun2 = "甲";dun3 = "乙";dun4 = "丙";dun5 = "丁";dun6 = "戊";dun7 = "己";dun8 = "庚";dun9 = "辛";dun10 = "壬";dun11 = "癸";dun12 = "空";dun1 = "空";break;
                    case "3":dun3 = "甲";dun4 = "乙";dun5 = "丙";dun6 = "丁";dun7 = "戊";dun8 = "己";dun9 = "庚";dun10 = "辛";dun11 = "壬";dun12 = "癸";dun1 = "空";dun2 = "空";break;
                    case "4":dun4 = "甲";dun5 = "乙";dun6 = "丙";dun7 = "丁";dun8 = "戊";dun9 = "己";dun10 = "庚";dun11 = "辛";dun12 = "壬";dun1 = "癸";dun2 = "空";dun3 = "空";break;
                    case "5":dun5 = "甲";dun6 = "乙";dun7 = "丙";dun8 = "丁";dun9 = "戊";dun10 = "己";dun11 = "庚";dun12 = "辛";dun1 = "壬";dun2 = "癸";dun3 = "空";dun4 = "空";break;
                    case "6":dun6 = "甲";dun7 = "乙";dun8 = "丙";dun9 = "丁";dun10 = "戊";dun11 = "己";dun12 = "庚";dun1 = "辛";dun2 = "壬";dun3 = "癸";dun4 = "空";dun5 = "空";break;
                    case "7":dun7 = "甲";dun8 = "乙";dun9 = "丙";dun10 = "丁";dun11 = "戊";dun12 = "己";dun1 = "庚";dun2 = "辛";dun3 = "壬";dun4 = "癸";dun5 = "空";dun6 = "空";break;
                    case "8":dun8 = "甲";dun9 = "乙";dun10 = "丙";dun11 = "丁";dun12 = "戊";dun1 = "己";dun2 = "庚";dun3 = "辛";dun4 = "壬";dun5 = "癸";dun6 = "空";dun7 = "空";break;
                    case "9":dun9 = "甲";dun10 = "乙";dun11 = "丙";dun12 = "丁";dun1 = "戊";dun2 = "己";dun3 = "庚";dun4 = "辛";dun5 = "壬";dun6 = "癸";dun7 = "空";dun8 = "空";break;
                    case "10":dun10 = "甲";dun11 = "乙";dun12 = "丙";dun1 = "丁";dun2 = "戊";dun3 = "己";dun4 = "庚";dun5 = "辛";dun6 = "壬";dun7 = "癸";dun8 = "空";dun9 = "空";break;
                    case "11":dun11 = "甲";dun12 = "乙";dun1 = "丙";dun2 = "丁";dun3 = "戊";dun4 = "己";dun5 = "庚";dun6 = "辛";dun7 = "壬";dun8 = "癸";dun9 = "空";dun10 = "空";break;
                    case "12":dun12 = "甲";dun1 = "乙";dun2 = "丙";dun3 = "丁";dun4 = "戊";dun5 = "己";dun6 = "庚";dun7 = "辛";dun8 = "壬";dun9 = "癸";dun10 = "空";dun11 = "空";break;
                }
                break;
            case "갑술":
            case "을해":
            case "병자":
            case "정축":
            case "무인":
            case "기묘":
            case "경진":
            case "신사":
            case "임오":
            case "계미":
                gm_han = "신유";

                // For the 갑술 run, 甲 starts on dun11 with kuksu "1" and moves one position for each
                // kuksu step, wrapping after 12, so kuksu "4" puts it on dun2.
                switch (kuksu) {
                    case "1":dun11 = "甲";dun12 = "乙";dun1 = "丙";dun2 = "丁";dun3 = "戊";dun4 = "己";dun5 = "庚";dun6 = "辛";dun7 = "壬";dun8 = "癸";dun9 = "空";dun10 = "空";break;
                    case "2":dun12 = "甲";dun1 = "乙";dun2 = "丙";dun3 = "丁";dun4 = "戊";dun5 = "己";dun6 = "庚";dun7 = "辛";dun8 = "壬";dun9 = "癸";dun10 = "空";dun11 = "空";break;
                    case "3":dun1 = "甲";dun2 = "乙";dun3 = "丙";dun4 = "丁";dun5 = "戊";dun6 = "己";dun7 = "庚";dun8 = "辛";dun9 = "壬";dun10 = "癸";dun11 = "空";dun12 = "空";break;
                    case "4":dun2 = "甲";dun3 = "乙";dun4 = "丙";dun5 = "丁";dun6 = "戊";dun7 = "己";dun8 = "庚";dun9 = "辛";dun10 = "壬";dun11 = "癸";dun12 = "空";dun1 = "空";break;
                    case "5":dun3 = "甲";dun4 = "乙";dun5 = "丙";dun6 = "丁";dun7 = "戊";dun8 = "己";dun9 = "庚";dun10 = "辛";dun11 = "壬";dun12 = "癸";dun1 = "空";dun2 = "空";break;
                    case "6":dun4 = "甲";dun5 = "乙";dun6 = "丙";dun7 = "丁";dun8 = "戊";dun9 = "己";dun10 = "庚";dun11 = "辛";dun12 = "壬";dun1 = "癸";dun2 = "空";dun3 = "空";break;
                    case "7":dun5 = "甲";dun6 = "乙";dun7 = "丙";dun8 = "丁";dun9 = "戊";dun10 = "己";dun11 = "庚";dun12 = "辛";dun1 = "壬";dun2 = "癸";dun3 = "空";dun4 = "空";break;
                    case "8":dun6 = "甲";dun7 = "乙";dun8 = "丙";dun9 = "丁";dun10 = "戊";dun11 = "己";dun12 = "庚";dun1 = "辛";dun2 = "壬";dun3 = "癸";dun4 = "空";dun5 = "空";break;
                    case "9":dun7 = "甲";dun8 = "乙";dun9 = "丙";dun10 = "丁";dun11 = "戊";dun12 = "己";dun1 = "庚";dun2 = "辛";dun3 = "壬";dun4 = "癸";dun5 = "空";dun6 = "空";break;
                    case "10":dun8 = "甲";dun9 = "乙";dun10 = "丙";dun11 = "丁";dun12 = "戊";dun1 = "己";dun2 = "庚";dun3 = "辛";dun4 = "壬";dun5 = "癸";dun6 = "空";dun7 = "空";break;
                    case "11":dun9 = "甲";dun10 = "乙";dun11 = "丙";dun12 = "丁";dun1 = "戊";dun2 = "己";dun3 = "庚";dun4 = "辛";dun5 = "壬";dun6 = "癸";dun7 = "空";dun8 = "空";break;
                    case "12":dun10 = "甲";dun11 = "乙";dun12 = "丙";dun1 = "丁";dun2 = "戊";dun3 = "己";dun4 = "庚";dun5 = "辛";dun6 = "壬";dun7 = "癸";dun8 = "空";dun9 = "空";break;
                }
                break;
            case "갑신":
            case "을유":
            case "병술":
            case "정해":
            case "무자":
            case "기축":
            case "경인":
            case "신묘":
            case "임진":
            case "계사":
                gm_han = "오미";

                // For the 갑신 run, 甲 starts on dun9 with kuksu "1"; kuksu "5" brings it round to
                // dun1.
                switch (kuksu) {
                    case "1":dun9 = "甲";dun10 = "乙";dun11 = "丙";dun12 = "丁";dun1 = "戊";dun2 = "己";dun3 = "庚";dun4 = "辛";dun5 = "壬";dun6 = "癸";dun7 = "空";dun8 = "空";break;
                    case "2":dun10 = "甲";dun11 = "乙";dun12 = "丙";dun1 = "丁";dun2 = "戊";dun3 = "己";dun4 = "庚";dun5 = "辛";dun6 = "壬";dun7 = "癸";dun8 = "空";dun9 = "空";break;
                    case "3":dun11 = "甲";dun12 = "乙";dun1 = "丙";dun2 = "丁";dun3 = "戊";dun4 = "己";dun5 = "庚";dun6 = "辛";dun7 = "壬";dun8 = "癸";dun9 = "空";dun10 = "空";break;
                    case "4":dun12 = "甲";dun1 = "乙";dun2 = "丙";dun3 = "丁";dun4 = "戊";dun5 = "己";dun6 = "庚";dun7 = "辛";dun8 = "壬";dun9 = "癸";dun10 = "空";dun11 = "空";break;
                    case "5":dun1 = "甲";dun2 = "乙";dun3 = "丙";dun4 = "丁";dun5 = "戊";dun6 = "己";dun7 = "庚";dun8 = "辛";dun9 = "壬";dun10 = "癸";dun11 = "空";dun12 = "空";break;
                    case "6":dun2 = "甲";dun3 = "乙";dun4 = "丙";dun5 = "丁";dun6 = "戊";dun7 = "己";dun8 = "庚";dun9 = "辛";dun10 = "壬";dun11 = "癸";dun12 = "空";dun1 = "空";break;
                    case "7":dun3 = "甲";dun4 = "乙";dun5 = "丙";dun6 = "丁";dun7 = "戊";dun8 = "己";dun9 = "庚";dun10 = "辛";dun11 = "壬";dun12 = "癸";dun1 = "空";dun2 = "空";break;
                    case "8":dun4 = "甲";dun5 = "乙";dun6 = "丙";dun7 = "丁";dun8 = "戊";dun9 = "己";dun10 = "庚";dun11 = "辛";dun12 = "壬";dun1 = "癸";dun2 = "空";dun3 = "空";break;
                    case "9":dun5 = "甲";dun6 = "乙";dun7 = "丙";dun8 = "丁";dun9 = "戊";dun10 = "己";dun11 = "庚";dun12 = "辛";dun1 = "壬";dun2 = "癸";dun3 = "空";dun4 = "空";break;
                    case "10":dun6 = "甲";dun7 = "乙";dun8 = "丙";dun9 = "丁";dun10 = "戊";dun11 = "己";dun12 = "庚";dun1 = "辛";dun2 = "壬";dun3 = "癸";dun4 = "空";dun5 = "空";break;
                    case "11":dun7 = "甲";dun8 = "乙";dun9 = "丙";dun10 = "丁";dun11 = "戊";dun12 = "己";dun1 = "庚";dun2 = "辛";dun3 = "壬";dun4 = "癸";dun5 = "空";dun6 = "空";break;
                    case "12":dun8 = "甲";dun9 = "乙";dun10 = "丙";dun11 = "丁";dun12 = "戊";dun1 = "己";dun2 = "庚";dun3 = "辛";dun4 = "壬";dun5 = "癸";dun6 = "空";dun7 = "空";break;
                }
                break;
            case "갑오":
            case "을미":
            case "병신":
            case "정유":
            case "무술":
            case "기해":
            case "경자":
            case "신축":
            case "임인":
            case "계묘":
                gm_han = "진사";

                // For the 갑오 run, 甲 starts on dun7 with kuksu "1"; kuksu "7" brings it round to
                // dun1.
                switch (kuksu) {
                    case "1":dun7 = "甲";dun8 = "乙";dun9 = "丙";dun10 = "丁";dun11 = "戊";dun12 = "己";dun1 = "庚";dun2 = "辛";dun3 = "壬";dun4 = "癸";dun5 = "空";dun6 = "空";break;
                    case "2":dun8 = "甲";dun9 = "乙";dun10 = "丙";dun11 = "丁";dun12 = "戊";dun1 = "己";dun2 = "庚";dun3 = "辛";dun4 = "壬";dun5 = "癸";dun6 = "空";dun7 = "空";break;
                    case "3":dun9 = "甲";dun10 = "乙";dun11 = "丙";dun12 = "丁";dun1 = "戊";dun2 = "己";dun3 = "庚";dun4 = "辛";dun5 = "壬";dun6 = "癸";dun7 = "空";dun8 = "空";break;
                    case "4":dun10 = "甲";dun11 = "乙";dun12 = "丙";dun1 = "丁";dun2 = "戊";dun3 = "己";dun4 = "庚";dun5 = "辛";dun6 = "壬";dun7 = "癸";dun8 = "空";dun9 = "空";break;
                    case "5":dun11 = "甲";dun12 = "乙";dun1 = "丙";dun2 = "丁";dun3 = "戊";dun4 = "己";dun5 = "庚";dun6 = "辛";dun7 = "壬";dun8 = "癸";dun9 = "空";dun10 = "空";break;
                    case "6":dun12 = "甲";dun1 = "乙";dun2 = "丙";dun3 = "丁";dun4 = "戊";dun5 = "己";dun6 = "庚";dun7 = "辛";dun8 = "壬";dun9 = "癸";dun10 = "空";dun11 = "空";break;
                    case "7":dun1 = "甲";dun2 = "乙";dun3 = "丙";dun4 = "丁";dun5 = "戊";dun6 = "己";dun7 = "庚";dun8 = "辛";dun9 = "壬";dun10 = "癸";dun11 = "空";dun12 = "空";break;
                    case "8":dun2 = "甲";dun3 = "乙";dun4 = "丙";dun5 = "丁";dun6 = "戊";dun7 = "己";dun8 = "庚";dun9 = "辛";dun10 = "壬";dun11 = "癸";dun12 = "空";dun1 = "空";break;
                    case "9":dun3 = "甲";dun4 = "乙";dun5 = "丙";dun6 = "丁";dun7 = "戊";dun8 = "己";dun9 = "庚";dun10 = "辛";dun11 = "壬";dun12 = "癸";dun1 = "空";dun2 = "空";break;
                    case "10":dun4 = "甲";dun5 = "乙";dun6 = "丙";dun7 = "丁";dun8 = "戊";dun9 = "己";dun10 = "庚";dun11 = "辛";dun12 = "壬";dun1 = "癸";dun2 = "空";dun3 = "空";break;
                    case "11":dun5 = "甲";dun6 = "乙";dun7 = "丙";dun8 = "丁";dun9 = "戊";dun10 = "己";dun11 = "庚";dun12 = "辛";dun1 = "壬";dun2 = "癸";dun3 = "空";dun4 = "空";break;
                    case "12":dun6 = "甲";dun7 = "乙";dun8 = "丙";dun9 = "丁";dun10 = "戊";dun11 = "己";dun12 = "庚";dun1 = "辛";dun2 = "壬";dun3 = "癸";dun4 = "空";dun5 = "空";break;
                }
                break;
            case "갑진":
            case "을사":
            case "병오":
            case "정미":
            case "무신":
            case "기유":
            case "경술":
            case "신해":
            case "임자":
            case "계축":
                gm_han = "인묘";

                // For the 갑진 run, 甲 starts on dun5 with kuksu "1"; kuksu "9" brings it round to
                // dun1.
                switch (kuksu) {
                    case "1":dun5 = "甲";dun6 = "乙";dun7 = "丙";dun8 = "丁";dun9 = "戊";dun10 = "己";dun11 = "庚";dun12 = "辛";dun1 = "壬";dun2 = "癸";dun3 = "空";dun4 = "空";break;
                    case "2":dun6 = "甲";dun7 = "乙";dun8 = "丙";dun9 = "丁";dun10 = "戊";dun11 = "己";dun12 = "庚";dun1 = "辛";dun2 = "壬";dun3 = "癸";dun4 = "空";dun5 = "空";break;
                    case "3":dun7 = "甲";dun8 = "乙";dun9 = "丙";dun10 = "丁";dun11 = "戊";dun12 = "己";dun1 = "庚";dun2 = "辛";dun3 = "壬";dun4 = "癸";dun5 = "空";dun6 = "空";break;
                    case "4":dun8 = "甲";dun9 = "乙";dun10 = "丙";dun11 = "丁";dun12 = "戊";dun1 = "己";dun2 = "庚";dun3 = "辛";dun4 = "壬";dun5 = "癸";dun6 = "空";dun7 = "空";break;
                    case "5":dun9 = "甲";dun10 = "乙";dun11 = "丙";dun12 = "丁";dun1 = "戊";dun2 = "己";dun3 = "庚";dun4 = "辛";dun5 = "壬";dun6 = "癸";dun7 = "空";dun8 = "空";break;
                    case "6":dun10 = "甲";dun11 = "乙";dun12 = "丙";dun1 = "丁";dun2 = "戊";dun3 = "己";dun4 = "庚";dun5 = "辛";dun6 = "壬";dun7 = "癸";dun8 = "空";dun9 = "空";break;
                    case "7":dun11 = "甲";dun12 = "乙";dun1 = "丙";dun2 = "丁";dun3 = "戊";dun4 = "己";dun5 = "庚";dun6 = "辛";dun7 = "壬";dun8 = "癸";dun9 = "空";dun10 = "空";break;
                    case "8":dun12 = "甲";dun1 = "乙";dun2 = "丙";dun3 = "丁";dun4 = "戊";dun5 = "己";dun6 = "庚";dun7 = "辛";dun8 = "壬";dun9 = "癸";dun10 = "空";dun11 = "空";break;
                    case "9":dun1 = "甲";dun2 = "乙";dun3 = "丙";dun4 = "丁";dun5 = "戊";dun6 = "己";dun7 = "庚";dun8 = "辛";dun9 = "壬";dun10 = "癸";dun11 = "空";dun12 = "空";break;
                    case "10":dun2 = "甲";dun3 = "乙";dun4 = "丙";dun5 = "丁";dun6 = "戊";dun7 = "己";dun8 = "庚";dun9 = "辛";dun10 = "壬";dun11 = "癸";dun12 = "空";dun1 = "空";break;
                    case "11":dun3 = "甲";dun4 = "乙";dun5 = "丙";dun6 = "丁";dun7 = "戊";dun8 = "己";dun9 = "庚";dun10 = "辛";dun11 = "壬";dun12 = "癸";dun1 = "空";dun2 = "空";break;
                    case "12":dun4 = "甲";dun5 = "乙";dun6 = "丙";dun7 = "丁";dun8 = "戊";dun9 = "己";dun10 = "庚";dun11 = "辛";dun12 = "壬";dun1 = "癸";dun2 = "空";dun3 = "空";break;
                }
                break;
            case "갑인":
            case "을묘":
            case "병진":
            case "정사":
            case "무오":
            case "기미":
            case "경신":
            case "신유":
            case "임술":
            case "계해":
                gm_han = "자축";

                // For the 갑인 run, 甲 starts on dun3 with kuksu "1"; kuksu "11" brings it round to
                // dun1.
                switch (kuksu) {
                    case "1":dun3 = "甲";dun4 = "乙";dun5 = "丙";dun6 = "丁";dun7 = "戊";dun8 = "己";dun9 = "庚";dun10 = "辛";dun11 = "壬";dun12 = "癸";dun1 = "空";dun2 = "空";break;
                    case "2":dun4 = "甲";dun5 = "乙";dun6 = "丙";dun7 = "丁";dun8 = "戊";dun9 = "己";dun10 = "庚";dun11 = "辛";dun12 = "壬";dun1 = "癸";dun2 = "空";dun3 = "空";break;
                    case "3":dun5 = "甲";dun6 = "乙";dun7 = "丙";dun8 = "丁";dun9 = "戊";dun10 = "己";dun11 = "庚";dun12 = "辛";dun1 = "壬";dun2 = "癸";dun3 = "空";dun4 = "空";break;
                    case "4":dun6 = "甲";dun7 = "乙";dun8 = "丙";dun9 = "丁";dun10 = "戊";dun11 = "己";dun12 = "庚";dun1 = "辛";dun2 = "壬";dun3 = "癸";dun4 = "空";dun5 = "空";break;
                    case "5":dun7 = "甲";dun8 = "乙";dun9 = "丙";dun10 = "丁";dun11 = "戊";dun12 = "己";dun1 = "庚";dun2 = "辛";dun3 = "壬";dun4 = "癸";dun5 = "空";dun6 = "空";break;
                    case "6":dun8 = "甲";dun9 = "乙";dun10 = "丙";dun11 = "丁";dun12 = "戊";dun1 = "己";dun2 = "庚";dun3 = "辛";dun4 = "壬";dun5 = "癸";dun6 = "空";dun7 = "空";break;
                    case "7":dun9 = "甲";dun10 = "乙";dun11 = "丙";dun12 = "丁";dun1 = "戊";dun2 = "己";dun3 = "庚";dun4 = "辛";dun5 = "壬";dun6 = "癸";dun7 = "空";dun8 = "空";break;
                    case "8":dun10 = "甲";dun11 = "乙";dun12 = "丙";dun1 = "丁";dun2 = "戊";dun3 = "己";dun4 = "庚";dun5 = "辛";dun6 = "壬";dun7 = "癸";dun8 = "空";dun9 = "空";break;
                    case "9":dun11 = "甲";dun12 = "乙";dun1 = "丙";dun2 = "丁";dun3 = "戊";dun4 = "己";dun5 = "庚";dun6 = "辛";dun7 = "壬";dun8 = "癸";dun9 = "空";dun10 = "空";break;
                    case "10":dun12 = "甲";dun1 = "乙";dun2 = "丙";dun3 = "丁";dun4 = "戊";dun5 = "己";dun6 = "庚";dun7 = "辛";dun8 = "壬";dun9 = "癸";dun10 = "空";dun11 = "空";break;
                    case "11":dun1 = "甲";dun2 = "乙";dun3 = "丙";dun4 = "丁";dun5 = "戊";dun6 = "己";dun7 = "庚";dun8 = "辛";dun9 = "壬";dun10 = "癸";dun11 = "空";dun12 = "空";break;
                    case "12":dun2 = "甲";dun3 = "乙";dun4 = "丙";dun5 = "丁";dun6 = "戊";dun7 = "己";dun8 = "庚";dun9 = "辛";dun10 = "壬";dun11 = "癸";dun12 = "空";dun1 = "空";break;
                }
                break;
        }

        // cd_1 is the dunN of the position under the first tblYUKIM character.
        switch (cho_j) {
            case "子":cd_1 = dun1;break;
            case "丑":cd_1 = dun2;break;
            case "寅":cd_1 = dun3;break;
            case "卯":cd_1 = dun4;break;
            case "辰":cd_1 = dun5;break;
            case "巳":cd_1 = dun6;break;
            case "午":cd_1 = dun7;break;
            case "未":cd_1 = dun8;break;
            case "申":cd_1 = dun9;break;
            case "酉":cd_1 = dun10;break;
            case "戌":cd_1 = dun11;break;
            case "亥":cd_1 = dun12;break;
        }

        // Picture for that stem: gan_01 to gan_10 in the order 甲 to 癸, or gong_mang for 空. An
        // empty cd_1 leaves the layout's own picture.
        switch (cd_1) {
            case "甲":c_dun.setImageResource(R.drawable.gan_01);break;
            case "乙":c_dun.setImageResource(R.drawable.gan_02);break;
            case "丙":c_dun.setImageResource(R.drawable.gan_03);break;
            case "丁":c_dun.setImageResource(R.drawable.gan_04);break;
            case "戊":c_dun.setImageResource(R.drawable.gan_05);break;
            case "己":c_dun.setImageResource(R.drawable.gan_06);break;
            case "庚":c_dun.setImageResource(R.drawable.gan_07);break;
            case "辛":c_dun.setImageResource(R.drawable.gan_08);break;
            case "壬":c_dun.setImageResource(R.drawable.gan_09);break;
            case "癸":c_dun.setImageResource(R.drawable.gan_10);break;
            case "空":c_dun.setImageResource(R.drawable.gong_mang);break;
        }

        // The same two steps for the second character, shown in j_dun.
        switch (jung_j) {
            case "子":cd_2 = dun1;break;
            case "丑":cd_2 = dun2;break;
            case "寅":cd_2 = dun3;break;
            case "卯":cd_2 = dun4;break;
            case "辰":cd_2 = dun5;break;
            case "巳":cd_2 = dun6;break;
            case "午":cd_2 = dun7;break;
            case "未":cd_2 = dun8;break;
            case "申":cd_2 = dun9;break;
            case "酉":cd_2 = dun10;break;
            case "戌":cd_2 = dun11;break;
            case "亥":cd_2 = dun12;break;
        }

        switch (cd_2) {
            case "甲":j_dun.setImageResource(R.drawable.gan_01);break;
            case "乙":j_dun.setImageResource(R.drawable.gan_02);break;
            case "丙":j_dun.setImageResource(R.drawable.gan_03);break;
            case "丁":j_dun.setImageResource(R.drawable.gan_04);break;
            case "戊":j_dun.setImageResource(R.drawable.gan_05);break;
            case "己":j_dun.setImageResource(R.drawable.gan_06);break;
            case "庚":j_dun.setImageResource(R.drawable.gan_07);break;
            case "辛":j_dun.setImageResource(R.drawable.gan_08);break;
            case "壬":j_dun.setImageResource(R.drawable.gan_09);break;
            case "癸":j_dun.setImageResource(R.drawable.gan_10);break;
            case "空":j_dun.setImageResource(R.drawable.gong_mang);break;
        }

        // The same two steps for the third character, shown in m_dun.
        switch (mal_j) {
            case "子":cd_3 = dun1;break;
            case "丑":cd_3 = dun2;break;
            case "寅":cd_3 = dun3;break;
            case "卯":cd_3 = dun4;break;
            case "辰":cd_3 = dun5;break;
            case "巳":cd_3 = dun6;break;
            case "午":cd_3 = dun7;break;
            case "未":cd_3 = dun8;break;
            case "申":cd_3 = dun9;break;
            case "酉":cd_3 = dun10;break;
            case "戌":cd_3 = dun11;break;
            case "亥":cd_3 = dun12;break;
        }

        switch (cd_3) {
            case "甲":m_dun.setImageResource(R.drawable.gan_01);break;
            case "乙":m_dun.setImageResource(R.drawable.gan_02);break;
            case "丙":m_dun.setImageResource(R.drawable.gan_03);break;
            case "丁":m_dun.setImageResource(R.drawable.gan_04);break;
            case "戊":m_dun.setImageResource(R.drawable.gan_05);break;
            case "己":m_dun.setImageResource(R.drawable.gan_06);break;
            case "庚":m_dun.setImageResource(R.drawable.gan_07);break;
            case "辛":m_dun.setImageResource(R.drawable.gan_08);break;
            case "壬":m_dun.setImageResource(R.drawable.gan_09);break;
            case "癸":m_dun.setImageResource(R.drawable.gan_10);break;
            case "空":m_dun.setImageResource(R.drawable.gong_mang);break;
        }

        // fk_1..fk_4 take the stem on the lower item of each pair, at kg, vk1, dJi_h and vkc3 in
        // turn, and keep it in fields.
        switch (kg) {
            case "子":fk_1 = dun1;break;
            case "丑":fk_1 = dun2;break;
            case "寅":fk_1 = dun3;break;
            case "卯":fk_1 = dun4;break;
            case "辰":fk_1 = dun5;break;
            case "巳":fk_1 = dun6;break;
            case "午":fk_1 = dun7;break;
            case "未":fk_1 = dun8;break;
            case "申":fk_1 = dun9;break;
            case "酉":fk_1 = dun10;break;
            case "戌":fk_1 = dun11;break;
            case "亥":fk_1 = dun12;break;
        }

        switch (vk1) {
            case "子":fk_2 = dun1;break;
            case "丑":fk_2 = dun2;break;
            case "寅":fk_2 = dun3;break;
            case "卯":fk_2 = dun4;break;
            case "辰":fk_2 = dun5;break;
            case "巳":fk_2 = dun6;break;
            case "午":fk_2 = dun7;break;
            case "未":fk_2 = dun8;break;
            case "申":fk_2 = dun9;break;
            case "酉":fk_2 = dun10;break;
            case "戌":fk_2 = dun11;break;
            case "亥":fk_2 = dun12;break;
        }

        switch (this.dJi_h) {
            case "子":fk_3 = dun1;break;
            case "丑":fk_3 = dun2;break;
            case "寅":fk_3 = dun3;break;
            case "卯":fk_3 = dun4;break;
            case "辰":fk_3 = dun5;break;
            case "巳":fk_3 = dun6;break;
            case "午":fk_3 = dun7;break;
            case "未":fk_3 = dun8;break;
            case "申":fk_3 = dun9;break;
            case "酉":fk_3 = dun10;break;
            case "戌":fk_3 = dun11;break;
            case "亥":fk_3 = dun12;break;
        }

        switch (this.vkc3) {
            case "子":fk_4 = dun1;break;
            case "丑":fk_4 = dun2;break;
            case "寅":fk_4 = dun3;break;
            case "卯":fk_4 = dun4;break;
            case "辰":fk_4 = dun5;break;
            case "巳":fk_4 = dun6;break;
            case "午":fk_4 = dun7;break;
            case "未":fk_4 = dun8;break;
            case "申":fk_4 = dun9;break;
            case "酉":fk_4 = dun10;break;
            case "戌":fk_4 = dun11;break;
            case "亥":fk_4 = dun12;break;
        }

        // Shows, beside each tblYUKIM character, the label on the position under it.
        switch (cho_j) {
            case "子":cho_cj.setText(v_ja);break;
            case "丑":cho_cj.setText(v_chuk);break;
            case "寅":cho_cj.setText(v_in);break;
            case "卯":cho_cj.setText(v_myo);break;
            case "辰":cho_cj.setText(v_jin);break;
            case "巳":cho_cj.setText(v_sa);break;
            case "午":cho_cj.setText(v_oh);break;
            case "未":cho_cj.setText(v_mi);break;
            case "申":cho_cj.setText(v_sin);break;
            case "酉":cho_cj.setText(v_yu);break;
            case "戌":cho_cj.setText(v_sul);break;
            case "亥":cho_cj.setText(v_hae);break;
        }

        switch (jung_j) {
            case "子":jung_cj.setText(v_ja);break;
            case "丑":jung_cj.setText(v_chuk);break;
            case "寅":jung_cj.setText(v_in);break;
            case "卯":jung_cj.setText(v_myo);break;
            case "辰":jung_cj.setText(v_jin);break;
            case "巳":jung_cj.setText(v_sa);break;
            case "午":jung_cj.setText(v_oh);break;
            case "未":jung_cj.setText(v_mi);break;
            case "申":jung_cj.setText(v_sin);break;
            case "酉":jung_cj.setText(v_yu);break;
            case "戌":jung_cj.setText(v_sul);break;
            case "亥":jung_cj.setText(v_hae);break;
        }

        switch (mal_j) {
            case "子":mal_cj.setText(v_ja);break;
            case "丑":mal_cj.setText(v_chuk);break;
            case "寅":mal_cj.setText(v_in);break;
            case "卯":mal_cj.setText(v_myo);break;
            case "辰":mal_cj.setText(v_jin);break;
            case "巳":mal_cj.setText(v_sa);break;
            case "午":mal_cj.setText(v_oh);break;
            case "未":mal_cj.setText(v_mi);break;
            case "申":mal_cj.setText(v_sin);break;
            case "酉":mal_cj.setText(v_yu);break;
            case "戌":mal_cj.setText(v_sul);break;
            case "亥":mal_cj.setText(v_hae);break;
        }

        // k1_cj..k4_cj show the labels on the lower items of the four pairs, using the same
        // positions as fk_1..fk_4.
        switch (kg) {
            case "子":k1_cj.setText(v_ja);break;
            case "丑":k1_cj.setText(v_chuk);break;
            case "寅":k1_cj.setText(v_in);break;
            case "卯":k1_cj.setText(v_myo);break;
            case "辰":k1_cj.setText(v_jin);break;
            case "巳":k1_cj.setText(v_sa);break;
            case "午":k1_cj.setText(v_oh);break;
            case "未":k1_cj.setText(v_mi);break;
            case "申":k1_cj.setText(v_sin);break;
            case "酉":k1_cj.setText(v_yu);break;
            case "戌":k1_cj.setText(v_sul);break;
            case "亥":k1_cj.setText(v_hae);break;
        }

        switch (this.vk1) {
            case "子":k2_cj.setText(v_ja);break;
            case "丑":k2_cj.setText(v_chuk);break;
            case "寅":k2_cj.setText(v_in);break;
            case "卯":k2_cj.setText(v_myo);break;
            case "辰":k2_cj.setText(v_jin);break;
            case "巳":k2_cj.setText(v_sa);break;
            case "午":k2_cj.setText(v_oh);break;
            case "未":k2_cj.setText(v_mi);break;
            case "申":k2_cj.setText(v_sin);break;
            case "酉":k2_cj.setText(v_yu);break;
            case "戌":k2_cj.setText(v_sul);break;
            case "亥":k2_cj.setText(v_hae);break;
        }

        switch (this.dJi_h) {
            case "子":k3_cj.setText(v_ja);break;
            case "丑":k3_cj.setText(v_chuk);break;
            case "寅":k3_cj.setText(v_in);break;
            case "卯":k3_cj.setText(v_myo);break;
            case "辰":k3_cj.setText(v_jin);break;
            case "巳":k3_cj.setText(v_sa);break;
            case "午":k3_cj.setText(v_oh);break;
            case "未":k3_cj.setText(v_mi);break;
            case "申":k3_cj.setText(v_sin);break;
            case "酉":k3_cj.setText(v_yu);break;
            case "戌":k3_cj.setText(v_sul);break;
            case "亥":k3_cj.setText(v_hae);break;
        }

        switch (this.vkc3) {
            case "子":k4_cj.setText(v_ja);break;
            case "丑":k4_cj.setText(v_chuk);break;
            case "寅":k4_cj.setText(v_in);break;
            case "卯":k4_cj.setText(v_myo);break;
            case "辰":k4_cj.setText(v_jin);break;
            case "巳":k4_cj.setText(v_sa);break;
            case "午":k4_cj.setText(v_oh);break;
            case "未":k4_cj.setText(v_mi);break;
            case "申":k4_cj.setText(v_sin);break;
            case "酉":k4_cj.setText(v_yu);break;
            case "戌":k4_cj.setText(v_sul);break;
            case "亥":k4_cj.setText(v_hae);break;
        }

        // The three tblYUKIM characters exactly as read from the row.
        cho_chun.setText(cho_c);
        jung_chun.setText(jung_c);
        mal_chun.setText(mal_c);

        // The Korean stems and branches are turned into Chinese characters only here, after every
        // lookup and switch that keys on Korean text. That includes the tblTT query, dGanji,
        // gm_han and the stem tables. Moving this block earlier would make those lookups
        // miss.
        switch (this.yGan) {
            case "갑":this.yGan = "甲";break;
            case "을":this.yGan = "乙";break;
            case "병":this.yGan = "丙";break;
            case "정":this.yGan = "丁";break;
            case "무":this.yGan = "戊";break;
            case "기":this.yGan = "己";break;
            case "경":this.yGan = "庚";break;
            case "신":this.yGan = "辛";break;
            case "임":this.yGan = "壬";break;
            case "계":this.yGan = "癸";break;
        }

        switch (this.mGan) {
            case "갑":this.mGan = "甲";break;
            case "을":this.mGan = "乙";break;
            case "병":this.mGan = "丙";break;
            case "정":this.mGan = "丁";break;
            case "무":this.mGan = "戊";break;
            case "기":this.mGan = "己";break;
            case "경":this.mGan = "庚";break;
            case "신":this.mGan = "辛";break;
            case "임":this.mGan = "壬";break;
            case "계":this.mGan = "癸";break;
        }

        switch (this.dGan) {
            case "갑":this.dGan = "甲";break;
            case "을":this.dGan = "乙";break;
            case "병":this.dGan = "丙";break;
            case "정":this.dGan = "丁";break;
            case "무":this.dGan = "戊";break;
            case "기":this.dGan = "己";break;
            case "경":this.dGan = "庚";break;
            case "신":this.dGan = "辛";break;
            case "임":this.dGan = "壬";break;
            case "계":this.dGan = "癸";break;
        }

        switch (this.tGan) {
            case "갑":this.tGan = "甲";break;
            case "을":this.tGan = "乙";break;
            case "병":this.tGan = "丙";break;
            case "정":this.tGan = "丁";break;
            case "무":this.tGan = "戊";break;
            case "기":this.tGan = "己";break;
            case "경":this.tGan = "庚";break;
            case "신":this.tGan = "辛";break;
            case "임":this.tGan = "壬";break;
            case "계":this.tGan = "癸";break;
        }

        // The branch conversions follow the same pattern as the stems; a value matching no case,
        // such as one already in Hanja, is left as it is.
        switch (this.yJi) {
            case "자":this.yJi = "子";break;
            case "축":this.yJi = "丑";break;
            case "인":this.yJi = "寅";break;
            case "묘":this.yJi = "卯";break;
            case "진":this.yJi = "辰";break;
            case "사":this.yJi = "巳";break;
            case "오":this.yJi = "午";break;
            case "미":this.yJi = "未";break;
            case "신":this.yJi = "申";break;
            case "유":this.yJi = "酉";break;
            case "술":this.yJi = "戌";break;
            case "해":this.yJi = "亥";break;
        }

        switch (this.mJi) {
            case "자":this.mJi = "子";break;
            case "축":this.mJi = "丑";break;
            case "인":this.mJi = "寅";break;
            case "묘":this.mJi = "卯";break;
            case "진":this.mJi = "辰";break;
            case "사":this.mJi = "巳";break;
            case "오":this.mJi = "午";break;
            case "미":this.mJi = "未";break;
            case "신":this.mJi = "申";break;
            case "유":this.mJi = "酉";break;
            case "술":this.mJi = "戌";break;
            case "해":this.mJi = "亥";break;
        }

        // The day branch is converted here only for the header text; dJi_h already holds its Hanja
        // form for the position switches.
        switch (hang) {
            case "자":hang = "子";break;
            case "축":hang = "丑";break;
            case "인":hang = "寅";break;
            case "묘":hang = "卯";break;
            case "진":hang = "辰";break;
            case "사":hang = "巳";break;
            case "오":hang = "午";break;
            case "미":hang = "未";break;
            case "신":hang = "申";break;
            case "유":hang = "酉";break;
            case "술":hang = "戌";break;
            case "해":hang = "亥";break;
        }

        switch (this.tJi) {
            case "자":this.tJi = "子";break;
            case "축":this.tJi = "丑";break;
            case "인":this.tJi = "寅";break;
            case "묘":this.tJi = "卯";break;
            case "진":this.tJi = "辰";break;
            case "사":this.tJi = "巳";break;
            case "오":this.tJi = "午";break;
            case "미":this.tJi = "未";break;
            case "신":this.tJi = "申";break;
            case "유":this.tJi = "酉";break;
            case "술":this.tJi = "戌";break;
            case "해":this.tJi = "亥";break;
        }

        // Header with the Hanja day pillar and 日, for example 甲子日.
        dgan_ji.setText(this.dGan+hang+"日");

        // Ring number shown as 第N局; for example 寅 over 子 gives 第11局.
        guksu.setText("第"+kuksu+"局");

        // Month general in Hanja with 月將 after it; for example 우수 and 경칩 give 亥月將.
        woljang.setText(woljjh+"月將");

        // Turns the Korean void pair into Hanja for display, so 술해 becomes 戌亥 and is shown as 戌亥空.
        switch (gm_han) {
            case "술해":gm_h="戌亥";break;
            case "신유":gm_h="申酉";break;
            case "오미":gm_h="午未";break;
            case "진사":gm_h="辰巳";break;
            case "인묘":gm_h="寅卯";break;
            case "자축":gm_h="子丑";break;
        }

        gong.setText(gm_h+"空");

        String jum = "";

        // jy "J" puts 晝 before 占 and "Y" puts 夜; any other code shows 占 alone.
        switch (jy) {
            case "J":jum = "晝";break;
            case "Y":jum = "夜";break;
        }

        jy_jum.setText(jum+"占");

        // Each query's cursor is closed before the next; the last one is closed here, and the
        // database too. Nothing after this point reads from it.
        cursor.close();
        sqlDB.close();

        // Reopens this screen with 자 as the hour branch and carries over thjn, jy and age2. The
        // date is read again from the clock, so only the hour branch changes. The new screen is
        // started on top of this one, so Back returns here.
        img_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "자");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 축 as the hour branch.
        img_chuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "축");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);

            }
        });

        // Same as the 子 tile, with 인 as the hour branch.
        img_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "인");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);

            }
        });

        // Same as the 子 tile, with 묘 as the hour branch.
        img_myo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "묘");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 진 as the hour branch.
        img_jin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "진");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 사 as the hour branch.
        img_sa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "사");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 오 as the hour branch.
        img_oh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "오");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 미 as the hour branch.
        img_mi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "미");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 신 as the hour branch.
        img_sin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "신");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 유 as the hour branch.
        img_yu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "유");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 술 as the hour branch.
        img_sul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "술");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Same as the 子 tile, with 해 as the hour branch.
        img_hae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main2.this, main2.class);
                Bundle extras = new Bundle();
                extras.putString("tt_ji", "해");
                extras.putString("thjn", thjn);
                extras.putString("age", age2);
                extras.putString("jy", jy);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        // Opens the list screen without any extras; this screen stays underneath it.
        imgList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(main2.this, list.class);
                startActivity(intent);
            }
        });

        // Asks for confirmation in a dialog titled with the app name. The negative button only
        // closes the dialog.
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dAppName = getResources().getString(R.string.app_name);
                new AlertDialog.Builder(main2.this)
                        .setTitle(dAppName)
                        .setMessage("정말로 종료 하시겠습니까?")
                        .setPositiveButton("종료", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the task to the background, finishes every activity in
                                // this task's affinity, and then ends the process with
                                // System.exit(0).
                                moveTaskToBack(true);
                                ActivityCompat.finishAffinity(main2.this);
                                System.runFinalizersOnExit(true);
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("취소", null)
                        .show();
            }

        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The file name comes from the current time, for example 20240305_142530.png,
                    // so saves made in different seconds get different names. datS keeps the same
                    // text for the save screen.
                    SimpleDateFormat mDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    Date date = new Date();
                    String dt = mDate.format(date);
                    datS = dt;
                    // When external storage is not mounted, the path starts with "unmounted".
                    // Writing then fails, a toast says so and the save screen is not opened.
                    String ex_storage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                            Environment.getExternalStorageDirectory().getAbsolutePath() : "unmounted";

                    // Files go into a proYukim folder under the external storage root, and the
                    // folder is created on the first save.
                    String folder_name = "/proYukim";
                    String file_name = dt + ".png";
                    String string_path = ex_storage + folder_name + "/";
                    File file_path = new File(string_path);

                    if (!file_path.exists()) {
                        file_path.mkdirs();
                        Log.d("proYukim", "Directory Created");
                    }

                    // Draws the container into its drawing cache and takes that bitmap as the
                    // image to write.
                    container.buildDrawingCache();
                    Bitmap picture = container.getDrawingCache();
                    FileOutputStream fileOutputStream = null;

                    try {
                        // savPath is set before the stream opens, so it already names the target
                        // file while the write is running.
                        savPath = string_path + file_name;
                        fileOutputStream = new FileOutputStream(string_path + file_name);
                        // Writes the bitmap to the open stream as PNG with quality 100.
                        picture.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        // The media-scanner broadcast asks the system to scan the new file so the
                        // image shows up in galleries.
                        Intent mediaintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savPath)));
                        sendBroadcast(mediaintent);
                        fileOutputStream.flush();
                    } catch (FileNotFoundException error) {
                        error.printStackTrace();
                        throw error;
                    } finally {
                        if (fileOutputStream != null) fileOutputStream.close();
                    }

                    // After a successful write, a toast shows the full path of the new file.
                    Toast toast = Toast.makeText(getApplicationContext(), ex_storage + "/proYukim" + "/" + dt + ".png" + " 저장", Toast.LENGTH_LONG);
                    toast.show();
                } catch (Exception error) {
                    Log.e("Screen", "" + error.toString());
                    Toast.makeText(getApplicationContext(), "파일 저장 실패", Toast.LENGTH_LONG).show();
                    return;
                }

                // The save screen opens only when the PNG was written.
                Intent intent = new Intent(main2.this, save.class);
                // Passes the timestamp and the full file path to the save screen.
                Bundle extras = new Bundle();
                extras.putString("datS", datS);
                extras.putString("savPath", savPath);

                intent.putExtras(extras);
                startActivity(intent);
            }
        });
    }
}
