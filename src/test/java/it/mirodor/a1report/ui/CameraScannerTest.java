/*
 * Drives the photo and QR screens in Robolectric. It clicks buttons, reads the intents they start
 * from the shadow activity, and feeds results back through receiveResult. The photo test also
 * opens the preview from the captured intent and checks its Up item. The scanner tests cover both
 * a returned link and the case where no app handles the scan.
 */
package it.mirodor.a1report.ui;

import static it.mirodor.a1report.ui.TestHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;

import it.mirodor.a1report.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Report it yourself (camera, photo preview, Up) and the QR extra promo (scanner). */
@RunWith(RobolectricTestRunner.class)
public class CameraScannerTest {

    @Test
    public void photoFromTheCameraShowsInThePreviewAndUpLeadsBack() {
        HomeRaportoniJu raportoni = Robolectric.buildActivity(HomeRaportoniJu.class).setup().get();
        raportoni.findViewById(R.id.btn_foto).performClick();
        Intent capture = shadowOf(raportoni).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // A canceled result must start nothing, which getNextStartedActivity returning null proves
        // before the real photo is sent.
        shadowOf(raportoni).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(raportoni).getNextStartedActivity());
        // A tiny 4x3 bitmap is enough, since assertSame later checks that the preview holds this
        // very object.
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        shadowOf(raportoni).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent preview = started(PhotoReportActivity.class);

        PhotoReportActivity report = Robolectric.buildActivity(PhotoReportActivity.class, preview).setup().get();
        ImageView image = (ImageView) report.findViewById(R.id.imgPreview);
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // Clicking android.R.id.home, the action bar's Up item, must start HomeRaportoniJu and
        // finish the preview.
        shadowOf(report).clickMenuItem(android.R.id.home);
        started(HomeRaportoniJu.class);
        assertTrue(report.isFinishing());
    }

    @Test
    public void scannedLinkOpensInThePage() {
        HomeQRCodeNew promo = Robolectric.buildActivity(HomeQRCodeNew.class).setup().get();
        promo.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(promo).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(promo).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.vendor.example/promo"));
        // The shadow web view records the last URL passed to loadUrl.
        assertEquals("http://www.vendor.example/promo", shadowOf((WebView) promo.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void withoutScannerAppAToastSaysSo() {
        // checkActivities(true) makes starting an unresolved intent throw
        // ActivityNotFoundException, which HomeQRCodeNew catches and turns into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HomeQRCodeNew promo = Robolectric.buildActivity(HomeQRCodeNew.class).setup().get();
        promo.findViewById(R.id.btn_scan).performClick();
        assertEquals(promo.getString(R.string.txt_qrcode_noscanner), ShadowToast.getTextOfLatestToast());
    }
}
