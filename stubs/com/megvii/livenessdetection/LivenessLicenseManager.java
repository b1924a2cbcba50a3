// Stand-in for the Face++ liveness SDK (com.megvii.livenessdetection.LivenessLicenseManager): the liveness
// licence holder. No licence is ever granted here, so checkCachedLicense always answers 0 (no licence).
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
