/*
 * Robolectric tests for the cube face screen. A face tap opens a dialog whose item 0 picks from
 * the gallery and item 1 opens the camera; a readable picture is sent to ImageEditActivity with
 * the cube file path, and the edited result is stored as a base64 string under "img<n>" with
 * "defalt_img<n>" set true. openCube resets the storage folder, preferences and Utils.tempBitmap,
 * grants the camera permission and opens a fresh screen before every test. One test checks that a
 * camera request survives the screen being recreated; another checks how Done fills the faces left
 * empty from those that are set.
 */
package com.quanotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.quanotra.utility.AppConst;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CubeImageActivityTest {

    private SharedPreferences pref;
    private CubeImageActivity cube;

    @Before
    public void openCube() {
        Utils.tempBitmap = null;
        // AppConst.Files keeps the storage folder of the first test that loaded it.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConst.Files.APP_MAIN_FOLDER).getParentFile().toPath());
        Utility.createApplicationFolder();
        pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        pref.edit().clear().commit();
        // Granted up front so the camera item can start the capture intent the tests check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        cube = Robolectric.buildActivity(CubeImageActivity.class).setup().get();
    }

    /** Taps a face and picks an item of the source dialog; gives what that started. */
    private Intent pick(int face, int item) {
        cube.findViewById(face).performClick();
        // The dialog is the one the face tap just showed, so item 0 or 1 is clicked on the current
        // face's source dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(cube).getNextStartedActivity();
    }

    @Test
    public void galleryPictureIsEditedIntoItsFace() throws Exception {
        Intent gallery = pick(R.id.photo_image2, 0);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File file = ImageEditActivityTest.picture("pick.png", 640, 480, 200, 400);
        // The picked file goes back as the result's data Uri, as a gallery would return it.
        shadowOf(cube).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent edit = shadowOf(cube).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AppConst.Files.APP_CUBE_FILE, edit.getStringExtra("imagePath"));

        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.tvdone_image_edit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's own result intent is handed back to the cube screen under the same intent
        // that started it, as the framework would on return.
        shadowOf(cube).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Scaled down to fit the 320x470 test screen.
        Bitmap face = Utility.decodeBase64(pref.getString("img2", ""));
        // The 640x480 picture halves to fit the 320-wide screen: 640 / 2 = 320 and 480 / 2 = 240.
        assertEquals(320, face.getWidth());
        assertEquals(240, face.getHeight());
        assertTrue(pref.getBoolean("defalt_img2", false));
        // Only the face that was edited is marked set; face 1 stays unset.
        assertFalse(pref.getBoolean("defalt_img1", false));

        Intent camera = pick(R.id.photo_image3, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes nothing here, so a 100x80 picture is moved into the cube file to stand
        // where a shot would be saved.
        ImageEditActivityTest.picture("shot.png", 100, 80, 0, 50).renameTo(new File(AppConst.Files.APP_CUBE_FILE));
        // The camera answers with no data; the screen goes on to the editor with the cube file
        // path all the same.
        shadowOf(cube).receiveResult(camera, Activity.RESULT_OK, null);
        edit = shadowOf(cube).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AppConst.Files.APP_CUBE_FILE, edit.getStringExtra("imagePath"));

        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a picture".getBytes());
        out.close();
        // A picture that cannot be decoded starts nothing and only shows the toast checked below.
        shadowOf(cube).receiveResult(pick(R.id.photo_image4, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        assertNull(shadowOf(cube).getNextStartedActivity());
        assertEquals(cube.getString(R.string.this_image_is_currented_please_select_other_), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenRecreatedWhileTheCameraIsOpenStoresTheShotInItsFace() throws Exception {
        // The controller is kept so the same screen can be recreated after the camera has been
        // asked for.
        ActivityController<CubeImageActivity> controller = Robolectric.buildActivity(CubeImageActivity.class).setup();
        cube = controller.get();
        pick(R.id.photo_image5, 1);
        cube = controller.recreate().get();
        // Results are handed to the recreated screen by hand: 1002 answers the camera and opens
        // the editor, and 111 then stores the cube file into face 5, the face chosen before
        // recreation.
        cube.onActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(ImageEditActivity.class.getName(), shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
        ImageEditActivityTest.picture("shot.png", 100, 80, 0, 50).renameTo(new File(AppConst.Files.APP_CUBE_FILE));
        cube.onActivityResult(111, Activity.RESULT_OK, null);
        assertTrue(pref.getBoolean("defalt_img5", false));
        // Width 100 shows a picture already smaller than the screen is stored at its own size.
        assertEquals(100, Utility.decodeBase64(pref.getString("img5", "")).getWidth());
        assertNotNull(((ImageView) cube.findViewById(R.id.photo_image5)).getDrawable());
    }

    /** Sets faces 1..6 to the given pictures (null: an unset face), then Done and Yes. */
    private void fill(String... faces) {
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < 6; i++) {
            if (faces[i] != null) editor.putString("img" + (i + 1), faces[i]).putBoolean("defalt_img" + (i + 1), true);
        }
        editor.commit();
        // Running AsyncTask work on the calling thread makes the filling finish inside the click,
        // before the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        cube.findViewById(R.id.tvdone_cube_image).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the task posts back, which finishes the screen checked
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cube.isFinishing());
        // After Done every face counts as set, whether it was set before or filled in.
        for (int i = 1; i <= 6; i++) assertTrue(pref.getBoolean("defalt_img" + i, false));
    }

    private static String face(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // A 2x2 single-colour picture keeps the base64 strings short; faces are compared as these
        // strings.
        return Utility.encodeTobase64(bitmap);
    }

    @Test
    public void emptyFacesRepeatTheSetOnes() {
        String a = face(0xffff0000), b = face(0xff0000ff);
        // With faces 1 and 2 set, faces 3 to 6 are filled in order, giving a, b, a, b, a, b.
        fill(a, b, null, null, null, null);
        // A leading run is repeated in order.
        assertEquals(Arrays.asList(a, b, a, b, a, b), Arrays.asList(pref.getString("img1", ""),
                pref.getString("img2", ""), pref.getString("img3", ""), pref.getString("img4", ""),
                pref.getString("img5", ""), pref.getString("img6", "")));

        pref.edit().clear().commit();
        // The previous screen has finished, so a new one is opened for the second case.
        cube = Robolectric.buildActivity(CubeImageActivity.class).setup().get();
        fill(null, a, null, null, b, null);
        // A scattered set fills each empty face with one of the set pictures.
        List<String> set = Arrays.asList(a, b);
        for (int i = 1; i <= 6; i++) assertTrue(set.contains(pref.getString("img" + i, "")));
        // Faces that were set keep their own picture; only the empty ones are filled.
        assertEquals(a, pref.getString("img2", ""));
        assertEquals(b, pref.getString("img5", ""));
    }
}
