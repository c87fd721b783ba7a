/*
 * Application subclass holding process-wide static fields: two string lists of selected images, a
 * URL and a position.
 */
package com.quanotra.text;

import android.app.Application;

import java.util.ArrayList;

public class Extend extends Application {

    public static ArrayList<String> Final_Selected_Image = new ArrayList<>();
    public static ArrayList<String> Temp_Selected_Image = new ArrayList<>();

    public static String Temp_URL;


    public static int Temp_Position;
}
