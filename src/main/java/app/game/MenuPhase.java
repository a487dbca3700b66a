/*
 * Nine screen states of the menu flow, in declaration order.
 */
package app.game;

public enum MenuPhase {
    MENU,
    LEVELS,
    BOARD,
    OPTIONS,
    RESET,
    NEXT,
    REPLAY,
    ANALYSER,
    AD
}
