/*
 * Builds a three-tab screen in code: a content frame filling the height above a row of equal-width
 * buttons. Each fragment is added the first time its tab is picked and is only hidden or shown
 * after that, so it keeps its state across switches. After each switch the picked fragment is told
 * it is visible.
 */
package app.ui;

import android.app.*;
import android.os.Bundle;
import android.widget.*;

import app.ui.fragment.*;

import com.cmstop.cloud.base.BaseFragment;
import com.cmstop.cloud.entities.MenuChildEntity;
import com.xjmty.kzdqrmtzx.R;

public class MainActivity extends Activity {
    private final BaseFragment[] fragments = {new RongMeiFragment(), new ServiceFragment(), new MyFragment()};
    private final Button[] tabs = new Button[fragments.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // The first fragment gets its menu entity as the "entity" argument before it is ever
        // attached.
        fragments[0].setArguments(new Bundle());
        fragments[0].getArguments().putSerializable("entity",
                new MenuChildEntity(getResources().getInteger(R.integer.rongmei_menuid)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        // Width match-parent and height zero with weight one, so the frame takes all the height
        // the tab bar leaves.
        layout.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout tabBar = new LinearLayout(this);
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i] = new Button(this);
            // The tabs string array must hold at least as many entries as there are fragments.
            tabs[i].setText(getResources().getStringArray(R.array.tabs)[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        layout.addView(tabBar);
        setContentView(layout);
        selectTab(0);
    }

    /**
     * Disables the picked tab's button, adds its fragment on first use or shows it otherwise, and
     * hides every other fragment already added.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setEnabled(i != index);
            if (i == index && !fragments[i].isAdded()) transaction.add(android.R.id.tabcontent, fragments[i]);
            else if (i == index) transaction.show(fragments[i]);
            else if (fragments[i].isAdded()) transaction.hide(fragments[i]);
        }
        transaction.commit();
        // Running the transaction now makes the fragment build its views before the callback below
        // reads them.
        getFragmentManager().executePendingTransactions();
        fragments[index].onTabResumeFragment();
    }
}
