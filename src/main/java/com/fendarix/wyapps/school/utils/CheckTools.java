/*
 * Reports whether a package is installed by listing all installed packages and checking for an
 * exact, case-sensitive name match.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class CheckTools {
    /**
     * 判断第三方软件是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从installedPackages中将包名逐一取出，存入packageNames中
        if (installedPackages != null) {
            // A null list from getInstalledPackages leaves the name list empty, so the result is
            // false.
            for (int i = 0; i < installedPackages.size(); i++) {
                String packName = installedPackages.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

}
