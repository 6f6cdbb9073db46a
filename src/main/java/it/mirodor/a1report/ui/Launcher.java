/*
 * Full-screen splash that waits two seconds on a background SplashTask and then opens Home, or
 * opens Home at once on a tap. The activity and the task point at each other: the task calls
 * goHome and clears launcher.splashTask when the delay ends, while onClick and onDestroy cancel
 * it. onDestroy also detaches the task, so a late callback never touches a destroyed activity.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import it.mirodor.a1report.R;

/**
 * Full screen splash activity. Opens Home after a short delay,
 * or right away when the user clicks.
 */
public class Launcher extends AppCompatActivity implements View.OnClickListener {
	protected SplashTask splashTask = null;

	private static class SplashTask extends AsyncTask<Integer, Void, Integer> {
		/**
		 * Set by onCancelled, which records that cancel() was requested; onDelayDone then skips
		 * opening Home.
		 */
		private boolean cancelled = false;
		private Launcher launcher = null;

		SplashTask(Launcher launcher) {
			super();
			this.launcher = launcher;
		}

		/**
		 * Waits for the given delay. Runs on a background thread
		 * 
		 * @return 0 if cancelled, 1 otherwise
		 * */
		@Override
		protected Integer doInBackground(Integer... params) {
			// The first argument is the delay in milliseconds; onCreate passes 2000.
			long delay = params[0];
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				// cancel(true) interrupts the sleep, so the wait ends early and isCancelled() then
				// yields 0.
				e.printStackTrace();
			}
			return isCancelled() ? 0 : 1;
		}
		
		@Override
		protected void onCancelled() {
			cancelled = true;
		}

		/**
		 * Callback for this background task.
		 * 
		 * @param result
		 *            of background task (not used)
		 */
		@Override
		protected void onPostExecute(Integer result) {
			onDelayDone(result);
		}

		/**
		 * Delay is over. End the splash activity
		 */
		protected void onDelayDone(Integer result) {
			// Launch the main activity if not cancelled
			if (!cancelled && launcher != null) {
				launcher.goHome(true);
			}

			// Cleanup
			if(launcher != null) {
				launcher.splashTask = null;
			}			
		}
		
	    void detach() {
	        // With no launcher, onDelayDone neither opens Home nor clears the activity's field.
	        launcher = null;
	    }
	}

	/**
	 * Launch home activity
	 */
	public void goHome(boolean resetTask) {
		Intent intent = new Intent(Launcher.this, Home.class);
		// Clear all activities between here and the home
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Start the home activity
		startActivity(intent);
		// Close the splash activity
		if (resetTask) {
			// The splash is closed only when resetTask is true; every caller shown passes true.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if(splashTask != null) {
			// Cancel first so the pending delay cannot start Home a second time.
			splashTask.cancel(true);
		}
		goHome(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Disable title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Inflate the layout for launch splash
		setContentView(R.layout.activity_launcher);
		// A tap on the splash opens Home at once
		findViewById(R.id.splash).setOnClickListener(this);
		// Start splash task
		splashTask = new SplashTask(this);
		splashTask.execute(2000);
	}

	@Override
	protected void onDestroy() {
		// Cancel the splash task
		if(splashTask != null) {
			splashTask.cancel(true);
			splashTask.detach();
		}
		splashTask = null;	
		super.onDestroy();
	}
}
