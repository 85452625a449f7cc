/*
 * Computes, for a position and an instant, that day's sunrise and sunset in epoch milliseconds and
 * whether the instant lies between them. Results are written into the instance fields. Days are
 * counted from J2000, solar transit comes from the mean anomaly and the ecliptic longitude, and
 * the hour angle at the threshold altitude sets the half-day length.
 */
package unnamed;

/**
 * 日出/日落计算（以太阳高度 -6° 为界）。
 * state：0 表示当前处于 sunrise 与 sunset 之间，1 表示其余时间；
 * 太阳始终高于界限时 state=0，始终低于时 state=1，此时 sunrise/sunset 均为 -1。
 */
public final class SunTimes {

    public static SunTimes cachedInstance;
    public int state;
    public long sunrise; // 毫秒，-1=不可用
    public long sunset;  // 毫秒，-1=不可用

    public final void compute(double latitude, double longitude, long timeMs) {
        long jd = 946728000000L; /* J2000：2000-01-01 12:00 UTC 的 Unix 时间戳（毫秒） */
        float days = (timeMs - jd) / 8.64E07F;

        // 太阳平近点角 M
        float M = 0.01720197F * days + 6.24006F;
        double m = M;
        // 太阳黄经 L（中心差修正 + 近日点黄经 + π）
        double center1 = Math.sin(m) * 0.03341960161924362 + m;
        double center2 = Math.sin(2.0F * M) * 0.00034906598739326 + center1;
        double L = Math.sin(M * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double lw = -longitude / 360.0;
        // Snaps to the nearest whole transit cycle for this longitude. lw shifts it by the
        // longitude as a fraction of a day.
        double n = Math.round(days - 0.0009F - lw) + 0.0009F + lw;
        // 太阳过中天时刻（以日为单位）
        double transit1 = Math.sin(m) * 0.0053 + n;
        double transit = Math.sin(2.0 * L) * -0.0069 + transit1;

        // 太阳赤纬
        double sinL = Math.sin(L);
        double dec = Math.asin(Math.sin(0.4092797040939331) * sinL);
        double latRad = 0.01745329238474369 * latitude;
        double sinH0 = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double num = sinH0 - Math.sin(dec) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosH0 = num / (Math.cos(dec) * cosLat);
        // A value of 1 or more means the sun never rises to the threshold that day; -1 or less
        // means it never sinks below it.
        if (cosH0 >= 1) { state = 1; sunset = -1; sunrise = -1; return; }
        if (cosH0 <= -1) { state = 0; sunset = -1; sunrise = -1; return; }

        // Hour angle as a fraction of a day. Example: cosH0 = 0 gives (pi/2)/(2pi) = 0.25, a
        // quarter day on each side of transit.
        double halfDay = (float) (Math.acos(cosH0) / 6.283185307179586);
        sunset = Math.round((transit + halfDay) * 8.64E07) + jd;
        sunrise = Math.round((transit - halfDay) * 8.64E07) + jd;
        // Both limits are strict, so an instant exactly at sunrise or sunset gets state 1.
        if (sunrise < timeMs && sunset > timeMs) {
            state = 0;
            return;
        }
        state = 1;
    }

}
