// Stand-in for Amazon APS's ApsAdNetwork (the real SDK is not available here): the mediation networks a bid is for.
package com.amazon.aps.ads.model;

public enum ApsAdNetwork {
    MAX, ADMOB, OTHER
}
