/*
 * Level-up dialog. It reads the new level, level name, message and next-level score from the
 * intent and writes the level and name onto the cached user. It then fills the text views. Cancel
 * closes it, and the score button opens the user's level page in the browser and then closes it.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.model.entity.User;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;

public class LevelTipsActivity extends Activity {
	private static final String TAG = LevelTipsActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_level);

		Bundle bundle = getIntent().getExtras();
		// userLevel is final because the click listener below reads it when building the page URL.
		final int userLevel = bundle.getInt("USER_LEVEL");
		int userNextLevel = bundle.getInt("USER_NEXT_LEVEL_SCORE");
		String levelUp = bundle.getString("LEVEL_UP_MSG");
		String LevelName = bundle.getString("LEVEL_NAME");
		
		// The cached User is updated in place, so later reads of it see the new level and name.
		User user = UserCacheUtil.getUser(LevelTipsActivity.this);
		user.setUserLevel(userLevel);
		user.setLevelName(LevelName);

		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.level_my_score_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL is built from the cached user id and the level shown in this dialog.
				String pageURL = XyStringHelper.getPersonLevel(UserCacheUtil.getUserId(), userLevel, 1);

				ActivityUtil.toBrowser(LevelTipsActivity.this, pageURL);

				finish();
			}
		});

		((TextView) findViewById(R.id.level_name)).setText("Lv" + userLevel);
		((TextView) findViewById(R.id.level_detail)).setText(LevelName + "评委");
		((TextView) findViewById(R.id.description)).setText(levelUp);
		((TextView) findViewById(R.id.next_level_score)).setText(userNextLevel + "");

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
