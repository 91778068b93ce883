/*
 * Reads the app's version name and code from the package manager through the context held by
 * DataModule, and falls back to "" or 0 when the lookup throws.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.DataModule

class ApplicationInfoUseCase {
    fun getApplicationVersionName(): String {
        val packageManager = DataModule.appContext.packageManager
        return try {
            // A null versionName also becomes an empty string.
            packageManager.getPackageInfo(DataModule.appContext.packageName, 0).versionName ?: ""
        } catch (ex: Exception) {
            ""
        }
    }

    fun getApplicationVersionCode(): Int {
        val packageManager = DataModule.appContext.packageManager
        return try {
            packageManager.getPackageInfo(DataModule.appContext.packageName, 0).versionCode
        } catch (ex: Exception) {
            0
        }
    }
}
