package com.mivator.sendnews.experience.fragment;

import com.common.base.fragment.DatabindingBaseFragment;

/**
 * 经历搜索页Fragment
 */
public class ExperienceSousuoFragment extends DatabindingBaseFragment {
}
