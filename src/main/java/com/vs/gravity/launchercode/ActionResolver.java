package com.vs.gravity.launchercode;

/**
 * What the libGDX screen asks of the Android side; both calls come from the render thread.
 */
public interface ActionResolver {

    void showToast(String text, int duration);

    void showIntent(int index);
}
