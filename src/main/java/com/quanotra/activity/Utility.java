package com.quanotra.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.quanotra.utility.AppConst;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * App folders, the Base64 form of the cube pictures kept in preferences, and the file path of a
 * picked picture.
 */
public class Utility {

    public static final String DEV_ACC_NAME = "Quanotra";

    public static void createApplicationFolder() {
        new File(AppConst.Files.APP_MAIN_FOLDER).mkdirs();
        new File(AppConst.Files.APP_CUBE_FOLDER).mkdirs();
        new File(AppConst.Files.APP_BG_FOLDER).mkdirs();
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * The file path of a picked picture: a file: Uri's own path; for a content: Uri the media
     * store's DATA column, or else a copy of its stream in the app's cache.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            File copy = new File(context.getCacheDir(), "picked_image");
            FileOutputStream out = new FileOutputStream(copy);
            CubeImageActivity.copyStream(in, out);
            out.close();
            in.close();
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
