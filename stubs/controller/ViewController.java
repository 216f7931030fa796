package controller;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/** Stands in for the virtual-self module's view controller: opens transactions on its fragment manager. */
public class ViewController {
    public final FragmentManager fragmentManager;

    public ViewController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return fragmentManager.beginTransaction();
    }
}
