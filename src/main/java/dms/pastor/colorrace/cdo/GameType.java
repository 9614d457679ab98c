/*
 * Names the two game modes; Player resets health and score only for ARCADE.
 */
package dms.pastor.colorrace.cdo;

public enum GameType {
    ARCADE, RACE
}
