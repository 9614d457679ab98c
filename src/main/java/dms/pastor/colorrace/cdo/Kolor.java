package dms.pastor.colorrace.cdo;

/**
 * A named colour; a press is judged by the name, the buttons are painted with the colour (ARGB).
 */
public class Kolor {

    private final String name;
    /**
     * ARGB as built by android.graphics.Color, alpha included.
     */
    private final int color;

    public Kolor(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
