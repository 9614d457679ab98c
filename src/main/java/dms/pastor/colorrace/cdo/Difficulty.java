/*
 * Ranks game difficulty as three levels, numbered zero to two.
 */
package dms.pastor.colorrace.cdo;

public enum Difficulty {
    EASY(0), MEDIUM(1), HARD(2);

    private final int diffNumber;

    Difficulty(final int number) {
        this.diffNumber = number;
    }

    public int diffNumber() {
        return diffNumber;
    }
}
