/*
 * Shows the actionbar_title layout when created and fills the options menu from a resource given
 * to MenuInflater.
 */
package uk.co.senab.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.mivator.main.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionbar_title);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.dimen.spb_default_stroke_separator_length, menu);
		// Returning true lets the system display the menu.
		return true;
	}

}
