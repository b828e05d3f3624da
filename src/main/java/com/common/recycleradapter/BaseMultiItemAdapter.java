package com.common.recycleradapter;

/**
 * 需要多item view type的adapter需继承这个类
 * 暂空
 */
public abstract class BaseMultiItemAdapter<T> extends BaseRecyclerAdapter {

}
