/*
 * Holds static, mutable lists of ad unit ids that screens read directly; ArchiveChildActivity, for
 * one, shows its banner only while listIDAdsBanner is non-empty.
 */
package com.talvotia.extractfile.filecompress.zip.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad unit ids per placement, filled by the splash from the ad-id server's answer (one list per
 * server name). An empty list turns its placement off.
 */
public class ADSIdAPI {
    /**
     * Every list starts empty, so each placement stays off until the lists are filled.
     */
    public static List<String> listIDInterLoadingData = new ArrayList<>();
    public static List<String> listIDNativeLoadingData = new ArrayList<>();
    /**
     * Read by ArchiveChildActivity's loadBanner and handed whole to the ad manager.
     */
    public static List<String> listIDAdsBanner = new ArrayList<>();
    public static List<String> listIDAdsInterAll = new ArrayList<>();
    public static List<String> listIDAdsBannerSplash = new ArrayList<>();
    public static List<String> listIDInterSplash = new ArrayList<>();
    public static List<String> listIDOpenSplash = new ArrayList<>();
    public static List<String> listIDAdsNativeIntro = new ArrayList<>();
    public static List<String> listIDAdsNativeLanguage = new ArrayList<>();
    public static List<String> listIDAdsNativePer = new ArrayList<>();
    public static List<String> listIDAdsInterIntro = new ArrayList<>();
    public static List<String> listIDAdsNativeConfiguration = new ArrayList<>();
    public static List<String> listIDAdsNativeSuccess = new ArrayList<>();
}
