/*
 * Shows the launcher screen and turns seven tappable views into navigation to separate screens.
 * onCreate inflates the layout and then wires the listeners. The activity is the single click
 * listener for all seven, so onClick picks the destination by the clicked view's id. Each branch
 * only starts a new activity on top of this one; nothing is returned or kept here.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import it.mirodor.a1report.R;

/**
 * Home page with the buttons leading to the app's sections.
 */
public class Home extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; before
     * that every lookup would return null and the setOnClickListener calls would throw. Six of the
     * targets are RelativeLayout containers acting as buttons and the seventh is a plain Button.
     */
    private void initViews() {
        RelativeLayout btn1 = (RelativeLayout) findViewById(R.id.btn_home_1);
        RelativeLayout btn2 = (RelativeLayout) findViewById(R.id.btn_home_2);
        RelativeLayout btn3 = (RelativeLayout) findViewById(R.id.btn_home_3);
        RelativeLayout btn4 = (RelativeLayout) findViewById(R.id.btn_home_4);
        RelativeLayout btn5 = (RelativeLayout) findViewById(R.id.btn_home_5);
        RelativeLayout btn6 = (RelativeLayout) findViewById(R.id.btn_home_6);
        Button btn7 = (Button) findViewById(R.id.btn_home_7);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // An id that matches no case is ignored silently. This activity is never finished here, so
        // pressing back in a started screen returns to it.
        switch(v.getId()) {
            case R.id.btn_home_1:
                Intent toLajme = new Intent(this, HomeLajme.class);
                startActivity(toLajme);
                break;

            case R.id.btn_home_2:
                Intent toLiveTV = new Intent(this, HomeLiveTV.class);
                startActivity(toLiveTV);
                break;

            case R.id.btn_home_3:
                Intent toRaportoniJu = new Intent(this, HomeRaportoniJu.class);
                startActivity(toRaportoniJu);
                break;

            case R.id.btn_home_4:
                Intent toSondazh = new Intent(this, HomeSondazh.class);
                startActivity(toSondazh);
                break;

            case R.id.btn_home_5:
                Intent toFitoniMeTapon = new Intent(this, HomeFitoni.class);
                startActivity(toFitoniMeTapon);
                break;

            case R.id.btn_home_6:
                Intent toExtraPromo = new Intent(this, HomeQRCodeNew.class);
                startActivity(toExtraPromo);
                break;

            case R.id.btn_home_7:
                Intent toKontakto = new Intent(this, HomeKontakto.class);
                startActivity(toKontakto);
                break;
        }
    }
}
