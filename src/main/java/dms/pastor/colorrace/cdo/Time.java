/*
 * Measures game duration in wall-clock milliseconds. start records the start time, stop the
 * finish, and calcTotalTime returns their difference. calcCurrentTime gives elapsed time while
 * running. Calling pause and then unpause moves start forward by the paused span, so that span is
 * not counted.
 */
package dms.pastor.colorrace.cdo;

import java.util.Calendar;

public class Time {

    private long start;
    private long finish;
    private long pause;

    public Time() {
        resetTimer();
    }

    public void start() {
        this.finish = 0;
        this.pause = 0;
        start = Calendar.getInstance().getTimeInMillis();
    }

    public void stop() {
        finish = Calendar.getInstance().getTimeInMillis();
    }

    public void pause() {
        pause = Calendar.getInstance().getTimeInMillis();
    }

    public void unpause() {
        start += Calendar.getInstance().getTimeInMillis() - pause;
        pause = 0L;
    }

    public long calcTotalTime() {
        return finish - start;
    }

    public long calcCurrentTime() {
        return Calendar.getInstance().getTimeInMillis() - start;
    }

    public void resetTimer() {
        start = 0L;
        finish = 0L;
        pause = 0L;
    }
}
