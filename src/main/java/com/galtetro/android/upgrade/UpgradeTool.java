package com.galtetro.android.upgrade;

import android.app.Activity;

import www.com.library.app.AppActivities;

/**
 * Offers a new version on the current screen: the upgrade dialog, whose button downloads the
 * APK through AppUpgradeService and installs it. A forced upgrade cannot be closed.
 */
public class UpgradeTool {

    public void normalUpgradeInfo(String url, String description) {
        showUpgrade(url, description, false);
    }

    public void forceUpgradeInfo(String url, String description) {
        showUpgrade(url, description, true);
    }

    private void showUpgrade(final String url, final String description, final boolean force) {
        final Activity activity = AppActivities.getSingleton().currentActivity();
        // Nothing to show on, or a download is already running.
        if (activity == null || activity.isFinishing() || AppUpgradeService.isUpgradeing) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UpdateDialog.instance() != null) {
                    UpdateDialog.instance().dismiss();
                }
                new UpdateDialog(activity, url, description, force).show();
            }
        });
    }
}
