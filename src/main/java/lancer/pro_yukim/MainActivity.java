package lancer.pro_yukim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Launcher: opens main2 for the present hour, then finishes.
 */
public class MainActivity extends Activity {

    static final String[] TT_JI = {"자", "축", "인", "묘", "진", "사", "오", "미", "신", "유", "술", "해"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Calendar now = Calendar.getInstance();
        // The time as an HHMM number, so 13:45 is 1345. Each window starts and ends on the same
        // minute, so a two-hour window always spans exactly 200 here.
        int hm = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        // main2's hour windows: with "D" 축 is 0100-0259, otherwise 0133-0332; 자 is the rest
        int start = ((myGlobal) getApplication()).opt_time.equals("D") ? 100 : 133;
        int thjn = 1;
        // With start 133, 1345 gives (1345 - 133) / 200 + 2 = 8, which is 미. 2333 and later stay 자
        // (1).
        if (hm >= start && hm < start + 2200)
            thjn = (hm - start) / 200 + 2;

        Intent intent = new Intent(this, main2.class);
        // thjn runs from 1 to 12, so thjn - 1 always indexes TT_JI.
        intent.putExtra("tt_ji", TT_JI[thjn - 1]);
        intent.putExtra("thjn", Integer.toString(thjn));
        // 묘 … 신 is a day chart (晝占), the rest a night chart (夜占)
        intent.putExtra("jy", thjn >= 4 && thjn <= 9 ? "J" : "Y");
        startActivity(intent);
        finish();
    }
}
