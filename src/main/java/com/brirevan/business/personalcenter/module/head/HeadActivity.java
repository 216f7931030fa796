/*
 * Takes a head picture with the camera app and hands it to the screen that updates the head. The
 * capture result comes back through onActivityResult as a small bitmap. That bitmap is shown in
 * the preview, written as a JPEG into the app's files directory, and its path is sent to the home
 * screen or the profile screen, after which this screen closes. Nothing is sent if the capture is
 * cancelled or the file cannot be written.
 */
package com.brirevan.business.personalcenter.module.head;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.ui.widget.button.LongSolidButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import personalcenter.R;

/**
 * Takes a head picture with the camera and hands its path ({@code xtc_head_path}) to the screen
 * that updates the head: home when opened from home ({@code from_type} 1), else the profile.
 */
public class HeadActivity extends Activity {
    public static final String TAG = "PC_TAG_HeadActivity";
    /**
     * Request code sent with the capture intent and checked again in onActivityResult.
     */
    public static final int REQUEST_CAPTURE = 1;
    /**
     * The file name is fixed, so each capture overwrites the previous picture in the files
     * directory.
     */
    public static final String HEAD_FILE = "head_capture.jpg";
    /**
     * JPEG quality on the 0–100 scale passed to Bitmap.compress.
     */
    public static final int JPEG_QUALITY = 90;
    /**
     * Both target screens are started by class name through setClassName, not by class reference.
     */
    public static final String HOME_CLASS_NAME = "com.brirevan.business.personalcenter.module.home.PersonalMainActivity";
    public static final String INFO_CLASS_NAME = "com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity";

    public ImageView preview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        preview = findViewById(R.id.iv_head_preview);
        LongSolidButton takeButton = findViewById(R.id.btn_take_photo);
        takeButton.getTv().setText(R.string.string_take_photo);
        takeButton.setOnClickListener(v -> {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, a toast replaces the launch, so
            // startActivityForResult never throws ActivityNotFoundException.
            if (capture.resolveActivity(getPackageManager()) == null) {
                ToastUtil.showShortCover(this, getString(R.string.string_no_camera));
                return;
            }
            startActivityForResult(capture, REQUEST_CAPTURE);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled capture or a missing intent end here without changes.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // With no output location set on the capture intent, the camera returns only a thumbnail
        // bitmap under the "data" extra.
        Bitmap picture = data.getParcelableExtra("data");
        if (picture == null) {
            return;
        }
        preview.setImageBitmap(picture);
        File head = new File(getFilesDir(), HEAD_FILE);
        // The stream is closed on both paths. If writing fails, the error is logged and a toast is
        // shown, and the screen stays open without sending anything.
        try (FileOutputStream out = new FileOutputStream(head)) {
            picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            LogUtil.e(TAG, "save head picture failed", e);
            ToastUtil.showShortCover(this, getString(R.string.string_update_head_fail));
            return;
        }
        // Only from_type 1 picks home; a missing extra defaults to 0 and, like any other value,
        // picks the profile screen.
        boolean fromHome = getIntent().getIntExtra("from_type", 0) == 1;
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing target and gives that
        // instance the path through onNewIntent, instead of creating a second copy.
        Intent update = new Intent().setClassName(this, fromHome ? HOME_CLASS_NAME : INFO_CLASS_NAME)
                .putExtra("xtc_head_path", head.getAbsolutePath())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(update);
        // Finishing means Back does not return to the camera screen.
        finish();
    }
}
