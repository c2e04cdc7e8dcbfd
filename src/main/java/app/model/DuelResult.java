/*
 * Outcome of a two-player duel: two user ids, each user's score and a per-user flag for whether
 * that user has seen the result. The fields pair up by suffix, so userid1 goes with scoreUser1 and
 * hat_User1_ErgebnisGesehen. No winner is computed here; callers compare the two scores
 * themselves.
 */
package app.model;

public class DuelResult {
    private String userid1, userid2;
    private int scoreUser1, scoreUser2;
    /**
     * Both flags start false with the no-argument constructor. Each has its own setter, so marking
     * one user's result as seen leaves the other user's flag unchanged.
     */
    private boolean hat_User1_ErgebnisGesehen, hat_User2_ErgebnisGesehen;

    public DuelResult() {
    }

    /**
     * Arguments come in groups: ids, then scores, then seen flags, each in user1-then-user2 order.
     * Swapping a pair credits the wrong user.
     */
    public DuelResult(String userid1, String userid2, int scoreUser1, int scoreUser2, boolean hat_User1_ErgebnisGesehen, boolean hat_User2_ErgebnisGesehen) {
        this.userid1 = userid1;
        this.userid2 = userid2;
        this.scoreUser1 = scoreUser1;
        this.scoreUser2 = scoreUser2;
        this.hat_User1_ErgebnisGesehen = hat_User1_ErgebnisGesehen;
        this.hat_User2_ErgebnisGesehen = hat_User2_ErgebnisGesehen;
    }

    public int getScoreUser1() {
        return scoreUser1;
    }

    public int getScoreUser2() {
        return scoreUser2;
    }

    public String getUserid1() {
        return userid1;
    }

    public String getUserid2() {
        return userid2;
    }

    public boolean isHat_User1_ErgebnisGesehen() {
        return hat_User1_ErgebnisGesehen;
    }

    public boolean isHat_User2_ErgebnisGesehen() {
        return hat_User2_ErgebnisGesehen;
    }

    public void setHat_User1_ErgebnisGesehen(boolean hat_User1_ErgebnisGesehen) {
        this.hat_User1_ErgebnisGesehen = hat_User1_ErgebnisGesehen;
    }

    public void setHat_User2_ErgebnisGesehen(boolean hat_User2_ErgebnisGesehen) {
        this.hat_User2_ErgebnisGesehen = hat_User2_ErgebnisGesehen;
    }

    public void setScoreUser1(int scoreUser1) {
        this.scoreUser1 = scoreUser1;
    }

    public void setScoreUser2(int scoreUser2) {
        this.scoreUser2 = scoreUser2;
    }

    public void setUserid1(String userid1) {
        this.userid1 = userid1;
    }

    public void setUserid2(String userid2) {
        this.userid2 = userid2;
    }
}
