/*
 * Inherits XyBaseAdapter unchanged, so it reports zero rows.
 */
package com.mivator.adapter;

public class XyVideoAdapter extends XyBaseAdapter{
}
