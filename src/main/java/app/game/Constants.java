package app.game;

import preferences.PrefsHelper;

// Shared game state
public final class Constants {
    /**
     * Every field here is static, so each holds one value shared by all code that reads it; writes
     * are seen everywhere at once.
     */
    public static int valueA;
    public static int valueA0;
    public static int valueB;
    public static int valueB0;
    public static int valueC;
    public static int valueC0;
    public static int valueD;
    public static int valueD0;
    public static int valueE;
    public static boolean flagE0;
    public static int valueF;
    public static boolean flagF0;
    public static int valueG;
    public static boolean flagG0;
    public static int valueH;
    public static boolean flagH0;
    public static int valueI;
    public static boolean flagI0;
    public static int valueJ;
    public static boolean flagJ0;
    public static int valueK;
    public static boolean flagK0;
    public static int valueL;
    public static boolean flagL0;
    public static int valueM;
    public static boolean flagM0;
    public static int valueN;
    public static boolean flagN0;
    public static int valueO;
    public static boolean flagO0;
    public static int valueP;
    public static boolean flagP0;
    public static int valueQ;
    public static boolean flagQ0;
    public static int valueR;
    public static boolean flagR0;
    public static int thresholdX;
    public static boolean flagS0;
    public static int thresholdY;
    public static double scaleT;
    public static int valueU;
    public static double scaleU;
    public static int valueV;
    public static boolean flagV0;
    public static boolean flagW0;
    public static boolean flaga0;
    public static int valueb;
    public static boolean flagb0;
    public static int valuec;
    public static boolean flagc0;
    public static int valued;
    public static boolean flagd0;
    public static int valuee;
    public static boolean flage0;
    public static int valuef;
    public static boolean flagf0;
    public static int valueg;
    public static boolean flagg0;
    public static int valueh;
    public static boolean flagh0;
    public static int valuei;
    public static boolean flagi0;
    public static int valuej;
    public static boolean flagj0;
    public static int valuek;
    public static boolean flagk0;
    public static int valuel;
    public static boolean flagl0;
    public static int valuem;
    public static boolean flagm0;
    public static int valuen;
    public static boolean flagn0;
    public static int valueo;
    public static boolean flago0;
    public static int valuep;
    public static int valueq;
    public static int valueq0;
    public static int valuer;
    public static int valuer0;
    public static int values;
    public static int values0;
    public static int valuet;
    public static int valuet0;
    public static int valueu;
    public static int valueu0;
    public static int valuev;
    public static int valuev0;
    public static int valuew;
    public static int valuew0;
    public static int valuex;
    public static int valuex0;
    public static int valuey;
    public static int valuey0;
    public static int valuez;
    public static int valuez0;

    /**
     * scaleDimension is an instance method, so callers reach it through this single shared object.
     */
    public static final Constants INSTANCE = new Constants();

    /**
     * Each grid is 4 rows of 2 ints, and the arrays themselves can be reassigned or changed by any
     * class.
     */
    public static int[][] gridW = new int[4][2];
    public static int[][] gridX = new int[4][2];
    public static int[][] gridY = new int[4][2];
    public static int[][] gridZ = new int[4][2];

    /**
     * This is not final, so a write changes the size for every later reader.
     */
    public static int defaultSize = 11;

    /**
     * Returns about two thirds of size times factor. With size 30 and factor 1 the product is
     * 19.998, and PrefsHelper.roundToInt decides how that becomes an int.
     */
    public final int scaleDimension(float factor, float size) {
        return PrefsHelper.roundToInt(size * 0.6666F * factor);
    }
}
