package love.cosmo.android.home;

/**
 * One signed day of the sign-in calendar, kept by day key in InfoSignActivity. isMakeUp tells how
 * the day is drawn: 0 signed (check mark), 1 still to be made up (make-up icon).
 */
public class Checkin {

    private int isMakeUp;

    public Checkin(int isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public int getIsMakeUp() {
        return isMakeUp;
    }
}
