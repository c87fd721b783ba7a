/*
 * Lets the user choose six images for the faces of a cube and keeps them in the default
 * SharedPreferences, each as the string from Utility.encodeTobase64 under img1 to img6, with a
 * flag defalt_img1 to defalt_img6 set true once the slot holds a chosen or filled image. Tapping a
 * slot records its key and view, then a dialog starts the gallery (code 1001) or the camera
 * (1002). onActivityResult copies the picture into AppConst.Files.APP_CUBE_FILE, sends it to
 * ImageEditActivity (1003 or 111), and stores the edited file into the recorded slot. On leaving
 * with one to five slots set, the user may have the empty slots filled from the set ones by a
 * background task that then restarts the screen.
 */
package com.quanotra.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotra.utility.AppConst;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click listener for the six slot views, and onClick routes each one to
 * the shared picker dialog.
 */
public class CubeImageActivity extends TopParentActivity implements View.OnClickListener {

    /**
     * Temporary photo file, placed on external storage when it is mounted and in the app's private
     * files directory otherwise.
     */
    File mFileTemp;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int CAMERA_IMAGE_RESPONSE = 122;
    public static final int GALLERY_IMAGE_RESPONSE = 111;
    ImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    TextView tvDone;
    Toolbar toolbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Uri selectedImageUri;
    /**
     * imgName and mCurrentSelctedIV are set together in onClick and read together when an editor
     * result arrives, so they must always name the same slot.
     */
    ImageView mCurrentSelctedIV;
    int requestCode = 0;
    String imgName = "";
    /**
     * Numbers 1 to 6 of the slots whose flag is set, rebuilt by each checkImageBlank call and read
     * by fillEmptyImages.
     */
    ArrayList<Integer> imagelist;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initialize and setClickListeners because both use the view
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cube_activity);
        bindViews();
        initialize();
        setClickListeners();
        // A screen recreated while the camera or editor is open gets back the face it was for.
        if (savedInstanceState != null) {
            imgName = savedInstanceState.getString("imgName", "");
            mCurrentSelctedIV = findViewById(savedInstanceState.getInt("selectedIV", View.NO_ID));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgName", imgName);
        // View.NO_ID marks that no slot has been tapped yet.
        outState.putInt("selectedIV", mCurrentSelctedIV == null ? View.NO_ID : mCurrentSelctedIV.getId());
    }

    private void initialize() {
        // The camera permission is asked for at startup only on releases above LOLLIPOP and only
        // while it is not yet granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermissionForCamera()) {
                requestPermissionForCamera();
            }
        }
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // isupdate defaults to true, so this block runs only while that key is unset or true:
        // every slot gets the s_logo placeholder and a false flag, which makes the placeholders
        // count as blank in checkImageBlank.
        if (pref.getBoolean("isupdate", true)) {
            editor = pref.edit();
            editor.putBoolean("isupdate", false);

            editor.putString("img1", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)));
            editor.putString("img2", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)));
            editor.putString("img3", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)));
            editor.putString("img4", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)));
            editor.putString("img5", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)));
            editor.putString("img6", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)));

            editor.putBoolean("defalt_img1", false);
            editor.putBoolean("defalt_img2", false);
            editor.putBoolean("defalt_img3", false);
            editor.putBoolean("defalt_img4", false);
            editor.putBoolean("defalt_img5", false);
            editor.putBoolean("defalt_img6", false);
            // commit writes synchronously, so the reads just below see the seeded values.
            editor.commit();
        }

        // Each slot view shows its stored string decoded back into a bitmap, whether that is a
        // placeholder, a user image or a filled copy.
        ivImg1.setImageBitmap(Utility.decodeBase64(pref.getString("img1", "")));
        ivImg2.setImageBitmap(Utility.decodeBase64(pref.getString("img2", "")));
        ivImg3.setImageBitmap(Utility.decodeBase64(pref.getString("img3", "")));
        ivImg4.setImageBitmap(Utility.decodeBase64(pref.getString("img4", "")));
        ivImg5.setImageBitmap(Utility.decodeBase64(pref.getString("img5", "")));
        ivImg6.setImageBitmap(Utility.decodeBase64(pref.getString("img6", "")));

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * Yes runs FillEmptyImagesAsyncTask, which fills the blank slots and restarts the screen;
     * Cancel leaves the blanks as they are and closes the screen.
     */
    private void CubeEmptyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, Utils.getDailogTheme(this));
        builder.setTitle(R.string.cube_image);
        builder.setMessage(R.string.are_you_want_to_repeat_images_in_empty_cube_boxs_);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new FillEmptyImagesAsyncTask().execute();

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Marks the named slot as set. Only the six keys img1 to img6 match; any other name commits an
     * edit that changes nothing.
     */
    public void updateCubeImage(String imgName) {

        editor = pref.edit();
        if (imgName.equals("img1"))
            editor.putBoolean("defalt_img1", true);
        else if (imgName.equals("img2"))
            editor.putBoolean("defalt_img2", true);
        else if (imgName.equals("img3"))
            editor.putBoolean("defalt_img3", true);
        else if (imgName.equals("img4"))
            editor.putBoolean("defalt_img4", true);
        else if (imgName.equals("img5"))
            editor.putBoolean("defalt_img5", true);
        else if (imgName.equals("img6"))
            editor.putBoolean("defalt_img6", true);
        editor.commit();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_cube_image);
        tvDone = findViewById(R.id.tvdone_cube_image);
        ivImg1 = findViewById(R.id.photo_image1);
        ivImg2 = findViewById(R.id.photo_image2);
        ivImg3 = findViewById(R.id.photo_image3);
        ivImg4 = findViewById(R.id.photo_image4);
        ivImg5 = findViewById(R.id.photo_image5);
        ivImg6 = findViewById(R.id.photo_image6);
    }

    private void setClickListeners() {
        ivImg1.setOnClickListener(this);
        ivImg2.setOnClickListener(this);
        ivImg3.setOnClickListener(this);
        ivImg4.setOnClickListener(this);
        ivImg5.setOnClickListener(this);
        ivImg6.setOnClickListener(this);

        // Toolbar navigation, the Done text and onBackPressed share one rule: with 1 to 5 slots
        // set the fill dialog appears, and with 0 or all 6 the screen closes at once. For example,
        // 2 set slots show the dialog, while 0 set slots close the screen and leave the
        // placeholders in place.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int val = checkImageBlank();
                if (val > 0 && val < 6) {
                    CubeEmptyDialog();
                } else {
                    finish();
                }
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int val = checkImageBlank();
                if (val > 0 && val < 6) {
                    CubeEmptyDialog();
                } else {
                    finish();
                }

            }
        });
    }

    @SuppressWarnings("deprecation")
    private void dialogSelectionOptions() {

        // The click handler compares the chosen label, so these strings and the branches below
        // must match exactly.
        final String items[] = {"Gallery", "Camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Choose Action");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {

                if (items[index].equals("Gallery")) {
                    // ACTION_PICK with an image type returns the picked item's Uri in data, which
                    // case 1001 turns into a file path.
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");

                    // The picked image comes back to onActivityResult under code 1001.
                    startActivityForResult(photoPickerIntent, 1001);
                } else if (items[index].equals("Camera")) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri mImageCaptureUri;
                    try {
                        Utility.createApplicationFolder();
                        // The camera writes its output straight into APP_CUBE_FILE, so case 1002
                        // needs no data from the result Intent.
                        File cubeimage = new File(AppConst.Files.APP_CUBE_FILE);
                        // On KITKAT and below a plain file Uri is passed; later releases get a
                        // content Uri from the FileProvider whose authority is the package name
                        // plus ".provider", which must match the provider declared for the app.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            mImageCaptureUri = Uri.fromFile(cubeimage);
                        } else {
                            mImageCaptureUri = FileProvider.getUriForFile(CubeImageActivity.this,
                                    getPackageName() + ".provider", cubeimage);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, 1002);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_camera_app, Toast.LENGTH_SHORT).show();
                    }
                } else if (items[index].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();

    }

    /**
     * Copies input to output in 1024-byte chunks until read returns -1, writing only the bytes
     * actually read in each pass. Neither stream is flushed or closed here, so the caller owns
     * both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public void requestPermissionForCamera() {
        // When the system says a rationale should be shown, only a toast appears and no request is
        // made; otherwise the permission is requested with request code 3.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

            Toast.makeText(this,
                    "Camera permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            3);
        }

    }

    public boolean checkPermissionForCamera() {
        // Checks the current grant only and never prompts the user.
        int resuiltCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return resuiltCamera == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker, camera or editor result is ignored.
        if (resultCode != RESULT_CANCELED) {

            switch (requestCode) {
                case 1001:
                    try {
                        // The picked image is decoded from its file path and written again as a
                        // JPEG at quality 100 into APP_CUBE_FILE, so the editor always opens the
                        // same file whatever the source format.
                        Utility.createApplicationFolder();
                        File cubeImage = new File(AppConst.Files.APP_CUBE_FILE);
                        Utility.createApplicationFolder();
                        Utility.getPath(this, data.getData());
                        String path1 = Utility.getPath(this, data.getData());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // If data is missing or decodeFile returns null, a call in this block
                        // throws and the catch below shows the toast, so the editor is not
                        // started.
                        Bitmap bm = BitmapFactory.decodeFile(path1, options);
                        FileOutputStream out = new FileOutputStream(cubeImage);
                        try {
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                        } finally {
                            // close runs in finally so the stream is released even when compress
                            // or flush throws.
                            out.close();
                        }
                        Intent cropImage = new Intent(CubeImageActivity.this, ImageEditActivity.class);
                        cropImage.putExtra("imagePath", cubeImage.getPath());
                        startActivityForResult(cropImage, 1003);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), R.string.this_image_is_currented_please_select_other_,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1002:

                    // The camera already wrote APP_CUBE_FILE through EXTRA_OUTPUT, so the flow
                    // goes straight to the editor, with request code 111.
                    Intent cropImage = new Intent(CubeImageActivity.this, ImageEditActivity.class);
                    cropImage.putExtra("imagePath", AppConst.Files.APP_CUBE_FILE);
                    startActivityForResult(cropImage, 111);

                    break;
                // Both editor results (1003 from gallery, 111 from camera) read the edited
                // APP_CUBE_FILE into the slot picked in onClick. imgName and mCurrentSelctedIV are
                // set there, and kept over a recreation by onSaveInstanceState.
                case 1003:

                    File newfile = new File(AppConst.Files.APP_CUBE_FILE);
                    // Runs only if the editor left a file behind; otherwise the slot and its flag
                    // stay unchanged.
                    if (newfile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);

                        // Setting the flag first means this slot now counts as set in
                        // checkImageBlank.
                        updateCubeImage(imgName);
                        editor = pref.edit();
                        if (imgName.equals("img1"))
                            editor.putString("img1", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img2"))
                            editor.putString("img2", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img3"))
                            editor.putString("img3", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img4"))
                            editor.putString("img4", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img5"))
                            editor.putString("img5", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img6"))
                            editor.putString("img6", Utility.encodeTobase64(bitmap));
                        // One commit writes the image string; the flag was already committed
                        // separately by updateCubeImage.
                        editor.commit();

                        mCurrentSelctedIV.setImageBitmap(bitmap);
                        File delFile = new File(AppConst.Files.APP_CUBE_FILE);
                        // Deleting the file after storing it means a later result with no new file
                        // writes nothing, instead of storing this image again.
                        delFile.delete();
                    }


                    break;
                case 111:
                    // Same steps as case 1003, for an image that came from the camera.
                    File newfile1 = new File(AppConst.Files.APP_CUBE_FILE);
                    if (newfile1.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);

                        updateCubeImage(imgName);
                        editor = pref.edit();
                        if (imgName.equals("img1"))
                            editor.putString("img1", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img2"))
                            editor.putString("img2", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img3"))
                            editor.putString("img3", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img4"))
                            editor.putString("img4", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img5"))
                            editor.putString("img5", Utility.encodeTobase64(bitmap));
                        else if (imgName.equals("img6"))
                            editor.putString("img6", Utility.encodeTobase64(bitmap));
                        editor.commit();

                        mCurrentSelctedIV.setImageBitmap(bitmap);
                        File delFile = new File(AppConst.Files.APP_CUBE_FILE);
                        delFile.delete();
                    }
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        requestCode = 1;
        // Each case records the slot key and its view before opening the dialog, because the
        // result handlers read both after the picker and editor return.
        switch (v.getId()) {
            case R.id.photo_image1:
                imgName = "img1";
                mCurrentSelctedIV = ivImg1;
                dialogSelectionOptions();
                break;

            case R.id.photo_image2:
                imgName = "img2";
                mCurrentSelctedIV = ivImg2;
                dialogSelectionOptions();
                break;
            case R.id.photo_image3:
                imgName = "img3";
                mCurrentSelctedIV = ivImg3;
                dialogSelectionOptions();
                break;
            case R.id.photo_image4:
                imgName = "img4";
                mCurrentSelctedIV = ivImg4;
                dialogSelectionOptions();
                break;
            case R.id.photo_image5:
                imgName = "img5";
                mCurrentSelctedIV = ivImg5;
                dialogSelectionOptions();
                break;
            case R.id.photo_image6:
                imgName = "img6";
                mCurrentSelctedIV = ivImg6;
                dialogSelectionOptions();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Same rule as the toolbar and Done handlers: the dialog appears only for 1 to 5 set
        // slots.
        int val = checkImageBlank();
        if (val > 0 && val < 6) {
            CubeEmptyDialog();
        } else {

            finish();
        }
    }

    /**
     * Counts slots whose defalt_imgN flag is true. That flag is set only when a slot got a user
     * image or was filled by fillEmptyImages, so 0 means none set and 6 means all set. Also
     * rebuilds imagelist, which fillEmptyImages reads.
     */
    public int checkImageBlank() {
        // A new list on each call, so numbers from an earlier count never remain.
        imagelist = new ArrayList<Integer>();
        if (pref.getBoolean("defalt_img1", false))
            imagelist.add(1);
        if (pref.getBoolean("defalt_img2", false))
            imagelist.add(2);
        if (pref.getBoolean("defalt_img3", false))
            imagelist.add(3);
        if (pref.getBoolean("defalt_img4", false))
            imagelist.add(4);
        if (pref.getBoolean("defalt_img5", false))
            imagelist.add(5);
        if (pref.getBoolean("defalt_img6", false))
            imagelist.add(6);
        return imagelist.size();
    }

    public void fillEmptyImages() {
        // isContinue stays true only when the set slots are exactly 1 to n, with n the list size;
        // for example {1, 2} passes, while {2, 5} fails because 1 is absent.
        boolean isContinue = true;
        for (int i = 1; i <= imagelist.size(); i++) {
            if (!imagelist.contains(i)) {
                isContinue = false;
                break;
            }
        }
        editor = pref.edit();

        // With a leading run of set slots, the empty ones are filled by cycling through the set
        // ones. For two set slots remainelement is 4, giving img3 = img1, img4 = img2, img5 =
        // img1, img6 = img2; for three it is 3, giving img4, img5, img6 = img1, img2, img3. With
        // all six set, remainelement is 0 and nothing is written.
        if (imagelist.size() > 0 && isContinue) {

            int remainelement = 6 - imagelist.size();
            if (remainelement == 5) {
                editor.putString("img2", getBase64Image(1));
                editor.putString("img3", getBase64Image(1));
                editor.putString("img4", getBase64Image(1));
                editor.putString("img5", getBase64Image(1));
                editor.putString("img6", getBase64Image(1));
                editor.putBoolean("defalt_img2", true);
                editor.putBoolean("defalt_img3", true);
                editor.putBoolean("defalt_img4", true);
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 4) {
                editor.putString("img3", getBase64Image(1));
                editor.putString("img4", getBase64Image(2));
                editor.putString("img5", getBase64Image(1));
                editor.putString("img6", getBase64Image(2));
                editor.putBoolean("defalt_img3", true);
                editor.putBoolean("defalt_img4", true);
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 3) {
                editor.putString("img4", getBase64Image(1));
                editor.putString("img5", getBase64Image(2));
                editor.putString("img6", getBase64Image(3));
                editor.putBoolean("defalt_img4", true);
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 2) {
                editor.putString("img5", getBase64Image(1));
                editor.putString("img6", getBase64Image(2));
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 1) {
                editor.putString("img6", getBase64Image(1));
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            }

        } else {
            // Otherwise each empty slot gets a copy of a set slot chosen at random; with {2, 5}
            // set, slots 1, 3, 4 and 6 each take img2 or img5. Sources come only from imagelist,
            // never from slots filled in this loop. The list must be non-empty, which the dialog
            // ensures by appearing only for 1 to 5 set slots.
            for (int i = 1; i <= 6; i++) {
                if (!imagelist.contains(i)) {
                    Random r = new Random();
                    int k = imagelist.get(r.nextInt(imagelist.size()));
                    editor.putString("img" + i, getBase64Image(k));
                    editor.putBoolean("defalt_img" + i, true);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Returns the stored string for slot 1 to 6, read from the committed preferences; any other
     * index returns an empty string.
     */
    public String getBase64Image(int index) {
        String imageString = "";
        if (index == 1)
            imageString = pref.getString("img1", "");
        else if (index == 2)
            imageString = pref.getString("img2", "");
        else if (index == 3)
            imageString = pref.getString("img3", "");
        else if (index == 4)
            imageString = pref.getString("img4", "");
        else if (index == 5)
            imageString = pref.getString("img5", "");
        else if (index == 6)
            imageString = pref.getString("img6", "");
        return imageString;
    }

    /**
     * Runs fillEmptyImages in doInBackground, off the UI thread, between a progress dialog shown
     * before it and dismissed after it.
     */
    class FillEmptyImagesAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(CubeImageActivity.this);
            // The user can dismiss the progress dialog, but that does not stop the fill, and
            // onPostExecute still runs.
            pd.setCancelable(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            fillEmptyImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void arg) {
            super.onPostExecute(arg);
            pd.dismiss();
            // finish followed by startActivity with the same Intent restarts the screen, so
            // initialize reloads all six views from the newly filled preferences.
            finish();
            startActivity(getIntent());
        }
    }
}
