/*
 * Contact screen with email and phone actions. onClick dispatches on the view id: email opens a
 * chooser for a send intent, and phone opens the dialer with the configured number. The btnNo and
 * btnSì branches dismiss dialog, then either stop or place a direct call, asking for CALL_PHONE
 * first when needed. The permission request and onRequestPermissionsResult share request code
 * 10001, so a grant resumes the call through callPhone.
 */
package it.mirodor.a1report.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import it.mirodor.a1report.R;

public class HomeKontakto extends AppCompatActivity implements View.OnClickListener {

    /**
     * Dismissed first thing in the btnNo and btnSì branches.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_kontakto);
        initViews();
    }

    private void initViews() {
        RelativeLayout btnEmail = (RelativeLayout) findViewById(R.id.btn_email);
        RelativeLayout btnPhone = (RelativeLayout) findViewById(R.id.btn_phone);

        btnEmail.setOnClickListener(this);
        btnPhone.setOnClickListener(this);

        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + getString(R.string.strPhoneNumber)));
        startActivity(callIntent);
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_email:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle mail, and
                // EXTRA_EMAIL must be an array even for a single recipient. If starting the
                // chooser throws ActivityNotFoundException, a toast reports that there is no email
                // client.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.strEmailAddress) });
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.strEmailSubject));
                try {
                    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.txt_kontakto_inviaemail)));
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(HomeKontakto.this, getResources().getString(R.string.txt_kontakto_noclientemail), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_phone:
                // ACTION_VIEW on a tel: URI only opens the dialer with the number filled in, so no
                // permission is needed here. Any failure to start it shows the no-phone toast.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:" + getString(R.string.strPhoneNumber)));
                try {
                    startActivity(intent);
                } catch(Exception e) {
                    Toast.makeText(HomeKontakto.this, getResources().getString(R.string.txt_kontakto_nophone), Toast.LENGTH_SHORT)  .show();
                }
                break;

            case R.id.btnNo:
                dialog.dismiss();
                break;

            case R.id.btnSì:
                dialog.dismiss();
                try {
                    // Permission is requested only when it is missing and the device runs Android
                    // 6.0 (M) or later, where runtime permissions exist; in every other case
                    // callPhone runs at once. The SDK check also guards requestPermissions, which
                    // the framework Activity offers only from M on. Exceptions from either path
                    // become the no-phone toast.
                    if(ContextCompat.checkSelfPermission(HomeKontakto.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 10001);
                    } else {
                        callPhone();
                    }
                } catch(Exception ex) {
                    Toast.makeText(HomeKontakto.this, getResources().getString(R.string.txt_kontakto_nophone), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10001: {
                // An empty grantResults array is treated like a denial and shows the error toast.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(HomeKontakto.this, R.string.txt_errore, Toast.LENGTH_LONG).show();
                }
                break;
            }

            // Request codes other than 10001 are left to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
