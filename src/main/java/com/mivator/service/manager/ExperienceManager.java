/*
 * Turns action strings sent to the service into experience-related API calls and reports each
 * outcome back through sendToMain. execute picks a handler by exact string match, and each handler
 * copies Bundle extras into a request object, invokes one ApiDefinition endpoint with getToken(),
 * and answers from the ApiPostHandler callbacks. Success replies use code 0 and, where the
 * response has data, a Parcelable model under "VALUE"; failure replies use code -1 or go through
 * sendFailAction. Every handler except the detail one echoes the caller's "TAG" string so the
 * receiver can pair replies with requests.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.model.ExperienceDetailModel;
import com.mivator.service.cache.model.ExperienceHomeDataModel;
import com.mivator.service.cache.model.NearbyBizDataModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.experience.ExperienceDetail;
import com.mivator.service.model.vo.experience.ExperienceHomeData;
import com.mivator.service.model.vo.experience.ExperienceHomeParam;
import com.mivator.service.model.vo.experience.NearbyBizData;
import com.mivator.service.model.vo.experience.NearbyBizParam;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExperienceManager extends BaseManager {
    public static final String TAG = ExperienceManager.class.getSimpleName();

    public ExperienceManager(CoreManager core) {
        super(core);
    }

    /**
     * Matches action with equals, so action must not be null; an action string that matches none
     * of the branches is dropped without any reply to the main side.
     */
    @Override
    public void execute(String action, Bundle extras) {
        Logger.d(TAG, "action : " + action);

        if (action.equals("EXPERIENCE_SEARCH_BIZ")) {
            experienceSearch(extras);
        } else if (action.equals("EXPERIENCE_HOME_DATA")) {
            getExperienceHomeData(extras);
        } else if (action.equals("EXPERINCE_DETAIL")) {
            getExperienceDetailData(extras);
        } else if (action.equals("EXPERIENCE_ADD_BIZ")) {
            addExperienceBiz(extras);
        } else if (action.equals("EXPERIENCE_UPDATE_BIZ")) {
            updateExperienceBiz(extras);
        } else if (action.equals("EXPERIENCE_CANCEL_BIZ")) {
            cancelExperienceBiz(extras);
        } else if (action.equals("EXPERIENCE_COLLECT")) {
            experienceCollect(extras);
        } else if (action.equals("EXPERIENCE_CANCEL_COLLECT")) {
            cancelExperienceCollect(extras);
        } else if (action.equals("EXPERIENCE_SIGN")) {
            experienceSign(extras);
        } else if (action.equals("EXPERIENCE_SIGN_USER")) {
            getExperienceSignUser(extras);
        } else if (action.equals("EXPERIENCE_LIST_COLLECT_SIGN")) {
            experienceCollectAndSignList(extras);
        } else if (action.equals("EXPERIENCE_USER_LIST")) {
            getExperienceUserList(extras);
        }
    }

    /**
     * Builds the same paged, located request as getExperienceHomeData but sends it to apiFavorite
     * and replies under EXPERIENCE_LIST_COLLECT_SIGN. Bundle getters return 0 or 0.0 for absent
     * keys, so a request without PAGE asks for page 0 and one without coordinates sends 0.0, 0.0.
     */
    private void experienceCollectAndSignList(final Bundle extras) {
        final ExperienceHomeParam req = new ExperienceHomeParam();
        int showType = extras.getInt("TYPE");
        int regionId = extras.getInt("REGIONID");
        int pageIndex = extras.getInt("PAGE");
        final double latitude = extras.getDouble("LATITUDE");
        final double longitude = extras.getDouble("LONGITUDE");
        // Declared final so the anonymous callback below can capture it and put it in the reply
        // after the call returns.
        final String tag = extras.getString("TAG");

        req.setShowType(showType);
        req.setRegionId(regionId);
        req.setPage(pageIndex);
        req.setLat(latitude);
        req.setLon(longitude);

        ApiDefinition.apiFavorite.invoke(req, getToken(), new ApiPostHandler<ExperienceHomeData>() {
            @Override
            public void success(final ExperienceHomeData resp) {
                super.success(resp);
                // A null body still arrives through success, yet it only logs and sends nothing,
                // so a caller waiting on this TAG gets no reply at all.
                if (resp == null) {
                    Logger.d(TAG, "ExperienceHomeData == null");
                } else {
                    Bundle bundle = new Bundle();
                    Logger.d(TAG, "experienceCollectAndSignList start");
                    // The response is wrapped in ExperienceHomeDataModel because only a Parcelable
                    // can be put into the reply Bundle.
                    ExperienceHomeDataModel model = new ExperienceHomeDataModel(resp);
                    bundle.putParcelable("VALUE", model);
                    bundle.putString("TAG", tag);
                    sendToMain("EXPERIENCE_LIST_COLLECT_SIGN", 0, bundle, 11);
                    Logger.d(TAG, "experienceCollectAndSignList end");

                }
            }

            @Override
            public void fail(final int code, final String desc, ExperienceHomeData resp) {
                super.fail(code, desc, resp);
                // Failure reply carries code -1, the original TAG and the server's desc under
                // DESC, with no VALUE entry.
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_LIST_COLLECT_SIGN", -1, bundle, 11);
            }
        });
    }

    /**
     * Fetches one page of users tied to business ID from apiExperienceUsers and converts each User
     * to a StarContactModel so the list can travel in a Bundle, keeping the server's order.
     */
    private void getExperienceUserList(final Bundle extras) {
        ExperienceHomeParam req = new ExperienceHomeParam();
        req.setBizid(extras.getInt("ID"));
        req.setPage(extras.getInt("PAGE"));
        final String tag = extras.getString("TAG");
        ApiDefinition.apiExperienceUsers.invoke(req, getToken(), new ApiPostHandler<List<User>>() {
            @Override
            public void success(List<User> resp) {
                super.success(resp);
                // An empty response list still produces a success reply, with an empty VALUE list.
                ArrayList<StarContactModel> modList = new ArrayList<>();
                for (User user : resp) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_USER_LIST", 0, bundle, 11);
            }

            @Override
            public void fail(int code, String desc, List<User> resp) {
                super.fail(code, desc, resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_USER_LIST", -1, bundle, 11);
            }
        });
    }

    /**
     * Same steps as getExperienceUserList, but it calls apiCheckinUsers and replies under
     * EXPERIENCE_SIGN_USER; the two lists differ only in endpoint and action name.
     */
    private void getExperienceSignUser(final Bundle extras) {
        ExperienceHomeParam req = new ExperienceHomeParam();
        req.setBizid(extras.getInt("ID"));
        req.setPage(extras.getInt("PAGE"));
        final String tag = extras.getString("TAG");
        ApiDefinition.apiCheckinUsers.invoke(req, getToken(), new ApiPostHandler<List<User>>() {
            @Override
            public void success(List<User> resp) {
                super.success(resp);
                ArrayList<StarContactModel> modList = new ArrayList<>();
                for (User user : resp) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_SIGN_USER", 0, bundle, 11);
            }

            @Override
            public void fail(int code, String desc, List<User> resp) {
                super.fail(code, desc, resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_SIGN_USER", -1, bundle, 11);
            }
        });
    }

    /**
     * Sends a check-in for business ID with the caller's LATITUDE and LONGITUDE; the response body
     * is not read, so success replies with only the TAG.
     */
    private void experienceSign(final Bundle extras) {
        ExperienceHomeParam req = new ExperienceHomeParam();
        req.setBizid(extras.getInt("ID"));
        req.setLat(extras.getDouble("LATITUDE"));
        req.setLon(extras.getDouble("LONGITUDE"));
        final String tag = extras.getString("TAG");
        ApiDefinition.apiAddCheckin.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object resp) {
                super.success(resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_SIGN", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final Object resp) {
                super.fail(code, desc, resp);

                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_SIGN", -1, bundle, 11);

            }
        });
    }

    /**
     * Removes business ID from favorites through apiRemoveFavorite; the replies mirror
     * experienceCollect, under EXPERIENCE_CANCEL_COLLECT.
     */
    private void cancelExperienceCollect(final Bundle extras) {
        ExperienceHomeParam req = new ExperienceHomeParam();
        req.setBizid(extras.getInt("ID"));
        final String tag = extras.getString("TAG");
        ApiDefinition.apiRemoveFavorite.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object resp) {
                super.success(resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_CANCEL_COLLECT", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final Object resp) {
                super.fail(code, desc, resp);

                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_CANCEL_COLLECT", -1, bundle, 11);

            }
        });
    }

    /**
     * Adds business ID to favorites through apiAddFavorite; success sends only the TAG, failure
     * adds the server's desc under DESC.
     */
    private void experienceCollect(final Bundle extras) {

        ExperienceHomeParam req = new ExperienceHomeParam();
        req.setBizid(extras.getInt("ID"));
        final String tag = extras.getString("TAG");
        ApiDefinition.apiAddFavorite.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object resp) {
                super.success(resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_COLLECT", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final Object resp) {
                super.fail(code, desc, resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_COLLECT", -1, bundle, 11);

            }
        });
    }

    /**
     * Uses a DynamicData request whose id comes from the ID extra. Failures go through
     * sendFailAction with code, desc, action and tag instead of a hand-built DESC bundle.
     */
    private void cancelExperienceBiz(final Bundle extras) {
        final DynamicData req = new DynamicData();
        req.setId(extras.getInt("ID"));
        final String tag = extras.getString("TAG");
        ApiDefinition.apiCancelExperienceBiz.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object resp) {
                super.success(resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_CANCEL_BIZ", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final Object resp) {
                super.fail(code, desc, resp);
                sendFailAction(code, desc, "EXPERIENCE_CANCEL_BIZ", tag);
            }
        });
    }

    /**
     * ID sets the request id and the IGNORE extra supplies the bizid, so a caller must put both;
     * without IGNORE the request carries bizid 0.
     */
    private void updateExperienceBiz(final Bundle extras) {
        final DynamicData req = new DynamicData();
        req.setId(extras.getInt("ID"));
        final String tag = extras.getString("TAG");
        final int bizid = extras.getInt("IGNORE");
        req.setBizid(bizid);
        ApiDefinition.apiUpdateExperienceBiz.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object resp) {
                super.success(resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_UPDATE_BIZ", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final Object resp) {
                super.fail(code, desc, resp);
                sendFailAction(code, desc, "EXPERIENCE_UPDATE_BIZ", tag);
            }
        });
    }

    /**
     * Sends the same two fields as updateExperienceBiz, ID as id and IGNORE as bizid, to
     * apiAddExperienceBiz.
     */
    private void addExperienceBiz(final Bundle extras) {
        final DynamicData req = new DynamicData();
        req.setId(extras.getInt("ID"));
        final String tag = extras.getString("TAG");
        final int bizid = extras.getInt("IGNORE");
        req.setBizid(bizid);
        ApiDefinition.apiAddExperienceBiz.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object resp) {
                super.success(resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                sendToMain("EXPERIENCE_ADD_BIZ", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final Object resp) {
                super.fail(code, desc, resp);
                sendFailAction(code, desc, "EXPERIENCE_ADD_BIZ", tag);
            }
        });
    }

    /**
     * Requests one page of detail for business ID. The id is kept final so the success callback
     * can return it to the caller.
     */
    private void getExperienceDetailData(final Bundle extras) {
        ExperienceHomeParam req = new ExperienceHomeParam();
        final int bizid = extras.getInt("ID");
        final int pageIndex = extras.getInt("PAGE");
        req.setBizid(bizid);
        req.setPage(pageIndex);

        ApiDefinition.apiExperienceDetail.invoke(req, getToken(), new ApiPostHandler<ExperienceDetail>() {
            @Override
            public void success(final ExperienceDetail resp) {
                super.success(resp);
                ExperienceDetailModel model = new ExperienceDetailModel(resp);
                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                // The success reply echoes the business id under ID instead of a TAG, so receivers
                // match detail replies by id.
                bundle.putInt("ID", bizid);
                sendToMain("EXPERINCE_DETAIL", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final ExperienceDetail resp) {
                super.fail(code, desc, resp);
                // Passes 11 where the other handlers pass their tag, so no caller TAG is handed to
                // sendFailAction on this path.
                sendFailAction(code, desc, "EXPERINCE_DETAIL", 11);
            }
        });
    }

    /**
     * Searches businesses by the KEY keyword and PAGE around LATITUDE and LONGITUDE. A missing KEY
     * reaches setKeyword as null, and missing coordinates as 0.0.
     */
    private void experienceSearch(Bundle extras) {
        NearbyBizParam req = new NearbyBizParam();
        final String tag = extras.getString("TAG");
        int page = extras.getInt("PAGE");
        String keyword = extras.getString("KEY");
        req.setPage(page);
        req.setKeyword(keyword);
        req.setLat(extras.getDouble("LATITUDE"));
        req.setLon(extras.getDouble("LONGITUDE"));
        ApiDefinition.apiNearbyBiz.invoke(req, getToken(), new ApiPostHandler<NearbyBizData>() {

            @Override
            public void success(final NearbyBizData resp) {
                super.success(resp);

                // The whole NearbyBizData response is wrapped in one Parcelable model and sent
                // under VALUE together with the TAG.
                NearbyBizDataModel model = new NearbyBizDataModel(resp);
                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                bundle.putString("TAG", tag);

                sendToMain("EXPERIENCE_SEARCH_BIZ", 0, bundle, 11);
            }

            @Override
            public void fail(final int code, final String desc, final NearbyBizData clazz) {
                super.fail(code, desc, clazz);

                sendFailAction(code, desc, "EXPERIENCE_SEARCH_BIZ", tag);
            }
        });
    }


    /**
     * 体验首页面数据
     */
    private void getExperienceHomeData(Bundle extras) {
        // Reads show type, region, page and coordinates from extras; any of these keys missing
        // from the Bundle is read as 0 or 0.0.
        final ExperienceHomeParam req = new ExperienceHomeParam();
        int showType = extras.getInt("TYPE");
        int regionId = extras.getInt("REGIONID");
        int pageIndex = extras.getInt("PAGE");
        final double latitude = extras.getDouble("LATITUDE");
        final double longitude = extras.getDouble("LONGITUDE");
        final String tag = extras.getString("TAG");

        req.setShowType(showType);
        req.setRegionId(regionId);
        req.setPage(pageIndex);
        req.setLat(latitude);
        req.setLon(longitude);

        // Apart from this endpoint and the reply action name, the flow matches
        // experienceCollectAndSignList step for step.
        ApiDefinition.apiExperienceHome.invoke(req, getToken(), new ApiPostHandler<ExperienceHomeData>() {
            @Override
            public void success(final ExperienceHomeData resp) {
                super.success(resp);
                // As in experienceCollectAndSignList, a null body is only logged and no reply is
                // sent.
                if (resp == null) {
                    Logger.d(TAG, "ExperienceHomeData == null");
                } else {
                    Bundle bundle = new Bundle();
                    Logger.d(TAG, "getExperienceHomeData start");
                    ExperienceHomeDataModel model = new ExperienceHomeDataModel(resp);
                    bundle.putParcelable("VALUE", model);
                    bundle.putString("TAG", tag);
                    sendToMain("EXPERIENCE_HOME_DATA", 0, bundle, 11);
                    Logger.d(TAG, "getExperienceHomeData end");
                }
            }

            @Override
            public void fail(final int code, final String desc, ExperienceHomeData resp) {
                super.fail(code, desc, resp);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", tag);
                bundle.putString("DESC", desc);
                sendToMain("EXPERIENCE_HOME_DATA", -1, bundle, 11);
            }
        });
    }
}
