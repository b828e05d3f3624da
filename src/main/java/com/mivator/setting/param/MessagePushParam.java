/*
 * Request parameters for the profile-update endpoint, with the URL built by YanZhiUrlBuilder. It
 * carries profile text fields, an integer job status, a UserControlEntity and an
 * UpdateUserProfile. contactShows starts as an empty list, so callers can add entries without a
 * null check; the other reference fields start as null.
 */
package com.mivator.setting.param;

import com.common.http.YanZhiUrlBuilder;
import com.mivator.service.model.vo.user.UpdateUserProfile;
import com.mivator.login.model.entity.UserControlEntity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(
    host = "https://api.app.example", path = "/my/profile/update.api",
    builder = YanZhiUrlBuilder.class)
public class MessagePushParam implements RequestParam {
	public String logourl;
	public String nickname;
	public String wkey;
	public int jobStatus;
	public String introduction;
	public String verifiedReason;
	public String email;
	public List<String> contactShows = new ArrayList<>();
	public UserControlEntity control;
	public UpdateUserProfile updateProfile;
}
