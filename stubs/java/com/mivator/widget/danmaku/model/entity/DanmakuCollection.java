// Stand-in for the repackaged danmaku library: a set of danmaku items.
package com.mivator.widget.danmaku.model.entity;

import java.util.ArrayList;
import java.util.List;

public class DanmakuCollection {

    public final List<DanmakuItem> items = new ArrayList<DanmakuItem>();
}
