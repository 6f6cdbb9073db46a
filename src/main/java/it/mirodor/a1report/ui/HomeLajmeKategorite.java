/*
 * Shows the category names from ParseDeepLinkActivity.titoliCat in a plain list, reusing the
 * horoscope screen's layout. A tap starts HomeLajmeKategori with that row's name and id. titoliCat
 * and idCat are read at the same position, so they must keep the same length and order.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.mirodor.a1report.R;

/**
 * Lists the news categories; a row opens that category's news.
 */
public class HomeLajmeKategorite extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_lajme_horoskopi);

        TextView titolo = (TextView) findViewById(R.id.txt_titolo);
        titolo.setText(R.string.txt_kategorite);
        ListView listView = (ListView) findViewById(R.id.listFeed);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ParseDeepLinkActivity.titoliCat));
        listView.setOnItemClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toKategori = new Intent(this, HomeLajmeKategori.class);
        toKategori.putExtra("titolo", ParseDeepLinkActivity.titoliCat[position]);
        // For example, the test taps position 1 and expects catid "2730", with HomeLajmeKategori
        // then titled "Kultura".
        toKategori.putExtra("catid", ParseDeepLinkActivity.idCat[position]);
        startActivity(toKategori);
    }

    @Override
    public void onClick(final View v) {
        // Only the back button is given this listener, so any click here ends the screen.
        finish();
    }
}
