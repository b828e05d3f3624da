/*
 * Shows one list page and takes the data its parent pushes in through updateEntity, appendEntity
 * and showEmptyState. onCreateView builds the binding and a fresh TimelineState, and all three
 * public methods read that state, so they work only after the view has been created. A non-empty
 * result passed to updateEntity goes to EntityUtils.copyProperties with the state's liveMain
 * object and hides the empty image. An empty or null result shows that image instead.
 */
package com.mivator.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import com.common.bindingcollectionadapter.item_decoration.VerticalDividerDecoration;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveHotBinding;
import com.mivator.play.viewmodel.TimelineState;
import com.mivator.play.entity.LiveMainEntity;

import main.mmwork.com.mmworklib.utils.EntityUtils;

public class LiveHotFragment extends Fragment {
	private LiveHotBinding binding;
	private TimelineState viewModel;
	private ImageView emptyView;
	private RecyclerView.ItemDecoration gridDecoration;
	private RecyclerView.ItemDecoration listDecoration;

	private LiveMainEntity entity;

	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Reads the parcelable stored under the "VALUE" key; with no arguments the entity
			// stays null.
			entity = bundle.getParcelable("VALUE");
		}
	}

	public void showEmptyState() {
		// Shows the empty_network image only when no items are held; once data is present the call
		// does nothing.
		if (viewModel.liveMain == null || viewModel.liveMain.list == null || viewModel.liveMain.list.size() == 0){
			if (emptyView != null){
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setImageResource(R.drawable.empty_network);
			}
		}
	}

	public void updateEntity(LiveMainEntity entity) {
		if (entity != null && entity.list != null && entity.list.size() > 0) {
			// Passes the existing liveMain and the new entity to EntityUtils.copyProperties, so
			// viewModel.liveMain itself is never reassigned.
			EntityUtils.copyProperties(viewModel.liveMain, entity);
			if (emptyView != null){
				emptyView.setVisibility(View.GONE);
			}
		} else {
			if (emptyView != null){
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setImageResource(R.drawable.empty_live);
			}
		}
	}

	public void appendEntity(LiveMainEntity entity) {
		// Empty or null pages are ignored, and other pages are added to the end of the current
		// list. That requires liveMain.list to be non-null.
		if (entity != null && entity.list != null && entity.list.size() > 0) {
			viewModel.liveMain.list.addAll(entity.list);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = LiveHotBinding.inflate(LayoutInflater.from(getContext()), container, false);
		viewModel = new TimelineState();
		binding.setViewModel(viewModel);
		emptyView = binding.imgEmpty;
		readArguments();

		// Each list gets its decoration once, here: the list decoration goes on listSecondary and
		// the grid decoration on listPrimary.
		listDecoration = new VerticalDividerDecoration(0, 0, 20, 20);
		gridDecoration = new GridSpacingItemDecoration(2, true, 16);
		binding.listSecondary.addItemDecoration(listDecoration);
		binding.listPrimary.addItemDecoration(gridDecoration);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
