/*
 * Previews a Bitmap passed as the parcelable extra "imageUri" in an ImageView, and returns to the
 * parent activity when the action bar's Up button is pressed.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import it.mirodor.a1report.R;

public class PhotoReportActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_segnala_foto);

		Intent i = getIntent();
		Bitmap image = i.getParcelableExtra("imageUri");
		
		ImageView imageView = (ImageView)findViewById(R.id.imgPreview);
		imageView.setImageBitmap(image);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating a menu adds no items of its own.
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Respond to the action bar's Up/Home button
        case android.R.id.home:
            // Navigates to the parent activity declared for this one and finishes this screen.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
