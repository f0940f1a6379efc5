// Stand-in for BubbleLayout (com.daasuu.bl), not served by any registry: only the members this app uses.
package com.daasuu.bl;

/**
 * The side of the bubble its arrow points from.
 */
public enum ArrowDirection {
    LEFT,
    RIGHT
}
