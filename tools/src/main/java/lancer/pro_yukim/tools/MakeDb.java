/*
 * Builds the SQLite asset from scratch: it deletes the output file, creates the six tables and
 * inserts every row in one transaction that is committed at the end. Term days are found first,
 * over a span wider than the calendar, because tblJUL and tblCAL both read them. tblTT, tblWJ and
 * tblYUKIM depend only on stem, branch and board indexes. For tblYUKIM, one Chart is built per day
 * pillar and board, and its constructor tries the transmission rules in a fixed order.
 */
package lancer.pro_yukim.tools;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import net.time4j.Moment;
import net.time4j.PlainDate;
import net.time4j.calendar.KoreanCalendar;
import net.time4j.calendar.SolarTerm;

/**
 * Writes the app's asset database (the tables main2 reads and the empty tblSAV), every row computed:
 * solar terms and Korean lunar dates with time4j, pillars by counting, the three transmissions by
 * the rules of one school.
 */
public class MakeDb {

    /**
     * Korean and Chinese names share one order, so index 0 is 갑/甲 and 자/子 in every table and
     * formula.
     */
    static final String GAN_K = "갑을병정무기경신임계", JI_K = "자축인묘진사오미신유술해";
    static final String GAN_C = "甲乙丙丁戊己庚辛壬癸", JI_C = "子丑寅卯辰巳午未申酉戌亥";
    /** the 24 terms from 소한 (solar longitude 285°), 15° apart; the even ones are the 節 */
    static final String[] JUL = {"소한", "대한", "입춘", "우수", "경칩", "춘분", "청명", "곡우", "입하", "소만", "망종", "하지",
            "소서", "대서", "입추", "처서", "백로", "추분", "한로", "상강", "입동", "소설", "대설", "동지"};
    static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /**
     * These dates bound tblCAL. Days from 1921-12-01 are also walked, but only to count month
     * pillars.
     */
    static final LocalDate FIRST = LocalDate.of(1922, 1, 1), LAST = LocalDate.of(2030, 12, 31);

    /** 寄宮 of each day stem, 甲 … 癸 */
    static final int[] KG = {2, 4, 5, 7, 5, 7, 8, 10, 11, 1};
    /** 五行 of stems and branches: 木 0, 火 1, 土 2, 金 3, 水 4 */
    static final int[] GAN_EL = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4}, JI_EL = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    /** 刑 of each branch */
    static final int[] HYEONG = {3, 10, 5, 0, 4, 8, 6, 1, 2, 9, 7, 11};

    public static void main(String[] args) throws Exception {
        // args[0] is the output path. Any existing file there is removed so that rows are never
        // added to an old database.
        Path out = Paths.get(args[0]);
        Files.createDirectories(out.getParent());
        Files.deleteIfExists(out);
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + out)) {
            // All inserts form one transaction, written by the commit at the end.
            db.setAutoCommit(false);
            try (Statement st = db.createStatement()) {
                st.execute("CREATE TABLE tblCAL (cal_no INTEGER, sun_day TEXT, moon_day TEXT, yun TEXT,"
                        + " year_ganji TEXT, month_ganji TEXT, day_ganji TEXT)");
                st.execute("CREATE TABLE tblJUL (sun_day TEXT, jul_name TEXT, jul_time TEXT, yn TEXT)");
                st.execute("CREATE TABLE tblTT (il_gan TEXT, si_ji TEXT, t_gan TEXT)");
                // in is an SQL keyword, so that column name is quoted.
                st.execute("CREATE TABLE tblWJ (w_j TEXT, tt TEXT, ja TEXT, chuk TEXT, \"in\" TEXT, myo TEXT, jin TEXT,"
                        + " sa TEXT, oh TEXT, mi TEXT, sin TEXT, yu TEXT, sul TEXT, hae TEXT)");
                st.execute("CREATE TABLE tblYUKIM (d_ganji TEXT, kuk TEXT, sam_jeon TEXT, gwa TEXT, sa_gwa TEXT)");
                st.execute("CREATE TABLE tblSAV (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, memo TEXT,"
                        + " save_date TEXT, sav_path TEXT)");
            }
            // Starting on 1921-12-01 lets writeCal see the 節 that falls before 1922. The end date
            // is exclusive, so the last day scanned is 2030-12-31.
            TreeMap<LocalDate, Integer> terms = terms(LocalDate.of(1921, 12, 1), LocalDate.of(2031, 1, 1));
            writeJul(db, terms);
            writeCal(db, terms);
            writeTT(db);
            writeWJ(db);
            writeYukim(db);
            db.commit();
        }
    }

    static Moment at(long epochSecond) {
        return Moment.from(Instant.ofEpochSecond(epochSecond));
    }

    /** term index (0 = 소한) in force at a moment */
    static int term(long epochSecond) {
        return (SolarTerm.of(at(epochSecond)).getSolarLongitude() + 75) % 360 / 15;
    }

    /** The day (Seoul) of each term's moment, from one day to another; the moment itself by bisection. */
    static TreeMap<LocalDate, Integer> terms(LocalDate from, LocalDate to) {
        TreeMap<LocalDate, Integer> days = new TreeMap<>();
        // A term begins within a day when the index at its Seoul midnight differs from the index
        // at the next midnight. Terms fall about 15 days apart, so the new index is the term that
        // begins.
        for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) {
            long lo = d.atStartOfDay(SEOUL).toEpochSecond(), hi = d.plusDays(1).atStartOfDay(SEOUL).toEpochSecond();
            if (term(lo) != term(hi))
                days.put(d, term(hi));
        }
        return days;
    }

    static LocalDateTime moment(LocalDate d) {
        long lo = d.atStartOfDay(SEOUL).toEpochSecond(), hi = d.plusDays(1).atStartOfDay(SEOUL).toEpochSecond();
        int before = term(lo);
        // Halves the day until the ends are one second apart, about 17 steps. hi is then the first
        // second that has the new index.
        while (hi - lo > 1) {
            long mid = (lo + hi) / 2;
            if (term(mid) == before) lo = mid; else hi = mid;
        }
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(hi), SEOUL);
    }

    static void writeJul(Connection db, TreeMap<LocalDate, Integer> terms) throws Exception {
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO tblJUL VALUES (?, ?, ?, ?)")) {
            for (LocalDate d : terms.keySet()) {
                if (d.getYear() > 2030) continue;
                ps.setString(1, d.format(DAY));
                ps.setString(2, JUL[terms.get(d)]);
                // Seconds are dropped, not rounded, so 18:20:59 is stored as 18:20.
                ps.setString(3, moment(d).format(DateTimeFormatter.ofPattern("HH:mm")));
                ps.setString(4, "n");
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }

    /**
     * floorMod lets negative counts wrap. i % 10 picks the stem and i % 12 the branch, so 0 is 갑자
     * and 59 is 계해.
     */
    static String ganji(int i) {
        i = Math.floorMod(i, 60);
        return "" + GAN_K.charAt(i % 10) + JI_K.charAt(i % 12);
    }

    static void writeCal(Connection db, TreeMap<LocalDate, Integer> terms) throws Exception {
        // the month pillar in force on 1921-12-01 (기해); it advances at each 節, so 입춘 1922 opens 임인
        int month = 35, calNo = 0;
        TreeMap<Integer, LocalDate> ipchun = new TreeMap<>();
        // Maps each year to its 입춘 day (index 2), where the year pillar changes.
        terms.forEach((d, t) -> { if (t == 2) ipchun.put(d.getYear(), d); });
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO tblCAL VALUES (?, ?, ?, ?, ?, ?, ?)")) {
            for (LocalDate d = LocalDate.of(1921, 12, 1); !d.isAfter(LAST); d = d.plusDays(1)) {
                Integer t = terms.get(d);
                // The month pillar advances on every even-indexed term, the 節, including those
                // before FIRST. That is why this step must run before the skip below.
                if (t != null && t % 2 == 0) month++;
                if (d.isBefore(FIRST)) continue;
                calNo++;
                // Days before that year's 입춘 belong to the previous year.
                int year = d.isBefore(ipchun.get(d.getYear())) ? d.getYear() - 1 : d.getYear();
                KoreanCalendar kc = PlainDate.from(d).transform(KoreanCalendar.axis());
                // Subtracting 2333 turns time4j's Korean era year into the common-era year, so a
                // lunar date in 2023 is written 2023.MM.dd.
                int lunarYear = kc.getInt(KoreanCalendar.YEAR_OF_ERA) - 2333;
                ps.setInt(1, calNo);
                ps.setString(2, d.format(DAY));
                ps.setString(3, String.format("%04d.%02d.%02d", lunarYear, kc.getMonth().getNumber(), kc.getDayOfMonth()));
                ps.setString(4, kc.getMonth().isLeap() ? "Y" : "N");
                // For example, 1924 gives ganji(1920), index 0, 갑자, and 1921 gives 57, 신유.
                ps.setString(5, ganji(year - 4));
                ps.setString(6, ganji(month));
                // Day 1 gives index 5, 기사. The count never resets, so each later day is one step
                // further on.
                ps.setString(7, ganji(calNo + 4));
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }

    static void writeTT(Connection db) throws Exception {
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO tblTT VALUES (?, ?, ?)")) {
            for (int g = 0; g < 10; g++)
                for (int j = 0; j < 12; j++) {
                    // g % 5 * 2 is the stem of the 자 hour. For 무 (4) it gives 8, 임자, so the 오 hour
                    // is (8 + 6) % 10 = 4, 무.
                    ps.setString(1, GAN_K.substring(g, g + 1));
                    ps.setString(2, JI_K.substring(j, j + 1));
                    // 五鼠遁: the 자 hour of a 갑/기 day is 갑자, of 을/경 병자, …
                    ps.setString(3, GAN_K.substring((g % 5 * 2 + j) % 10, (g % 5 * 2 + j) % 10 + 1));
                    ps.addBatch();
                }
            ps.executeBatch();
        }
    }

    static void writeWJ(Connection db) throws Exception {
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO tblWJ VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            // Writes every general over every hour, 144 rows. Column 3 + b holds the branch over
            // earth b, (w + b - t) mod 12, which places w over t. With 축 over 오, that puts 丑 over
            // 午 and 未 over 子.
            for (int w = 0; w < 12; w++)
                for (int t = 0; t < 12; t++) {
                    ps.setString(1, JI_K.substring(w, w + 1));
                    ps.setString(2, JI_K.substring(t, t + 1));
                    // the monthly general stands over the hour
                    for (int b = 0; b < 12; b++)
                        ps.setString(3 + b, JI_C.substring(Math.floorMod(w + b - t, 12), Math.floorMod(w + b - t, 12) + 1));
                    ps.addBatch();
                }
            ps.executeBatch();
        }
    }

    static void writeYukim(Connection db) throws Exception {
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO tblYUKIM VALUES (?, ?, ?, ?, ?)")) {
            // 60 pillars × 12 boards give 720 rows. Pillar i has stem i % 10 and branch i % 12.
            for (int i = 0; i < 60; i++)
                for (int k = 1; k <= 12; k++) {
                    Chart c = new Chart(i % 10, i % 12, k);
                    ps.setString(1, ganji(i));
                    ps.setString(2, Integer.toString(k));
                    ps.setString(3, "" + JI_C.charAt(c.first) + JI_C.charAt(c.middle) + JI_C.charAt(c.last));
                    ps.setString(4, c.gwa);
                    StringBuilder upper = new StringBuilder();
                    // sa_gwa is the four uppers in lesson order.
                    for (int[] l : c.lessons) upper.append(JI_C.charAt(l[1]));
                    ps.setString(5, upper.toString());
                    ps.addBatch();
                }
            ps.executeBatch();
        }
    }

    /**
     * Elements run 木火土金水, and each conquers the element two ahead: 木 (0) conquers 土 (2), and 金 (3)
     * conquers 木 (0).
     */
    static boolean geuk(int a, int b) {
        return b == (a + 2) % 5;
    }

    /** The four lessons and three transmissions of one day pillar on board k. */
    static class Chart {
        /**
         * shift is the board number minus one. yang holds for the even stem indexes: 갑, 병, 무, 경
         * and 임.
         */
        final int stem, branch, shift, kg;
        final boolean yang;
        /** {lower, upper}; lesson 1's lower is its 寄宮 */
        final int[][] lessons;
        /**
         * -1 marks a transmission still to be filled. The constructor's last two lines continue
         * the chain from first with h.
         */
        int first, middle = -1, last = -1;
        String gwa;

        /**
         * Tries the rules in order. Board 1 is 伏吟. Next comes a lesson with 剋, giving 賊剋, 比用 or
         * 涉害; on board 7 its name becomes 返吟 but the first it chose stays. After that: board 7
         * without 剋, then 寄宮 equal to the day branch (八專), then 遙剋, and finally 昴星 or 別責.
         */
        Chart(int stem, int branch, int k) {
            this.stem = stem;
            this.branch = branch;
            this.shift = k - 1;
            this.kg = KG[stem];
            this.yang = stem % 2 == 0;
            lessons = new int[][]{{kg, h(kg)}, {h(kg), h(h(kg))}, {branch, h(branch)}, {h(branch), h(h(branch))}};
            if (k == 1) {
                fuYin();
            } else if (zeikuk()) {
                // For 갑자 on board 7, lessons 2 and 3 have lowers that conquer their uppers, 寅 and
                // 午, and both uppers are yang. 涉害 takes lesson 2, whose lower 申 lies in 寅申巳亥, so
                // first is 寅, and the chain gives 申, then 寅.
                if (k == 7) gwa = "返吟";
            } else if (k == 7) {
                gwa = "返吟";
                // For 신축 on board 7 no lesson has 剋. The station of 丑 is 亥, then 未 stands over 丑
                // and 辰 over the 寄宮 戌.
                first = station();
                middle = h(branch);
                last = h(kg);
            } else if (kg == branch) {
                gwa = "八專";
                // For 갑인 on board 4, h(寅) is 亥 and yang adds two, giving 丑. For 정미 on board 2, the
                // yin stem takes lesson 4's upper 巳 minus two, giving 卯.
                first = Math.floorMod(yang ? h(kg) + 2 : lessons[3][1] - 2, 12);
                middle = last = h(kg);
            } else if (!yoGeuk()) {
                if (distinctLessons() == 4) {
                    gwa = "昴星";
                    // Yang takes the branch over 酉. Yin takes the earth branch under 酉 in heaven,
                    // since h(9 + shift) = 9; for 기사 on board 12 that is 申.
                    first = yang ? h(9) : Math.floorMod(9 + shift, 12);
                    middle = yang ? h(branch) : h(kg);
                    last = yang ? h(kg) : h(branch);
                } else {
                    gwa = "別責";
                    // Yang takes the branch over the 寄宮 of the stem five ahead. Yin takes the
                    // branch four on from the day branch, so 신미 gives 亥.
                    first = yang ? h(KG[(stem + 5) % 10]) : (branch + 4) % 12;
                    middle = last = h(kg);
                }
            }
            // Rules that set only first continue here: each further transmission is the branch
            // over the previous one.
            if (middle < 0) middle = h(first);
            if (last < 0) last = h(middle);
        }

        /** the heaven plate's branch over earth b */
        int h(int b) {
            // Board k shifts heaven back k - 1 branches. Board 1 leaves every branch over itself,
            // and board 2 puts 亥 over 子.
            return Math.floorMod(b - shift, 12);
        }

        int lowerElement(int l) {
            // Lesson 1's lower uses the day stem's own element, not the element of its 寄宮.
            return l == 0 ? GAN_EL[stem] : JI_EL[lessons[l][0]];
        }

        /** 驛馬 of the day branch */
        int station() {
            // The four-entry table is indexed by branch % 4, so 子, 辰 and 申 share one station.
            return new int[]{2, 11, 8, 5}[branch % 4];
        }

        void fuYin() {
            gwa = "伏吟";
            // Yang stems, 을 and 계 start from the 寄宮; the other yin stems start from the day
            // branch. For 갑자 this gives 寅, its 刑 巳, then 申.
            first = yang || stem == 1 || stem == 9 ? kg : branch;
            // A first that is its own 刑 passes to whichever of 寄宮 and day branch it is not.
            middle = HYEONG[first] == first ? (first == kg ? branch : kg) : HYEONG[first];
            // When 刑 would repeat middle or lead back to first, the branch six away from middle is
            // taken instead.
            last = HYEONG[middle] == middle || HYEONG[middle] == first ? (middle + 6) % 12 : HYEONG[middle];
        }

        /** 賊剋, 比用 or 涉害, when a lesson has 上下剋; sets first */
        boolean zeikuk() {
            // Lessons whose lower conquers the upper are tried first. Only when there are none are
            // lessons whose upper conquers the lower picked.
            List<Integer> picked = new ArrayList<>();
            for (int l = 0; l < 4; l++)
                if (geuk(lowerElement(l), JI_EL[lessons[l][1]])) picked.add(l);
            if (picked.isEmpty())
                for (int l = 0; l < 4; l++)
                    if (geuk(JI_EL[lessons[l][1]], lowerElement(l))) picked.add(l);
            if (picked.isEmpty()) return false;
            Set<Integer> uppers = uppers(picked);
            // One distinct upper is enough, even when several lessons share it.
            if (uppers.size() == 1) {
                gwa = "賊剋";
                first = uppers.iterator().next();
                return true;
            }
            List<Integer> same = new ArrayList<>();
            // Keeps the lessons whose upper has the same parity as the day stem.
            for (int l : picked)
                if (lessons[l][1] % 2 == stem % 2) same.add(l);
            if (uppers(same).size() == 1) {
                gwa = "比用";
                first = lessons[same.get(0)][1];
                return true;
            }
            gwa = "涉害";
            // When no lesson has that parity, the search falls back to every picked lesson.
            List<Integer> pool = same.isEmpty() ? picked : same;
            // lower in 寅申巳亥 (b % 3 == 2), else in 子午卯酉 (b % 3 == 0)
            for (int corner : new int[]{2, 0}) {
                List<Integer> found = new ArrayList<>();
                for (int l : pool)
                    if (lessons[l][0] % 3 == corner) found.add(l);
                if (uppers(found).size() == 1) {
                    first = lessons[found.get(0)][1];
                    return true;
                }
            }
            // If it is still tied, yang stems take the branch over the 寄宮 and yin stems the branch
            // over the day branch.
            first = yang ? h(kg) : h(branch);
            return true;
        }

        Set<Integer> uppers(List<Integer> ls) {
            // Insertion order makes the first element the upper of the earliest lesson.
            Set<Integer> set = new LinkedHashSet<>();
            for (int l : ls) set.add(lessons[l][1]);
            return set;
        }

        /** 遙剋: an upper of lessons 2 to 4 against the day stem; sets first */
        boolean yoGeuk() {
            List<Integer> picked = new ArrayList<>();
            // Only lessons 2 to 4 take part. Uppers that conquer the stem are preferred over
            // uppers the stem conquers.
            for (int l = 1; l < 4; l++)
                if (geuk(JI_EL[lessons[l][1]], GAN_EL[stem])) picked.add(l);
            if (picked.isEmpty())
                for (int l = 1; l < 4; l++)
                    if (geuk(GAN_EL[stem], JI_EL[lessons[l][1]])) picked.add(l);
            if (picked.isEmpty()) return false;
            gwa = "遙剋";
            List<Integer> same = new ArrayList<>();
            for (int l : picked)
                if (lessons[l][1] % 2 == stem % 2) same.add(l);
            // The same-parity lesson is used only when the picked uppers differ. Otherwise the
            // first picked lesson gives first.
            first = lessons[(uppers(picked).size() > 1 && !same.isEmpty() ? same : picked).get(0)][1];
            return true;
        }

        int distinctLessons() {
            Set<String> set = new LinkedHashSet<>();
            // Two lessons count as one only when both lower and upper match. A count of 4 means no
            // lesson repeats, which selects 昴星.
            for (int[] l : lessons) set.add(l[0] + "/" + l[1]);
            return set.size();
        }
    }
}
