/*
 * Singleton that fetches ranking pages and writes the users into the list held by a contribute or
 * receive-gift view model. Paged fetches append users and continue numbering from the list's
 * current size; period fetches always load page 1, fill the view model's period channels once,
 * drop failed responses and then replace the user list numbered from 1. The list changes run in
 * doOnNext, so they happen only as each response is emitted to a subscriber of the returned
 * Observable.
 */
package com.mivator.reward_rank;

import com.mivator.contributerank.model.ContributeRankViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.receivegiftrank.viewmodel.ReceiveGiftRankViewModel;
import com.mivator.reward_rank.rsp.RewardRankResponse;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import java.util.ArrayList;

public class RewardRankRepository {

    private volatile static RewardRankRepository instance = null;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock make
     * concurrent first calls create a single instance.
     */
    public static RewardRankRepository getInstance() {
        if (instance == null) {
            synchronized (RewardRankRepository.class) {
                if (instance == null) {
                    instance = new RewardRankRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the period variants, no filter is applied here; RankUsersAppender itself skips
     * responses whose success flag is false.
     */
    public Observable<RewardRankResponse> fetchContributeRank(ContributeRankViewModel viewModel, int period, int catlogid, int page, HttpCallback<RewardRankResponse> callback) {
        return RewardRankApi.requestRank(period, catlogid, page, callback)
                .doOnNext(new RankUsersAppender(viewModel));
    }

    /**
     * Page is fixed at 1 because the result replaces the whole list.
     */
    public Observable<RewardRankResponse> fetchContributeRankWithPeriods(final ContributeRankViewModel viewModel, int period, int catlogid, HttpCallback<RewardRankResponse> callback) {
        return RewardRankApi.requestRank(period, catlogid, 1, callback)
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        RewardRankResponse response = (RewardRankResponse) o;
                        // Channels are filled only while empty, so repeated calls do not duplicate
                        // the period list.
                        if (response.success && viewModel.channels.size() == 0) {
                            viewModel.channels.addAll(response.entity.periods);
                        }
                    }
                })
                .filter(new Func1() {
                    @Override
                    public Object call(Object o) {
                        RewardRankResponse rewardRankResponse = (RewardRankResponse) o;
                        // Failed responses stop here, so RankUsersReplacer, which does not check
                        // success itself, never clears the list on failure.
                        return rewardRankResponse.success;
                    }
                })
                .doOnNext(new RankUsersReplacer(viewModel));
    }

    public Observable<RewardRankResponse> fetchReceiveRank(ReceiveGiftRankViewModel viewModel, int period, int catlogid, int page, HttpCallback<RewardRankResponse> callback) {
        return RewardRankApi.requestRank(period, catlogid, page, callback)
                .doOnNext(new RankUsersAppender(viewModel));
    }

    /**
     * Same steps as fetchContributeRankWithPeriods, applied to the receive-gift view model.
     */
    public Observable<RewardRankResponse> fetchReceiveRankWithPeriods(final ReceiveGiftRankViewModel viewModel, int period, int catlogid, HttpCallback<RewardRankResponse> callback) {
        return RewardRankApi.requestRank(period, catlogid, 1, callback)
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        RewardRankResponse response = (RewardRankResponse) o;
                        if (response.success && viewModel.channels.size() == 0) {
                            viewModel.channels.addAll(response.entity.periods);
                        }
                    }
                })
                .filter(new Func1() {
                    @Override
                    public Object call(Object o) {
                        RewardRankResponse rewardRankResponse = (RewardRankResponse) o;
                        return rewardRankResponse.success;
                    }
                })
                .doOnNext(new RankUsersReplacer(viewModel));
    }

    /** 用第一页的数据替换榜单用户并重新编号 */
    private class RankUsersReplacer implements Action1 {

        /**
         * Each constructor sets exactly one of these two; the contribute list is used when it is
         * non-null, otherwise the receive list.
         */
        private ContributeRankViewModel contributeSource;
        private ReceiveGiftRankViewModel receiveSource;

        public RankUsersReplacer(ContributeRankViewModel source) {
            contributeSource = source;
        }

        public RankUsersReplacer(ReceiveGiftRankViewModel source) {
            receiveSource = source;
        }

        @Override
        public void call(Object o) {
            replaceUsers((RewardRankResponse) o);
        }

        /**
         * Clears first, then numbers the new users from 1, so three users get 1, 2 and 3. If users
         * is null the list is left empty.
         */
        public void replaceUsers(RewardRankResponse response) {
            if (contributeSource != null) {
                contributeSource.users.clear();
            } else {
                receiveSource.users.clear();
            }
            ArrayList<User> users = response.entity.users;
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    users.get(i).setRankingUserIndex(i + 1);
                }
                if (contributeSource != null) {
                    contributeSource.users.addAll(users);
                } else {
                    receiveSource.users.addAll(users);
                }
            }
        }
    }

    /** 把下一页的用户追加到榜单末尾，序号接着已有用户继续 */
    private class RankUsersAppender implements Action1 {

        /**
         * Same one-of-two source rule as in RankUsersReplacer.
         */
        private ContributeRankViewModel contributeSource;
        private ReceiveGiftRankViewModel receiveSource;

        public RankUsersAppender(ContributeRankViewModel source) {
            contributeSource = source;
        }

        public RankUsersAppender(ReceiveGiftRankViewModel source) {
            receiveSource = source;
        }

        @Override
        public void call(Object o) {
            appendUsers((RewardRankResponse) o);
        }

        /**
         * Indices are computed from the list size before addAll, so with 20 users already shown a
         * page of 10 is numbered 21 to 30; adding first would shift every index by the page size.
         */
        public void appendUsers(RewardRankResponse response) {
            if (response.success) {
                ArrayList<User> users = response.entity.users;
                if (users != null) {
                    if (contributeSource != null) {
                        for (int i = 0; i < users.size(); i++) {
                            users.get(i).setRankingUserIndex(contributeSource.users.size() + i + 1);
                        }
                    } else {
                        for (int i = 0; i < users.size(); i++) {
                            users.get(i).setRankingUserIndex(receiveSource.users.size() + i + 1);
                        }
                    }
                    if (contributeSource != null) {
                        contributeSource.users.addAll(users);
                    } else {
                        receiveSource.users.addAll(users);
                    }
                }
            }
        }
    }
}
