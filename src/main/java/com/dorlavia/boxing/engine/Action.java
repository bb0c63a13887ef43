/*
 * Lists the four action values, in move and touch pairs.
 */
package com.dorlavia.boxing.engine;

public enum Action {
    MOVE, MOVING, TOUCH, TOUCHING;

}
