/*
 * Checks the reference tables one row at a time: each test queries the database, requires exactly
 * one matching row and compares its columns joined by '|'. The database is reopened before each
 * test and closed after it. The cases cover day counting, pillar changes at terms, term times,
 * hour stems, the general's plate and one board for each transmission rule.
 */
package lancer.pro_yukim;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the chart rests on, read from the shipped asset as main2 reads it. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataTest {

    SQLiteDatabase db;

    @Before
    public void open() {
        // Without the file, the helper has to create the database anew, as on a first launch.
        Device.DB.delete();
        db = new myDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    @After
    public void close() {
        db.close();
    }

    /** the columns of the one row a query returns, joined by '|' */
    String row(String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            // A query that matches no row, or several, fails here instead of yielding an arbitrary
            // row.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            StringBuilder row = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++) row.append('|').append(c.getString(i));
            return row.toString();
        }
    }

    @Test
    public void calendarCountsDaysLunarDatesAndPillars() {
        // Day 1 carries pillar index 5, 기사. It falls before 입춘, so its year pillar is still 1921's
        // 신유.
        assertEquals("1|1922.01.01|1921.12.04|N|신유|경자|기사", row("SELECT * FROM tblCAL WHERE sun_day = '1922.01.01'"));
        // (38332 + 4) mod 60 = 56, which is 경신, so the day count runs on unbroken from day 1.
        assertEquals("38332|경신", row("SELECT cal_no, day_ganji FROM tblCAL WHERE sun_day = '2026.12.12'"));
        assertEquals("2023.02.01|Y", row("SELECT moon_day, yun FROM tblCAL WHERE sun_day = '2023.03.22'"));
        // 입춘 1922 falls on 02.04: the year and the month pillar change that day
        assertEquals("1922.02.04|입춘", row("SELECT sun_day, jul_name FROM tblJUL WHERE sun_day LIKE '1922.02.0%'"));
        assertEquals("신유|신축", row("SELECT year_ganji, month_ganji FROM tblCAL WHERE sun_day = '1922.02.03'"));
        assertEquals("임술|임인", row("SELECT year_ganji, month_ganji FROM tblCAL WHERE sun_day = '1922.02.04'"));
        // a 節 that is not 입춘 changes only the month pillar
        assertEquals("2026.12.07|대설", row("SELECT sun_day, jul_name FROM tblJUL WHERE sun_day LIKE '2026.12.0%'"));
        assertEquals("병오|기해", row("SELECT year_ganji, month_ganji FROM tblCAL WHERE sun_day = '2026.12.06'"));
        assertEquals("병오|경자", row("SELECT year_ganji, month_ganji FROM tblCAL WHERE sun_day = '2026.12.07'"));
    }

    @Test
    public void solarTermsHaveTheirKoreanMoment() {
        // The columns are the Seoul date, the term's name, its Seoul time to the minute, and then
        // the constant n.
        assertEquals("2024.12.21|동지|18:20|n", row("SELECT * FROM tblJUL WHERE sun_day LIKE '2024.12.2%'"));
        assertEquals("24", row("SELECT count(*) FROM tblJUL WHERE sun_day LIKE '2025.%'"));
    }

    @Test
    public void hourStemFollowsTheFiveRatsRule() {
        // 병/신 days start the 자 hour at 무자, so the 오 hour is 갑오
        assertEquals("갑", row("SELECT t_gan FROM tblTT WHERE il_gan = '병' AND si_ji = '오'"));
        assertEquals("임", row("SELECT t_gan FROM tblTT WHERE il_gan = '계' AND si_ji = '자'"));
    }

    @Test
    public void monthlyGeneralStandsOverTheHour() {
        // 丑 over 午: 子 carries 未, 午 carries 丑
        assertEquals("未|丑", row("SELECT ja, oh FROM tblWJ WHERE w_j = '축' AND tt = '오'"));
    }

    String transmissions(String pillar, int board) {
        // kuk is stored as text, so the board number is passed as a string.
        return row("SELECT sam_jeon, gwa FROM tblYUKIM WHERE d_ganji = ? AND kuk = ?", pillar, Integer.toString(board));
    }

    @Test
    public void threeTransmissionsFollowEachRule() {
        // Each rule appears at least once. 返吟 is shown both on a board with a 剋 lesson and on one
        // without.
        assertEquals("寅巳申|伏吟", transmissions("갑자", 1));
        assertEquals("寅申寅|返吟", transmissions("갑자", 7));
        assertEquals("亥未辰|返吟", transmissions("신축", 7));
        assertEquals("卯亥未|賊剋", transmissions("정미", 5));
        assertEquals("子亥戌|比用", transmissions("갑자", 2));
        assertEquals("丑亥酉|涉害", transmissions("정묘", 3));
        assertEquals("丑亥亥|八專", transmissions("갑인", 4));
        assertEquals("卯午午|八專", transmissions("정미", 2));
        assertEquals("亥申巳|遙剋", transmissions("병인", 4));
        assertEquals("申申午|昴星", transmissions("기사", 12));
        assertEquals("寅午午|別責", transmissions("무진", 12));
        assertEquals("亥未未|別責", transmissions("신미", 4));
        // On board 2 each upper sits one branch before its lower: 갑's 寄宮 寅 gives 丑, then 子, and
        // the day branch 子 gives 亥, then 戌.
        assertEquals("丑子亥戌", row("SELECT sa_gwa FROM tblYUKIM WHERE d_ganji = '갑자' AND kuk = '2'"));
    }
}
