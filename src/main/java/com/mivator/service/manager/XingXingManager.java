/*
 * Serves four ranking actions by turning bundle values into a UserLadderParam, calling the
 * matching API with the session token and posting the outcome back under the same action name. The
 * handlers share one convention: -1 in the "VALUE", "VALUE_1" or "VALUE_2" slot leaves that filter
 * out, and the caller's "TAG" string is echoed in replies so the receiving page can be told apart.
 * List results are wrapped in Parcelable models and sent with loader type 6, while the follow
 * action and the home-rank failure use the shorter overloads.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.model.NewRankModel;
import com.mivator.service.cache.model.XingXingModel;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.vo.ranking.UserRatingData;
import com.mivator.service.model.vo.user.UserLadderData;
import com.mivator.service.model.vo.user.UserLadderParam;

/**
 * 榜单
 */
public class XingXingManager extends BaseManager {


    public static final String TAG = XingXingManager.class.getSimpleName();

    public XingXingManager(CoreManager core) {
        super(core);
    }


    /**
     * Nothing is cached here, so every list request goes to the network.
     */
    @Override
    public void initCache() {

    }


    @Override
    public void execute(String action, Bundle bundle) {
        if (action.equals("XING_XING")) {
            getXingXingList(bundle);
        } else if (action.equals("XY_RECOMMENDS")) {
            getRecommendlist(bundle);
        } else if (action.equals("XY_HOME_RANK")) {
            getNewHomeRankList(bundle);
        } else if (action.equals("XY_ONEKEY_FOLLOW")) {
            setOnekeyFollow(bundle);
        }
    }

    private void setOnekeyFollow(Bundle bundle) {
        UserLadderParam req = new UserLadderParam();
        // The ints are boxed to Integer, and the != -1 tests unbox them to compare by value. A
        // missing key yields 0, not -1, so an absent lid is sent as 0 rather than cleared.
        Integer lid = bundle.getInt("VALUE");
        Integer catlogId = bundle.getInt("VALUE_1");
        Integer period = bundle.getInt("VALUE_2");
        Integer weekno = bundle.getInt("WEEKNO");
        final String pageType = bundle.getString("TAG");

        if (lid != -1) {
            req.setLid(lid);
        } else {
            req.setLid(null); //去掉Lid为-1的数据。
        }

        // lid is cleared explicitly, while catlogId and period are simply left unset when they are
        // -1.
        if (catlogId != -1) {
            req.setCatlogid(catlogId);
        }
        if (period != -1) {
            req.setPeriod(period);
        }
        // weekno is always set, to 0 when the caller omits it.
        req.setWeekno(weekno);
        ApiDefinition.apiOneKeyFollow.invoke(req, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object content) {
                Bundle bundle = new Bundle();
                bundle.putString("TAG", pageType);
                // Success carries only the TAG; failure uses the bare overload, so a failed follow
                // sends no code, message or TAG.
                sendToMain("XY_ONEKEY_FOLLOW", 0, bundle);
            }

            @Override
            public void fail(int errorCode, String message, Object content) {
                sendToMain("XY_ONEKEY_FOLLOW", -1);
            }
        });
    }

    /**
     * Like setOnekeyFollow, but also pages with "VALUE_3" and calls the ranking endpoint.
     */
    private void getNewHomeRankList(Bundle bundle) {
        UserLadderParam req = new UserLadderParam();
        Integer lid = bundle.getInt("VALUE");
        Integer catlogId = bundle.getInt("VALUE_1");
        Integer period = bundle.getInt("VALUE_2");
        Integer page = bundle.getInt("VALUE_3");
        Integer weekno = bundle.getInt("WEEKNO");
        final String pageType = bundle.getString("TAG");

        if (lid != -1) {
            req.setLid(lid);
        } else {
            req.setLid(null); //去掉Lid为-1的数据。
        }

        if (catlogId != -1) {
            req.setCatlogid(catlogId);
        }
        if (period != -1) {
            req.setPeriod(period);
        }
        req.setWeekno(weekno);
        req.setPage(page);
        ApiDefinition.apiUserRanking.invoke(req, getToken(), new ApiPostHandler<UserRatingData>() {
            @Override
            public void success(UserRatingData content) {
                NewRankModel model = new NewRankModel(content);

                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                bundle.putString("TAG", pageType);
                // The reply reuses the request keys for other data: "VALUE_1" and "VALUE_2" hold
                // the week and data end values, and "VALUE_3" holds the first index, with null
                // mapped to 0.
                bundle.putInt("VALUE_1", content.getWeekEnd());
                bundle.putInt("VALUE_2", content.getDataEnd());
                bundle.putInt("VALUE_3",content.getFirstIndex() ==null?0:content.getFirstIndex());

                sendToMain("XY_HOME_RANK", 0, bundle, 6);
            }

            @Override
            public void fail(int errorCode, String message, UserRatingData content) {
                // No code, message or TAG is returned here, unlike the list failures below.
                sendToMain("XY_HOME_RANK", -1);
            }
        });
    }


    /**
     * Fetches the ladder list for a city; unlike the home rank, it sends no week number.
     */
    private void getXingXingList(Bundle bundle) {
        UserLadderParam req = new UserLadderParam();
        // The city is always set, so a missing "CITY_ID" key sends city 0.
        req.setCityid( bundle.getInt("CITY_ID"));
        Integer lid = bundle.getInt("VALUE");
        Integer catlogId = bundle.getInt("VALUE_1");
        Integer period = bundle.getInt("VALUE_2");
        Integer page = bundle.getInt("VALUE_3");
        final String pageType = bundle.getString("TAG");

        if (lid != -1) {
            req.setLid(lid);
        } else {
            req.setLid(null); //去掉Lid为-1的数据。
        }

        if (catlogId != -1) {
            req.setCatlogid(catlogId);
        }
        if (period != -1) {
            req.setPeriod(period);
        }
        req.setPage(page);
        ApiDefinition.apiUserLadders.invoke(req, getToken(), new ApiPostHandler<UserLadderData>() {
            @Override
            public void success(UserLadderData content) {
                XingXingModel model = new XingXingModel(content);

                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                bundle.putString("TAG", pageType);

                sendToMain("XING_XING", 0, bundle, 6);

                if (page == 1 && content != null && content.getUsers().size() > 0) {
                    if (lid != -1) {
                    } else {
                    }
                }
            }

            @Override
            public void fail(int errorCode, String message, UserLadderData content) {
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                bundle.putString("VALUE", message);
                bundle.putString("TAG", pageType);
                // The failure reply keeps the TAG with code and message, and uses loader type 6 as
                // the success path does.
                sendToMain("XING_XING", -1, bundle, 6);
            }
        });
    }

    /**
     * Recommendations take only lid and a page read from "PAGE" rather than "VALUE_3", with no
     * category, period or week filters.
     */
    private void getRecommendlist(Bundle bundle) {
        UserLadderParam req = new UserLadderParam();
        Integer lid = bundle.getInt("VALUE");
        Integer page = bundle.getInt("PAGE");
        final String pageType = bundle.getString("TAG");

        if (lid != -1) {
            req.setLid(lid);
        } else {
            // Same -1 handling as the other lists, so a caller that omits "VALUE" sends lid 0.
            req.setLid(null); //去掉Lid为-1的数据。
        }
        req.setPage(page);
        ApiDefinition.apiUserRecommends.invoke(req, getToken(), new ApiPostHandler<UserLadderData>() {
            @Override
            public void success(UserLadderData content) {
                XingXingModel model = new XingXingModel(content);

                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                bundle.putString("TAG", pageType);

                sendToMain("XY_RECOMMENDS", 0, bundle, 6);

                if (page == 1 && content != null && content.getUsers().size() > 0) {
                    if (lid != -1) {
                    } else {
                    }
                }
            }

            @Override
            public void fail(int errorCode, String message, UserLadderData content) {
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                bundle.putString("VALUE", message);
                bundle.putString("TAG", pageType);
                sendToMain("XY_RECOMMENDS", -1, bundle, 6);
            }
        });
    }




}
