/*
 * A read-only holder that Gson fills by field name; ads_id keeps the JSON key's spelling so that
 * it matches.
 */
package com.talvotia.extractfile.filecompress.zip.api;

/**
 * One entry of the ad-id server's JSON list: {"name": placement, "ads_id": ad unit id}.
 */
public class AdsModel {
    private String name;
    private String ads_id;

    public String getName() {
        return name;
    }

    public String getAds_id() {
        return ads_id;
    }
}
