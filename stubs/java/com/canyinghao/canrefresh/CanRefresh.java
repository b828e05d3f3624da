// Stand-in for the CanRefresh library's header/footer interface (com.canyinghao.canrefresh.CanRefresh).
package com.canyinghao.canrefresh;

public interface CanRefresh {

    void onReset();

    void onPrepare();

    void onComplete();

    void onRelease();

    void onPositionChange(float currentPercent);

    void setIsHeaderOrFooter(boolean isHeader);
}
