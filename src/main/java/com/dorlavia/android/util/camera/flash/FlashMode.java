/*
 * The torch modes, saved by name, so renaming a constant makes settings already stored unreadable.
 */
package com.dorlavia.android.util.camera.flash;

/**
 * How the torch follows a punch. The settings screen keys on the ordinals: NONE (a device without
 * flash) gets no flash preference, DISABLED and OFF show it unchecked, FLASH checked.
 */
public enum FlashMode {
    DISABLED, NONE, OFF, FLASH
}
