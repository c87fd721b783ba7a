package com.quanotra.croping;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.quanotra.text.FontUtils;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen of the picture editor: shows Utils.tempBitmap and crops the largest centred
 * rectangle of the ratio chosen from FontUtils.cropArr ("Custom" keeps the whole picture). The
 * crop is saved to a file whose Uri goes on to the result screen, and this screen closes, so the
 * result screen leads back to the editor.
 */
public class CropMainFragment extends Fragment {

    private Spinner spRatio;

    public static CropMainFragment getInstance() {
        return new CropMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_main, container, false);
        ((ImageView) view.findViewById(R.id.ivCropImage)).setImageBitmap(Utils.tempBitmap);

        spRatio = view.findViewById(R.id.spCropRatio);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, FontUtils.cropArr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRatio.setAdapter(adapter);

        view.findViewById(R.id.btnCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rect rect = cropRect(Utils.tempBitmap.getWidth(), Utils.tempBitmap.getHeight(),
                        FontUtils.cropArr[spRatio.getSelectedItemPosition()]);
                Bitmap crop = Bitmap.createBitmap(Utils.tempBitmap, rect.left, rect.top, rect.width(), rect.height());
                File file = new File(getActivity().getCacheDir(), "crop.png");
                // A file that can't be written leaves the user on this screen.
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    crop.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    handOn(Uri.fromFile(file));
                    getActivity().finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    protected void handOn(Uri uri) {
        ((CropImageActivity) getActivity()).startResultActivity(uri);
    }

    /**
     * The largest rectangle of the ratio (a cropArr entry such as " 2:3 ", width to height)
     * centred in a width by height picture; "Square" is 1:1 and "Custom" the whole picture.
     */
    static Rect cropRect(int width, int height, String ratio) {
        String name = ratio.trim();
        if (name.equals("Custom")) {
            return new Rect(0, 0, width, height);
        }
        int ratioWidth = 1, ratioHeight = 1;
        if (!name.equals("Square")) {
            String[] parts = name.split(":");
            ratioWidth = Integer.parseInt(parts[0]);
            ratioHeight = Integer.parseInt(parts[1]);
        }
        int cropWidth = width;
        int cropHeight = width * ratioHeight / ratioWidth;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratioWidth / ratioHeight;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }
}
