/*
 * Recolours the selected-tab indicator of a support TabLayout with a gradient by reaching its
 * private fields through reflection and then redrawing the strip.
 */
package com.mivator.helper;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.lang.reflect.Field;

public class TabIndicatorHelper {

    /**
     * tabLayout must be exactly a TabLayout, since getDeclaredField searches only the runtime
     * class and not its superclasses. If either private field is absent, the exception is printed
     * and nothing changes. A null lg clears any shader on the paint.
     */
    public static void setIndicatorShader(TabLayout tabLayout, LinearGradient lg) {
        if (tabLayout == null) {
            return;
        }
        try {
            //通过java的反射机制拿到tablayout的mTabStrip属性
            Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            Object slidingTabIndicator = field.get(tabLayout);
            //拿到slidingTabIndicator后设置指示器上画笔的shader
            Field indicatorPainter = slidingTabIndicator.getClass().getDeclaredField("mSelectedIndicatorPaint");
            indicatorPainter.setAccessible(true);
            Object selectedIndicatorPainter = indicatorPainter.get(slidingTabIndicator);
            if (selectedIndicatorPainter instanceof Paint) {
                ((Paint) selectedIndicatorPainter).setShader(lg);
                if (slidingTabIndicator instanceof View) {
                    //重新绘制tabindicator
                    ViewCompat.postInvalidateOnAnimation((View) slidingTabIndicator);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
