// Stand-in for the Face++ licence SDK (com.megvii.licensemanager.ILicenseManager): a licence holder that
// Manager fetches licences for. checkCachedLicense answers the expiry of the cached licence, 0 when there is none.
package com.megvii.licensemanager;

public interface ILicenseManager {
    long checkCachedLicense();
}
