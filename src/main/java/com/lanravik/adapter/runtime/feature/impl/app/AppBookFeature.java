/*
 * Keeps two independent sets of package names, an allow list and a block list, filled by the add
 * methods and checked by exact membership; one package can sit in both sets.
 */
package com.lanravik.adapter.runtime.feature.impl.app;

import base.Feature;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用黑白名单记录
 *
 */
public class AppBookFeature extends Feature {

    public Set allowedPackages = new HashSet();
    public Set blockedPackages = new HashSet();

    public void addAllowedPackage(String packageName) {
        allowedPackages.add(packageName);
    }

    public void addBlockedPackage(String packageName) {
        blockedPackages.add(packageName);
    }

    public boolean isAllowedPackage(String packageName) {
        return allowedPackages.contains(packageName);
    }

    public boolean isBlockedPackage(String packageName) {
        return blockedPackages.contains(packageName);
    }
}
