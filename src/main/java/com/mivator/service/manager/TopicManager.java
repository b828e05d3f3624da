/*
 * Handles the single YES_NO_ACTION. It sends the ID and PAGE extras to the yes/no view endpoint
 * and replies under the same action: a UserRecommendShowModel with code 0 on success, or code -1
 * and the server description on failure.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.model.UserRecommendShowModel;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.CmsUserRecommendShow;
import com.mivator.service.model.vo.yn.YesNoParam;

/**
 * 话题 (是与否)
 */
public class TopicManager extends BaseManager {

	public static final String TAG = TopicManager.class.getSimpleName();

	public TopicManager(CoreManager core) {
		super(core);
	}

	@Override
	public void execute(String action, Bundle bundle) {
		// Any other action is ignored; a missing ID or PAGE reads as 0.
		if (action.equals("YES_NO_ACTION")) {
			getTopic(action, bundle.getInt("ID"), bundle.getInt("PAGE"));
		}
	}

	private void getTopic(final String action, int id, int page) {
		YesNoParam req = new YesNoParam();
		req.setId(id);
		req.setPage(page);
		ApiDefinition.apiYnView.invoke(req, getToken(), new ApiPostHandler<CmsUserRecommendShow>() {
			@Override
			public void success(CmsUserRecommendShow resp) {
				Bundle b = new Bundle();
				b.putParcelable("VALUE", new UserRecommendShowModel(resp));
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, CmsUserRecommendShow resp) {
				Bundle b = new Bundle();
				b.putString("VALUE", desc);
				sendToMain(action, -1, b);
			}
		});
	}
}
