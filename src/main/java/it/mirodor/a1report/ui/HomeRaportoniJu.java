/*
 * Starts the camera app for a photo and, on success, passes the returned bitmap to
 * PhotoReportActivity. Canceled captures and missing data start nothing.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import it.mirodor.a1report.R;

/**
 * Report it yourself: takes a photo with the camera app and shows it in PhotoReportActivity.
 */
public class HomeRaportoniJu extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_PHOTO = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raportoni_ju);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_foto).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_foto:
                // No output file is given, so the camera returns only a small bitmap in the
                // result's "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            Intent toPreview = new Intent(this, PhotoReportActivity.class);
            // The bitmap itself is stored under the key "imageUri". The test expects the preview
            // to display this very bitmap object.
            toPreview.putExtra("imageUri", (Bitmap) data.getParcelableExtra("data"));
            startActivity(toPreview);
        }
    }
}
