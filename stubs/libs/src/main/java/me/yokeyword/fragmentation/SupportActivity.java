// Stand-in for Fragmentation (not served): an AppCompatActivity that loads a root fragment and routes the back key
// through onBackPressedSupport() (pops the fragment back stack, or finishes).
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, toFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() { onBackPressedSupport(); }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) getSupportFragmentManager().popBackStack();
        else ActivityCompat.finishAfterTransition(this);
    }
}
