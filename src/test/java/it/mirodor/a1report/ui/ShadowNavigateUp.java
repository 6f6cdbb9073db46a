/*
 * Replaces navigateUpTo for every Activity under Robolectric, so tests can see the up intent among
 * the started activities and the screen finishing.
 */
package it.mirodor.a1report.ui;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric does nothing on Activity.navigateUpTo: this shadow starts the parent and finishes, as the system does.
 * Registered in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowNavigateUp extends ShadowActivity {

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        realActivity.startActivity(upIntent);
        realActivity.finish();
        // Returning true reports the navigation as done.
        return true;
    }
}
