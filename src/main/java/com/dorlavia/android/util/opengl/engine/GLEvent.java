/*
 * Enumerates the touch actions the engine handles: down, up, move and UNKNOWN.
 */
package com.dorlavia.android.util.opengl.engine;

/**
 * Touch actions as the game view hands them to the engine.
 */
public enum GLEvent {
    ACTION_DOWN, ACTION_UP, ACTION_MOVE, UNKNOWN
}
