// Stand-in for the Face++ licence SDK (com.megvii.licensemanager.Manager): fetches licences from the vendor's
// licence server for the registered managers. There is no licence server here and the licence check stays in
// force: every fetch fails, so no registered manager ever gets a licence.
package com.megvii.licensemanager;

import android.content.Context;

public class Manager {
    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
    }

    /** The licence server refuses: nothing is stored for any registered manager. */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
