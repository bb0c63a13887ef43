package com.dorlavia.android.util.gps;

/**
 * Stand-in for the ad service's placements: the one the settings screen names.
 */
public enum AdPlacement {
    PREFERENCE_BACK
}
