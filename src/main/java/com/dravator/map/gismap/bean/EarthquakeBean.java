/*
 * Holds one earthquake catalogue record whose fields are all kept as strings, and turns some of
 * them into display values for a map. Coordinates are parsed to doubles on demand. The marker icon
 * is chosen by how long ago the origin time was, and is loaded once per style into a static cache
 * shared by every instance. The icon size is stepped by magnitude, and getDesc gives a
 * label-to-value map for a detail view. The int t and the String id are plain fields, set and read
 * through their own accessors.
 */
package com.dravator.map.gismap.bean;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.TimeUtils;
import com.alvelin.core.utils.AssetsUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

public class EarthquakeBean implements Serializable {
    /**
     * Keyed by asset file name, so there are at most three entries, one per age style, no matter
     * how many records exist.
     */
    private static HashMap<String,Bitmap> iconBitmapCache=new HashMap<>();
    private String CATA_ID;
    private String AUTO_FLAG;
    private String EQ_CATA_TYPE ;
    private String EQ_TYPE;
    private String IS_DEL;
    private String LOC_STN;
    private String M;
    private String M_MS7  ;
    private String M_MS ;
    private String M_MB2  ;
    private String M_MB ;
    private String M_ML  ;
    private String O_TIME_FRA;
    private String O_TIME ;
    private String SAVE_TIME;
    private String SUM_STN ;
    private String SYNC_TIME;
    private String EPI_LAT;
    private String LOCATION_S ;
    private String LOCATION_C ;
    private String EPI_LON ;
    private String EPI_DEPTH;
    private String CATA_TYPE;


    public String getAUTO_FLAG() {
        return AUTO_FLAG;
    }

    public String getCATA_ID() {
        return CATA_ID;
    }

    public String getCATA_TYPE() {
        return CATA_TYPE;
    }

    /**
     * The keys are fixed Chinese labels for origin time, longitude, latitude, depth, magnitude and
     * reference location, and the values are the raw strings, so null fields appear as null
     * values.
     */
    public HashMap<String, Object> getDesc() {
        HashMap<String, Object> desc = new HashMap<>();
        desc.put("发震时刻", O_TIME);
        desc.put("经度", EPI_LON);
        desc.put("纬度", EPI_LAT);
        desc.put("深度", EPI_DEPTH);
        desc.put("震级", M);
        desc.put("参考位置", LOCATION_C);
        return desc;
    }

    public String getEPI_DEPTH() {
        return EPI_DEPTH;
    }

    /**
     * Double.parseDouble throws if EPI_LAT is null or not numeric, so callers need a filled,
     * numeric record.
     */
    public double getEPI_LAT() {
        return Double.parseDouble(EPI_LAT);
    }

    /**
     * Same parsing rule as latitude: a null or non-numeric EPI_LON throws.
     */
    public double getEPI_LON() {
        return Double.parseDouble(EPI_LON);
    }

    public String getEQ_CATA_TYPE() {
        return EQ_CATA_TYPE;
    }

    public String getEQ_TYPE() {
        return EQ_TYPE;
    }

    public String getIS_DEL() {
        return IS_DEL;
    }

    public Bitmap getIconBitmap() {
        //判断当前时间和发震时间的时间差判断风格
        //最近24小时，红色，最近一周，橙色。之前，黄色
        String time = O_TIME;
        // O_TIME must match this pattern exactly for the age to be computed; any other format ends
        // in the catch below.
        DateFormat format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp;
        try {
            Date date = format.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // With -1 the age becomes roughly the current epoch time, which is past every
            // threshold, so an unparsable time gets the yellow icon.
            timestamp= -1;
        }
        // Example: an origin 30 hours ago gives 108,000,000 ms, which is at least 86,400,000 but
        // below 604,800,000, so the key becomes m6_orange.png. An origin time in the future gives
        // a negative age and therefore red.
        long morethan = System.currentTimeMillis() -timestamp;
        String key="m6";
        // Both limits, 86,400,000 and 604,800,000, are computed in int arithmetic and stay below
        // Integer.MAX_VALUE.
        if (morethan< 24 * 60 * 60 * 1000) {
            key += "_red.png";
        } else if (morethan < 7 * 24 * 60 * 60 * 1000) {
            key += "_orange.png";
        } else {
            //普通黄色
            key += "_yellow.png";
        }
        // The asset is read only when the key is absent or its cached value is null. Later calls
        // for the same style reuse the Bitmap object.
        Bitmap bitmap=iconBitmapCache.get(key);
        if (bitmap==null){
            bitmap = AssetsUtil.loadBitmap("earthquake/" + key) ;
            iconBitmapCache.put(key,bitmap);
        }
        return bitmap;
    }

    public int getIconSize() {
        // Float.parseFloat throws on a null or non-numeric M. Example: M "4.5" fails the test
        // below 3, passes the test below 5 and returns 16; "7.0" passes no test and returns 24.
        float size = Float.parseFloat(M);
        if (size < 3) {
            return 12;
        }
        if (size < 5) {
            return 16;
        }
        if (size < 7) {
            return 20;
        }
        return 24;
    }

    public String getId() {
        return id;
    }

    public String getLOCATION_C() {
        return LOCATION_C;
    }

    public String getLOCATION_S() {
        return LOCATION_S;
    }

    public String getLOC_STN() {
        return LOC_STN;
    }

    public String getM() {
        return M;
    }

    public String getM_MB() {
        return M_MB;
    }

    public String getM_MB2() {
        return M_MB2;
    }

    public String getM_ML() {
        return M_ML;
    }

    public String getM_MS() {
        return M_MS;
    }

    public String getM_MS7() {
        return M_MS7;
    }

    public String getO_TIME() {
        return O_TIME;
    }

    public String getO_TIME_FRA() {
        return O_TIME_FRA;
    }

    public String getSAVE_TIME() {
        return SAVE_TIME;
    }

    public String getSUM_STN() {
        return SUM_STN;
    }

    public String getSYNC_TIME() {
        return SYNC_TIME;
    }

    public int getT() {
        return t;
    }

    public void setAUTO_FLAG(String AUTO_FLAG) {
        this.AUTO_FLAG = AUTO_FLAG;
    }

    public void setCATA_ID(String CATA_ID) {
        this.CATA_ID = CATA_ID;
    }

    public void setCATA_TYPE(String CATA_TYPE) {
        this.CATA_TYPE = CATA_TYPE;
    }

    public void setEPI_DEPTH(String EPI_DEPTH) {
        this.EPI_DEPTH = EPI_DEPTH;
    }

    public void setEPI_LAT(String EPI_LAT) {
        this.EPI_LAT = EPI_LAT;
    }

    public void setEPI_LON(String EPI_LON) {
        this.EPI_LON = EPI_LON;
    }

    public void setEQ_CATA_TYPE(String EQ_CATA_TYPE) {
        this.EQ_CATA_TYPE = EQ_CATA_TYPE;
    }

    public void setEQ_TYPE(String EQ_TYPE) {
        this.EQ_TYPE = EQ_TYPE;
    }

    public void setIS_DEL(String IS_DEL) {
        this.IS_DEL = IS_DEL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLOCATION_C(String LOCATION_C) {
        this.LOCATION_C = LOCATION_C;
    }

    public void setLOCATION_S(String LOCATION_S) {
        this.LOCATION_S = LOCATION_S;
    }

    public void setLOC_STN(String LOC_STN) {
        this.LOC_STN = LOC_STN;
    }

    public void setM(String m) {
        M = m;
    }

    public void setM_MB(String m_MB) {
        M_MB = m_MB;
    }

    public void setM_MB2(String m_MB2) {
        M_MB2 = m_MB2;
    }

    public void setM_ML(String m_ML) {
        M_ML = m_ML;
    }

    public void setM_MS(String m_MS) {
        M_MS = m_MS;
    }

    public void setM_MS7(String m_MS7) {
        M_MS7 = m_MS7;
    }

    public void setO_TIME(String o_TIME) {
        O_TIME = o_TIME;
    }

    public void setO_TIME_FRA(String o_TIME_FRA) {
        this.O_TIME_FRA = o_TIME_FRA;
    }

    public void setSAVE_TIME(String SAVE_TIME) {
        this.SAVE_TIME = SAVE_TIME;
    }

    public void setSUM_STN(String SUM_STN) {
        this.SUM_STN = SUM_STN;
    }

    public void setSYNC_TIME(String SYNC_TIME) {
        this.SYNC_TIME = SYNC_TIME;
    }

    private int t;
    private String id;

    public void setT(int t) {
        this.t = t;
    }
}
