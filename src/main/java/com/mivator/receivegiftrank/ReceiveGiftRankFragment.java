/*
 * Creates the view model once in onCreate. Each time the view is built, it makes a binding and a
 * ReceiveGiftRankPresenter that share that model and hands both to the layout. The first load runs
 * from lazyLoad through the presenter, so onCreateView must run before lazyLoad, or presenter is
 * still null.
 */
package com.mivator.receivegiftrank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.main.databinding.FragmentReceivegiftRankBinding;
import com.mivator.receivegiftrank.presenter.ReceiveGiftRankPresenter;
import com.mivator.receivegiftrank.viewmodel.ReceiveGiftRankViewModel;

/**
 * The receive-gift ranking page beside ContributeRankFragment.
 */
public class ReceiveGiftRankFragment extends LazyFragment {

    private ReceiveGiftRankViewModel model;

    private FragmentReceivegiftRankBinding binding;

    private ReceiveGiftRankPresenter presenter;

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        presenter.loadRank();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate and not with the view, so every presenter this fragment makes works on
        // the same model.
        model = new ReceiveGiftRankViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReceivegiftRankBinding.inflate(inflater, container, false);
        presenter = new ReceiveGiftRankPresenter(model, binding);
        binding.setData(presenter);
        binding.setViewModel(model);
        return binding.getRoot();
    }
}
