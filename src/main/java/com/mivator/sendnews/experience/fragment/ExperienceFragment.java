/*
 * Shows the nearby-business list with a header row and starts its first load. onCreate makes the
 * BizListViewModel. onCreateView builds the binding, the header view, the shared ShowHeaderEntity
 * and the ExperienceListHandler, and wires them together. onActivityCreated then asks the handler
 * for the first page, so loading must stay in a callback that runs after onCreateView.
 */
package com.mivator.sendnews.experience.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.utils.SPUtil;
import com.mivator.main.databinding.ExperienceFragmentBinding;
import com.mivator.sendnews.experience.handler.ExperienceListHandler;
import com.mivator.sendnews.experience.viewmodel.BizListViewModel;
import com.mivator.sendnews.experience.view.ExperienceHeaderView;
import com.mivator.sendnews.experience.entity.ShowHeaderEntity;

public class ExperienceFragment extends Fragment {
    private BizListViewModel viewModel;
    private ExperienceFragmentBinding binding;
    private ExperienceListHandler adapter;
    private ShowHeaderEntity headerEntity;
    private boolean weixinEnabled = true, weiboEnabled = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment lifecycle runs onCreateView before onActivityCreated, so adapter has been
        // assigned by this point.
        adapter.loadFirstPage();
        weiboEnabled = SPUtil.getBoolean("weibo", false);
        // Both flags are replaced by the stored values, which default to false, so the initial
        // true of weixinEnabled does not survive.
        weixinEnabled = SPUtil.getBoolean("weixin", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new BizListViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExperienceFragmentBinding.inflate(inflater, container, false);
        ExperienceHeaderView headerView = new ExperienceHeaderView(getActivity());
        binding.listView.addHeaderView(headerView);
        headerEntity = new ShowHeaderEntity();
        // One handler object serves both as the header's presenter and as the layout's listener,
        // and it gets the same headerEntity instance that the header view binds.
        adapter = new ExperienceListHandler(getActivity(), viewModel, binding,headerEntity);
        headerView.setEntity(headerEntity);
        headerView.setListener(adapter);
        binding.setListener(adapter);
        binding.setViewModel(viewModel);

        return binding.getRoot();

    }
}
