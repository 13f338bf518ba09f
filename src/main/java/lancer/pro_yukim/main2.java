package lancer.pro_yukim;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Its fields hold the views, saved values and counters used for the input and display side of the screen.
public class main2 extends AppCompatActivity {
    ImageView il_gan, j_dun;
    ImageView c_dun, m_dun;
    ImageView j_chuk, j_sin, j_hae, j_ja, j_in, j_mi, j_oh, j_yu, j_sul, j_myo, j_jin, j_sa;
    ImageView il_gong, cho_ji_gong, jung_ji_gong, mal_ji_gong;
    ImageView kj_2gong,kj_3gong,kj_4gong;
    ImageView dun_1,dun_2,dun_3,dun_4,dun_5,dun_6,dun_7,dun_8,dun_9,dun_10,dun_11,dun_12;
    ImageView dun_1gwa,dun_2gwa,dun_3gwa,dun_4gwa;
    ImageView jb_chuk, jb_sin, jb_hae, jb_ja, jb_in, jb_mi, jb_oh, jb_yu, jb_sul, jb_myo, jb_jin, jb_sa;
    TextView yyyymmdd, jy_jum, guksu, ki_gung, kuk_su, wol, woljang, k1_cj, k2_cj, k3_cj, k4_cj;
    TextView gong, cho_chun, jung_chun, mal_chun, cj_mi, cj_oh, cj_yu, cj_sul, cj_sin, cj_jin, cj_cho, cj_chuk, cj_hae,  cj_myo, cj_ja, cj_sa, cj_in, cj_jung, cj_mal, cj_k1, cj_k2, cj_k3, cj_k4, k1, gujong;
    TextView cho_ji, jung_ji, mal_ji, cho_cj, jung_cj, mal_cj, dgan_ji, dganji_kuksu;
    TextView tv_yGan, tv_yJi, tv_mGan, tv_mJi, tv_dGan, tv_dJi, tv_tGan, tv_tJi;
    TextView kj_2, kj_3, kj_4, kc_1,kc_2,kc_3,kc_4;
    TextView jcj_mi, jcj_oh, jcj_yu, jcj_sul, jcj_sin, jcj_jin, jcj_chuk, jcj_hae,  jcj_myo, jcj_ja, jcj_sa, jcj_in;
    ImageView img_chuk, img_in, img_jin, img_myo, img_sin, img_oh, img_hae, img_yu, img_mi, img_sa, img_ja, img_sul;

    ImageView imgList, imgX, imgSave;
    private LinearLayout container;

    RadioGroup rdoGroup;
    RadioButton rdoMale, rdoFemale;

    String v_sin,v_jin,v_hae,v_ja,v_sa,v_yu,v_oh,v_in,v_mi,v_sul,v_myo,v_chuk;
    String oh_1j,oh_2j,oh_3j,oh_4j,oh_gan,oh_1c,oh_2c,oh_3c,oh_4c;
    String gm_h = "";
    /**
     * tt has no initializer and is null; the cd_ values start empty.
     */
    String tt, cd_1 = "", cd_2 = "", cd_3 = "";
    String dun1, dun2, dun3, dun4, dun5, dun6, dun7, dun8, dun9, dun10, dun11, dun12;
    String fk_1 = "", fk_2 = "", fk_3 = "", fk_4 = "", gui_in = "";
    /**
     * These have no initializer and stay null until assigned, so calling a method on one before it
     * is set throws NullPointerException.
     */
    String yu, tGan, tJi, yGan, yJi, mGan, mJi, dGan, dJi, yy, mm, dd, dd2, mm2, j_c, m_c, start_ja, in, ja, mi, jin, sin, hae, chuk, myo, oh, sa, sul, uy1, uy2, uy3, uy4;
    /**
     * Unlike the line above, these start as empty strings, so they can be concatenated or compared
     * with equals before being assigned without a NullPointerException.
     */
    String gu_jong = "", jy = "", h_jy = "", kg = "", cho_c = "", cho_j = "", jung_c = "", jung_j = "", mal_c = "", mal_j = "", yk2 = "", yk3 = "", yk4 = "";
    String ts2 = "", ts3 = "", ts4 = "", jk_1, jk_2, jk_3, jk_4, vkc2, vkc3, vkc4, kuksu = "", mjk1, mjk2, mjk3, mjk4, vk1;
    myDBHelper myHelper;
    String yyyy;
    /**
     * Starts as "M", so the sex value is never null even before any radio button choice is read.
     */
    String vSex = "M";
    /**
     * Starts as "Y" rather than null, so it always holds a value before any code assigns it.
     */
    String opt_guin = "Y";  //귀인 옵션
    String opt_time;
    String savPath,datS,thjn;
    /**
     * All four counters start at zero when the activity object is created.
     */
    int j_cnt = 0, k_cnt = 0, y_cnt = 0, t_cnt = 0;
    String age2;
    String dJi_h = "", ys_cho = "", ys_jung = "", ys_mal = "", ys_kc1 = "", ys_kc2 = "", ys_kc3 = "", ys_kc4 = "";
    String ms_cho = "", ms_jung = "", ms_mal = "", ms_kc1 = "", ms_kc2 = "", ms_kc3 = "", ms_kc4 = "";
    String ds_cho = "", ds_jung = "", ds_mal = "", ds_kc1 = "", ds_kc2 = "", ds_kc3 = "", ds_kc4 = "";
    String ganS_cho = "", ganS_jung = "", ganS_mal = "", ganS_kc1 = "", ganS_kc2 = "", ganS_kc3 = "", ganS_kc4 = "";
    String yymmdd;
    /**
     * Null until a database is assigned, so it must be set before any query runs.
     */
    SQLiteDatabase sqlDB;
    String gm_han,sy_hang = "";
    String stt = "";
}
