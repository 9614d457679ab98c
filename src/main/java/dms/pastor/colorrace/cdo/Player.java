/*
 * Holds one shared record of the game in progress. It tracks counts of correct answers, mistakes
 * and levels, plus a running timer, health, score, difficulty and a flag read from stored
 * settings. getPlayer builds the single instance on its first call and restarts it on every call,
 * so each fetch with a game type begins a fresh game. The no-argument getPlayer returns null until
 * that first call. Final time and bonus points are derived from the counters and the difficulty.
 */
package dms.pastor.colorrace.cdo;

import android.content.Context;
import android.content.SharedPreferences;

import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.utils.EEUtils;
import dms.pastor.colorrace.utils.Utils;

public class Player {

    private static Player player;
    private int corrects;
    private int mistakes;
    private int level;
    private Time gameTime;
    private Difficulty difficulty = Difficulty.EASY;
    private GameType gameType;
    private boolean ee = false;
    private int health = 0;
    private int score = 0;
    private int penaltyTime = 0;
    private long mistakePenaltyTime = 0;
    private Context context;
    private boolean isAdEnabled = false;

    private Player(Context context, GameType gameType) {
        this.context = context;
        this.gameType = gameType;
    }

    /**
     * Resets counters and penalties for a new game. Health and score are reset only for ARCADE, so
     * a RACE restart keeps whatever they held. Difficulty and the flag are then reloaded from
     * settings, and a fresh timer is started.
     */
    public void restart(GameType gameType) {
        this.gameType = gameType;
        level = 0;
        corrects = 0;
        mistakes = 0;

        penaltyTime = 0;
        mistakePenaltyTime = 0;

        if (gameType.equals(GameType.ARCADE)) {
            health = 100;
            score = 0;
        }

        setGameDifficulty(context);
        eeCheck(context);
        gameTime = new Time();
        gameTime.start();
    }

    private void eeCheck(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "settings", Context.MODE_PRIVATE);

        // Reads false when the setting has never been stored.
        ee = settings.getBoolean("ee13", false);
    }

    public static synchronized Player getPlayer(Context context, GameType gameType) {
        if (player == null) {
            player = new Player(context, gameType);
        }
        player.restart(gameType);
        return player;
    }

    public static synchronized Player getPlayer() {
        return player;
    }

    /**
     * Cloning always throws, so the single instance cannot be copied this way.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public int getCorrects() {
        return corrects;
    }

    public void addCorrect() {
        corrects++;
    }

    public int getMistakes() {
        return mistakes;
    }

    public void addMistakes() {
        mistakes++;
    }

    public void addLevel() {
        level++;
    }

    public int getLevel() {
        return level;
    }

    public Time getGameTime() {
        return gameTime;
    }

    public String getCurrentTime() {
        return EEUtils.getResultTimeAsString(gameTime.calcCurrentTime());
    }

    public void addPenaltyTime(long penaltyTime) {
        // The long is cast to int before adding, so an amount beyond int range is truncated.
        this.penaltyTime += (int) penaltyTime;
    }

    public long getPenaltyTime() {
        return penaltyTime;
    }

    /**
     * Call gameTime.stop() first: start() leaves finish at 0, so without a stop calcTotalTime
     * returns a negative span. The result is timer time plus added penalties plus a mistake
     * penalty that grows quadratically, less 13 when the flag is set.
     */
    public long timeOnGameOver() {
        long totalTime = gameTime.calcTotalTime() + penaltyTime;

        // With unit U and 3 mistakes this is (U+3)*3. It is stored so getMistakePenaltyTime
        // reports it; after a restart it reads 0 until this method runs.
        mistakePenaltyTime = (Config.PENALTY_TIME_UNIT + mistakes) * mistakes;

        if (this.ee)
            totalTime -= 13L;

        return totalTime + mistakePenaltyTime;
    }

    public long getMistakePenaltyTime() {
        return mistakePenaltyTime;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void restartAGame(GameType gameType) {
        restart(gameType);
    }

    public void setGameDifficulty(Context context) {
        difficulty = Utils.getDifficulty(context);
    }

    public int getHealth() {
        return this.health;
    }

    public void damage(int dmg) {
        health = health - dmg;
    }

    public boolean heal(int hp) {
        health = health + hp;
        // True while health stays above zero after healing.
        return health > 0;
    }

    public int getScore() {
        return score;
    }

    public void addScore(int score) {
        this.score = this.score + score;
        // Clamps the score at zero, so a large negative amount stops at 0.
        if (this.score < 0) {
            this.score = 0;
        }
    }

    /**
     * The level bonus falls with each mistake: by 1 on EASY, 4 on MEDIUM and 9 on HARD. For
     * example, HARD with 2 mistakes gives SCORE_BONUS_HARD minus 18. The result is not clamped and
     * can go negative.
     */
    public int calcBonusPoints(int levelMistakes) {

        int defaultBonus;

        switch (difficulty) {
            case EASY:
                defaultBonus = Config.SCORE_BONUS_EASY - levelMistakes;
                break;
            case MEDIUM:
                defaultBonus = Config.SCORE_BONUS_MEDIUM;
                defaultBonus -= (levelMistakes * 4);
                break;
            case HARD:
                defaultBonus = Config.SCORE_BONUS_HARD;
                defaultBonus -= (levelMistakes * 9);
                break;
            default:
                defaultBonus = 0;
                break;
        }
        return defaultBonus;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public boolean isDead() {
        // Zero or negative health counts as dead.
        if (this.health <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public int extraBonus() {
        // Multiplied by 2, 3 or 7 by difficulty; 10 corrects and 4 levels on MEDIUM give 42.
        int returnBonus = corrects+level;

        switch (difficulty) {
            case EASY:
                returnBonus*=2;
                break;
            case MEDIUM:
                returnBonus*=3;
                break;
            case HARD:
                returnBonus*=7;
                break;
        }

        return returnBonus;
    }

    public void addHealth(int health) {
        this.health = this.health + health;
    }

    public GameType getGameType() {
        return this.gameType;
    }

    public boolean getEE() {
        return this.ee;
    }

}
