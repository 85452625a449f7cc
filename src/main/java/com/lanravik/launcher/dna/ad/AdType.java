/*
 * Source-retained string constants naming the four ad kinds; placed on a parameter, field or
 * method, the annotation marks which value a String should hold.
 */
package com.lanravik.launcher.dna.ad;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Keep
public @interface AdType {
    String APP_OPEN = "appOpen";
    String INTERSTITIAL = "interstitial";
    String REWARDED = "rewarded";
    String INTERSTITIAL_REWARDED = "iRewarded";
}
