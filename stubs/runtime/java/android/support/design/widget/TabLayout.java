// Stand-in for android.support.design.widget.TabLayout (design library): a row of tab views (text
// or a custom view); tapping one selects it and tells the listeners; a pager's page changes select
// the matching tab through TabLayoutOnPageChangeListener.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final LinearLayout strip;
    private Tab selected;
    private int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** The first tab added is selected. */
    public void addTab(Tab tab) {
        // Accepts a tab made by another TabLayout, unlike the design library, which throws
        // IllegalArgumentException for it.
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabLayoutParams());
        if (tabs.size() == 1) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return tabGravity == GRAVITY_FILL
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    void selectTab(Tab tab) {
        if (tab == selected) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        // selected changes before any onTabUnselected call, so getSelectedTabPosition already
        // gives the new tab there, unlike the design library.
        selected = tab;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
        }
        // Each listener gets onTabUnselected and onTabSelected in turn, unlike the design library,
        // which tells every listener of the unselect before any of the select.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    public static final class Tab {
        private final TabLayout parent;
        final FrameLayout view;
        private final TextView textView;
        private View customView;
        int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            view.addView(textView);
            view.setOnClickListener(v -> select());
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(int resId) {
            return setText(parent.getResources().getText(resId));
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return textView.getText();
        }

        /** The custom view takes the place of the tab's text. */
        public Tab setCustomView(View view) {
            this.view.removeAllViews();
            customView = view;
            this.view.addView(view == null ? textView : view);
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        /**
         * Ignores the scroll, unlike the design library, which slides the tab indicator along with
         * the pager.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                tab.select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
