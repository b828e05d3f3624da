/*
 * Shows the contribution rank screen and loads data only when the lazy-loading base class calls
 * lazyLoad. onCreate creates the view model once, and onCreateView inflates the binding, builds
 * the presenter from the model and binding, then hands both to the layout's data-binding
 * variables. lazyLoad calls into the presenter, so it depends on onCreateView having run first.
 */
package com.mivator.contributerank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.contributerank.model.ContributeRankViewModel;
import com.mivator.contributerank.presenter.ContributeRankPresenter;
import com.mivator.main.databinding.ContributeRankFragmentBinding;

public class ContributeRankFragment extends LazyFragment {

    private ContributeRankViewModel model;

    private ContributeRankFragmentBinding binding;

    private ContributeRankPresenter presenter;

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        presenter.loadRank();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, before any view exists, so each presenter built in onCreateView
        // shares this same model.
        model = new ContributeRankViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContributeRankFragmentBinding.inflate(inflater, container, false);
        // The presenter needs both the model and the freshly inflated binding, so it can only be
        // made here, after inflation.
        presenter = new ContributeRankPresenter(model, binding);
        binding.setRankCallback(presenter);
        binding.setRankViewModel(model);
        return binding.getRoot();
    }
}
