/*
 * Hosts the three tab fragments in fl_content and swaps which one is visible. onCreate adds all
 * three in one transaction and leaves only the first shown. Each tab view's click then calls
 * showTab with its index, which hides the fragment in currentFragment and shows the chosen one.
 */
package com.galtevik.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galtevik.R;
import com.galtevik.base.app.BaseNoTitleActivity;
import com.galtevik.base.fragment.MeFragment;
import com.galtevik.base.fragment.NoteFragment;
import com.galtevik.ui.fragment.HomeFragment;

/**
 * Three tabs: home, notes and me. Every tab's fragment is added at once and switched by show and
 * hide, which the fragments' lazy loading follows.
 */
public class MainActivity extends BaseNoTitleActivity {

    /**
     * Indices 0 to 2 match the tab views in tabIds, so a tab's index picks its fragment.
     */
    private final Fragment[] fragments = {new HomeFragment(), new NoteFragment(), new MeFragment()};
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
            if (fragment != fragments[0]) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        currentFragment = fragments[0];

        int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_note, R.id.tv_tab_me};
        for (int i = 0; i < tabIds.length; i++) {
            int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(tab));
        }
    }

    public final void showTab(int tab) {
        // currentFragment must name the shown fragment, so it is updated after each switch.
        // Picking the tab already shown hides it and shows it again.
        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragments[tab]).commit();
        currentFragment = fragments[tab];
    }
}
