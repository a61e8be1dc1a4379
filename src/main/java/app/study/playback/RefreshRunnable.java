/*
 * Posted to the UI thread by the playback callback with kind 0 on failure, 1 on success and 2 on
 * exception; every kind ends in the same updateSubmitState call.
 */
package app.study.playback;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final PlaybackCallback owner;

    public RefreshRunnable(PlaybackCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.activity.updateSubmitState();
                break;
            case 1:
                owner.activity.updateSubmitState();
                break;
            default:
                owner.activity.updateSubmitState();
                break;
        }
    }
}
